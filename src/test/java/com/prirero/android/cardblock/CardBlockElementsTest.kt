/*
 * Saves an event E1, whose nodeUrl is StandInBackend, and makes it active through ServiceLocator
 * before each test. Each test seeds a card block at /cards/blocks and reads a blocks_nav NavDoc
 * with ApiClient's mapper. It then starts the launcher activity, navigates to the blocks screen
 * with that doc under "nav_doc", and waits until blockCardLayout has as many children as the card
 * has elements. The action tests then check that clicking posts the action's params to the
 * app-scripts path under the event.
 */
package com.prirero.android.cardblock

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import core.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** A card block of a blocks nav served by the stand-in draws its elements (image, divider, media text, actions); an action runs its app script. */
@RunWith(RobolectricTestRunner::class)
class CardBlockElementsTest {

    private lateinit var backend: StandInBackend
    /**
     * This is null until a test starts the activity; each test sets it again.
     */
    private var controller: ActivityController<PrireRoActivity>? = null

    @Before
    fun setUp() {
        // ServiceLocator has to be initialised before eventRepository() is used.
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        // The first five values are passed by position; only nodeUrl is named, and it points the
        // event at the backend.
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        // Saving the event and making it active both finish before any activity starts, so the
        // blocks screen finds E1 active.
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    /**
     * Each round idles the main looper first and then checks the condition. After 2000 rounds of
     * 10 ms it returns without failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun cardShowsItsImageAndDividerElements() {
        // The image URL points at a path that is never seeded, so only the image's title is
        // checked, not the picture.
        backend.seed("/api/v1/eid/E1/cards/blocks", """{"response":[
            {"_id":"c1","type":"card","data":{"elements":[
              {"type":"image","config":{"url":"${backend.url()}/img/none.png","height":120,"title":"Keynote","title_style":"italic"}},
              {"type":"divider","config":{"color":"#ff0000","thickness":2}}]}}]}""")
        // The NavDoc is read from a JSON string, then passed as a Serializable under "nav_doc".
        // Its "/cards/blocks" source is resolved under /api/v1/eid/E1.
        val doc = ApiClient.mapper().readValue(
            """{"_id":"cards","navtype":"blocks_nav","title":"Cards","ds":{"type":"url","method":"GET","source":"/cards/blocks"}}""",
            NavDoc::class.java)

        controller = TestActivities.setup(PrireRoActivity::class.java)
        val activity = controller!!.get()
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        val card = { activity.findViewById<LinearLayout>(R.id.blockCardLayout) }
        // Two children means both elements were drawn, in the same order as in the JSON.
        waitFor { (card()?.childCount ?: 0) == 2 }

        assertEquals(2, card().childCount)
        val title = card().getChildAt(0).findViewById<TextView>(R.id.cb_image_title_text)
        assertEquals("Keynote", title.text.toString())
        val divider = card().getChildAt(1)
        assertEquals(R.id.cb_divider_view, divider.id)
        // The divider's "#ff0000" becomes the ARGB value 0xFFFF0000, which is Color.RED.
        assertEquals(Color.RED, (divider.background as ColorDrawable).color)
        // The placeholder is GONE once the card has loaded.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cardBlockPlaceholder).visibility)
    }

    @Test
    fun cardShowsMediaTextAndActionsAndAnActionRunsItsScript() {
        backend.seed("/api/v1/eid/E1/cards/blocks", """{"response":[
            {"_id":"c2","type":"card","data":{"elements":[
              {"type":"mediatext","config":{"title":"Keynote","subtitle":"Day one","side_title":"Hall A"}},
              {"type":"actions","config":{"left":[{"label":"Join","path":"actions/join","params":{"session":"s1"}}]}}]}}]}""")
        // The action path "actions/join" is posted under the app-scripts prefix, which gives
        // /api/v1/eid/E1/app-scripts/actions/join.
        backend.seed("/api/v1/eid/E1/app-scripts/actions/join", """{"response":{},"events":[]}""")
        val doc = ApiClient.mapper().readValue(
            """{"_id":"cards","navtype":"blocks_nav","title":"Cards","ds":{"type":"url","method":"GET","source":"/cards/blocks"}}""",
            NavDoc::class.java)

        controller = TestActivities.setup(PrireRoActivity::class.java)
        val activity = controller!!.get()
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        val card = { activity.findViewById<LinearLayout>(R.id.blockCardLayout) }
        waitFor { (card()?.childCount ?: 0) == 2 }

        assertEquals("Keynote", card().findViewById<TextView>(R.id.cb_mediatext_title_text).text.toString())
        assertEquals("Day one", card().findViewById<TextView>(R.id.cb_mediatext_subtitle_text).text.toString())
        assertEquals("Hall A", card().findViewById<TextView>(R.id.cb_mediatext_side_title_text).text.toString())
        val label = card().findViewById<TextView>(R.id.cb_action_label)
        assertEquals("Join", label.text.toString())

        (label.parent as View).performClick()
        // The click goes to the label's parent, which is the view that runs the action. The test
        // then waits for a post to reach the script's path.
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/actions/join") > 0 }
        // The action's params go into the posted body as JSON, so "session":"s1" appears in it.
        assertTrue(backend.bodies("/api/v1/eid/E1/app-scripts/actions/join").single().contains("\"session\":\"s1\""))
    }

    @Test
    fun tappingACardRunsItsAction() {
        backend.seed("/api/v1/eid/E1/cards/blocks", """{"response":[
            {"_id":"c3","type":"card","data":{"card_action":{"path":"cards/open","params":{"card":"c3"}},"elements":[
              {"type":"divider","config":{"color":"#ff0000","thickness":2}}]}}]}""")
        backend.seed("/api/v1/eid/E1/app-scripts/cards/open", """{"response":{},"events":[]}""")
        val doc = ApiClient.mapper().readValue(
            """{"_id":"cards","navtype":"blocks_nav","title":"Cards","ds":{"type":"url","method":"GET","source":"/cards/blocks"}}""",
            NavDoc::class.java)

        controller = TestActivities.setup(PrireRoActivity::class.java)
        val activity = controller!!.get()
        // Unlike the other tests, this one passes no "with_toolbar" flag.
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply { putSerializable("nav_doc", doc) })
        val card = { activity.findViewById<LinearLayout>(R.id.blockCardLayout) }
        waitFor { (card()?.childCount ?: 0) == 1 }

        // The search walks up from the card layout to the first ancestor that has a click
        // listener, and clicks it. That runs card_action, which posts to app-scripts/cards/open.
        generateSequence<View>(card()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/cards/open") > 0 }
        // The single post must carry the card_action params, "card":"c3".
        assertTrue(backend.bodies("/api/v1/eid/E1/app-scripts/cards/open").single().contains("\"card\":\"c3\""))
    }
}
