/*
 * Checks the blocks page's post button, which runs the doc's navigation-bar action as an app
 * script and gathers the page's input blocks into that call's params. Each test stores an active
 * event pointing at the backend, seeds the script and the block source, and navigates to the
 * blocks fragment. It finds the button through postButton once the page is laid out. The second
 * test also fills an edit-text block, answers the gallery pick that an attachment block starts,
 * and reads the posted JSON body.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.block.common.answerGalleryPick
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import core.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * A blocks page's post button runs the doc's "feed-ui/create-post" action and is enabled again when it ends (o.BlocksViewFunction);
 * the action's params carry each input block's value under its input key, else its id (BlocksNavFragment.handleNavigationAction).
 */
@RunWith(RobolectricTestRunner::class)
class BlocksPostButtonTest {

    /**
     * Built in a field initializer, so each test instance starts its own backend; tearDown closes
     * it.
     */
    private val backend = StandInBackend.start()

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    @Test
    fun postButtonRunsThePostActionAndIsEnabledAgain() {
        // Done inside each test rather than in a @Before, and it must come before the event is
        // saved and before navigation.
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking { ServiceLocator.eventRepository().saveEvent(event); ServiceLocator.eventRepository().setActiveEvent(event) }
        backend.seed("/api/v1/eid/E1/app-scripts/feed-ui/create-post", """{"response":{},"events":[]}""")
        backend.seed("/api/v1/eid/E1/feed/blocks", """{"response":[{"_id":"b1","type":"list_header","data":{"content":{"title":"Feed"}}}]}""")
        val doc = ApiClient.mapper().readValue("""{"_id":"feed_blocks","navtype":"blocks_nav","title":"Feed",
            "navigation_bar_actions":[{"title":"Post","path":"feed-ui/create-post"}],
            "ds":{"type":"url","method":"GET","source":"/feed/blocks"}}""", NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply { putSerializable("nav_doc", doc) })
        val post = { postButton(activity) }
        // The button takes its text from the action's "title"; the null-safe calls cover a page
        // that is not laid out yet.
        waitFor { post()?.text?.toString() == "Post" }

        post()!!.performClick()
        // Waits for both the request and the button being enabled again, because the click
        // disables it until the action ends.
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/feed-ui/create-post") > 0 && post()!!.isEnabled }

        // Exactly one call shows that a single click posts once.
        assertEquals(1, backend.requestCount("/api/v1/eid/E1/app-scripts/feed-ui/create-post"))
        assertTrue(post()!!.isEnabled)
    }

    /**
     * Native graphics mode makes Robolectric decode and scale real bitmaps, which the picked
     * picture's preview and its size in the body rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun postButtonSendsTheTypedTextAndThePickedPhotoUnderTheirInputKeys() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking { ServiceLocator.eventRepository().saveEvent(event); ServiceLocator.eventRepository().setActiveEvent(event) }
        backend.seed("/api/v1/eid/E1/app-scripts/feed-ui/create-post", """{"response":{},"events":[]}""")
        // The edit-text block has input key "message"; the attachment block has none, so its value
        // is sent under its id "picture".
        backend.seed("/api/v1/eid/E1/post/blocks", """{"response":[
            {"_id":"b1","input_key":"message","type":"edit_text","data":{"content":{"hint":"What's new?"}}},
            {"_id":"picture","type":"attachment","data":{"content":{"remove_label":"Remove"}}}]}""")
        val doc = ApiClient.mapper().readValue("""{"_id":"new_post","navtype":"blocks_nav","title":"Write a post",
            "navigation_bar_actions":[{"title":"Publish","path":"feed-ui/create-post","params":{"feed_id":"f1"}}],
            "ds":{"type":"url","method":"GET","source":"/post/blocks"}}""", NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply { putSerializable("nav_doc", doc) })
        val container = { activity.findViewById<RelativeLayout>(R.id.blocks_container) }
        // Three views: the post item, the edit text and the attachment.
        waitFor { (container()?.childCount ?: 0) == 3 }

        container().getChildAt(1).findViewById<EditText>(R.id.editText).setText("Hello all")
        val attachment = container().getChildAt(2)
        attachment.findViewById<View>(R.id.rlGallery).performClick()
        // The gallery tap starts an activity for result; its intent is read from the shadow
        // activity so that the pick can be answered.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        // Answers the pick with a 2000×1500 picture.
        answerGalleryPick(activity, pick, 2000, 1500)
        // The preview is set only once the pick has been processed, so the post must wait for it.
        waitFor { attachment.findViewById<ImageView>(R.id.ivImage).drawable != null }
        postButton(activity)!!.performClick()
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/feed-ui/create-post") > 0 }

        val body = ApiClient.mapper().readValue(backend.bodies("/api/v1/eid/E1/app-scripts/feed-ui/create-post").single(), Map::class.java)
        val params = body["params"] as Map<*, *>
        // The action's own params stay in the body beside the input values.
        assertEquals("f1", params["feed_id"])
        assertEquals("Hello all", params["message"])
        val picture = params["picture"] as Map<*, *>
        assertEquals("image/jpeg", picture["contentType"])
        // The 2000×1500 pick is sent as 1200×900, both sides scaled by 0.6, which keeps the 4:3
        // ratio.
        assertEquals(mapOf("image_width" to 1200, "image_height" to 900), picture["size"])
        // "data" holds a file path, and that file must not be empty.
        assertTrue(File(picture["data"] as String).length() > 0)
    }

    /** The page's own post button, in its post container beside the blocks container (BlocksFragmentView.BlocksHolder). */
    private fun postButton(activity: PrireRoActivity) = (activity.findViewById<RelativeLayout>(R.id.blocks_container)?.parent as ViewGroup?)?.let { page ->
        (0 until page.childCount).map(page::getChildAt).firstOrNull { it.id == R.id.post_container }?.findViewById<TextView>(R.id.post_button) }

    /**
     * Polls like the other tests: up to 2000 tries 10 ms apart, returning silently on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }
}
