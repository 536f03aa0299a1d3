/*
 * Robolectric tests that open a blocks list nav in PrireRoActivity against a StandInBackend that
 * answers seeded JSON per path. Before each test, setUp starts the backend and saves an active
 * event whose nodeUrl points at it. A doc's data source "/home/blocks" is then fetched as
 * "/api/v1/eid/E1/home/blocks", which is the path each test seeds before it opens the list. Each
 * test polls with waitFor until the RecyclerView holds the expected rows. It then checks row
 * texts, backgrounds, drawn swipe colours, the video player's state, or the bodies the backend
 * recorded for an action's app script.
 */
package com.prirero.android.fragments

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import com.prirero.android.testsupport.idLikeTexts

/** A blocks list nav doc opened in the app shows the blocks its data source answers; tapping a row runs its action. */
@RunWith(RobolectricTestRunner::class)
class BlocksListNavTest {

    /**
     * A new backend is started for each test in setUp and closed in tearDown, so seeded paths and
     * recorded requests never carry over between tests.
     */
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        // ServiceLocator has to be initialised before eventRepository() is used below.
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        // The event id "E1" is the segment in every seeded path, and nodeUrl sends the app's
        // requests for this event to the backend.
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        // runBlocking waits for the event to be saved and made active before any test opens the
        // activity.
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
    }

    @After
    fun tearDown() {
        // Destroys every activity that TestActivities.setup made, then stops the backend.
        TestActivities.destroyAll()
        backend.close()
    }

    /**
     * Runs up to 2000 rounds, each draining the main looper and then testing the condition, with a
     * 10 ms real sleep so the backend's replies can arrive: about 20 s in all. On timeout it
     * returns without failing, so the assertion that follows reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** Opens, from the launcher, a blocks list nav doc over the data source at [source]; the list is looked up at each call. */
    private fun openBlocksList(id: String, title: String, source: String) = run {
        // The id, title and source are placed into the nav doc JSON, which ApiClient's mapper
        // turns into a NavDoc.
        val doc = ApiClient.mapper().readValue(
            """{"_id":"$id","navtype":"blocks_list_nav","title":"$title","ds":{"type":"url","method":"GET","source":"$source"}}""",
            NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        activity.navigator.navigate(R.id.to_fragment_blocks_list, Bundle().apply { putSerializable("nav_doc", doc) })
        // Returns a lookup rather than the view, because the fragment's view may not exist yet; it
        // can give null until then, which is why callers write list()?.childCount.
        return@run { activity.findViewById<RecyclerView>(R.id.rvBlocks) }
    }

    @Test
    fun blocksListShowsTheDataSourceBlocksAndARowRunsItsAction() {
        // One header block and one row block; the row's action path "sessions/open" is posted to
        // "app-scripts/sessions/open" when the row is tapped.
        backend.seed("/api/v1/eid/E1/home/blocks", """{"response":[
            {"_id":"b1","type":"list_header","data":{"content":{"title":"Today"}}},
            {"_id":"b2","type":"list_row","data":{"content":{"title":"Keynote","subtitle":"Hall A"},
              "actions":[{"label":"Open","params":{"path":"sessions/open","params":{"id":"s1"}}}]}}]}""")
        // Answers the row action's script call with an empty response and no events.
        backend.seed("/api/v1/eid/E1/app-scripts/sessions/open", """{"response":{},"events":[]}""")
        val doc = ApiClient.mapper().readValue(
            """{"_id":"home_blocks","navtype":"blocks_list_nav","title":"Home","ds":{"type":"url","method":"GET","source":"/home/blocks"}}""",
            NavDoc::class.java)

        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        // As NavHelper.navArgs builds the arguments of a nav doc's fragment.
        activity.navigator.navigate(R.id.to_fragment_blocks_list, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        val list = { activity.findViewById<RecyclerView>(R.id.rvBlocks) }
        // Two children means the header row and the list row are both bound.
        waitFor { (list()?.childCount ?: 0) == 2 }

        // The header's view holds its title in listHeaderTitle, and the row's view holds it in
        // block_title, so the id is chosen by position.
        val titles = (0 until list().childCount).map { list().getChildAt(it).findViewById<TextView>(
            if (it == 0) R.id.listHeaderTitle else R.id.block_title).text.toString() }
        assertEquals(listOf("Today", "Keynote"), titles)
        // The doc has no compose-post action: the write-a-post bar stays hidden, and no placeholder text shows.
        assertEquals(emptyList<String>(), idLikeTexts(activity.window.decorView))
        // Taps the list row, not the header, to run its single action.
        list().getChildAt(1).performClick()
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/sessions/open") == 1 }
        // single() also checks that the script was called exactly once; the body is read as a map
        // so its "params" entry can be compared.
        val body = ApiClient.mapper().readValue(backend.bodies("/api/v1/eid/E1/app-scripts/sessions/open").single(), Map::class.java)
        assertEquals(mapOf("id" to "s1"), body["params"])
    }

    /** A row block whose theme has a border shows its background colour, and its selected colour while pressed. */
    @Test
    fun aBorderedRowShowsItsBackgroundColourAndItsSelectedOneWhenPressed() {
        // A list row themed with a background colour, a border colour and a selected background
        // colour.
        backend.seed("/api/v1/eid/E1/home/blocks", """{"response":[{"_id":"b1","type":"list_row","data":{"content":{"title":"Keynote"},
            "theme":{"background_color":"#ff336699","border_color":"#ff000000","_selected":{"background_color":"#ff993366"}}}}]}""")
        val list = openBlocksList("home_blocks", "Home", "/home/blocks")
        waitFor { (list()?.childCount ?: 0) == 1 }

        // The row background is expected to be a GradientDrawable whose colour is a state list; !!
        // fails if no colour is set.
        val colors = (list().getChildAt(0).background as GradientDrawable).color!!
        // 0xff336699 is a Long literal, and toInt() keeps its ARGB bits, so it equals the parsed
        // "#ff336699".
        assertEquals(0xff336699.toInt(), colors.defaultColor)
        // With the pressed state the list gives the "_selected" colour; 0 is the fallback when no
        // state matches.
        assertEquals(0xff993366.toInt(), colors.getColorForState(intArrayOf(android.R.attr.state_pressed), 0))
    }

    /** A row whose theme names a bundled background image shows that image. */
    @Test
    fun aRowShowsTheBackgroundImageItsThemeNames() {
        backend.seed("/api/v1/eid/E1/home/blocks", """{"response":[{"_id":"b1","type":"list_row","data":{"content":{"title":"Keynote"},
            "theme":{"background_image":"sponsor_1.png"}}}]}""")
        val list = openBlocksList("home_blocks", "Home", "/home/blocks")
        // The wait also tests the background type, as the image may be set after the row first
        // appears.
        waitFor { (list()?.childCount ?: 0) == 1 && list().getChildAt(0).background is BitmapDrawable }

        assertTrue(list().getChildAt(0).background is BitmapDrawable)
    }

    /** A post with a right and a left swipe action shows the right action's colour while it is swiped right. */
    @Test
    fun aPostSwipedRightShowsItsRightActionsColour() {
        // A feed post with a red right action and a green left action.
        backend.seed("/api/v1/eid/E1/feed/blocks", """{"response":[{"_id":"c1","type":"feed_comment",
            "data":{"content":{"title":"Ada Lovelace","message":"The keynote"},"actions":{},"swipe_actions":[
              {"direction":"right","background_color":"#ff0000","icon":"","icon_tint":"#ffffff","action":{"path":"posts/hide","params":{"id":"c1"}}},
              {"direction":"left","background_color":"#00ff00","icon":"","icon_tint":"#ffffff","action":{"path":"posts/star","params":{"id":"c1"}}}]}}]}""")
        val list = openBlocksList("feed", "Feed", "/feed/blocks")
        waitFor { (list()?.childCount ?: 0) == 1 }
        // ItemTouchHelper attaches itself as an item decoration; single fails unless exactly one
        // is found.
        val helper = (0 until list().itemDecorationCount).map { list().getItemDecorationAt(it) }.single { it is ItemTouchHelper }
        // The helper's callback is kept in its private mCallback field and is read by reflection
        // so it can be driven directly.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.SimpleCallback
        val row = list().findViewHolderForAdapterPosition(0)!!
        // Having both a right and a left action makes the post swipeable both ways.
        assertEquals(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, callback.getSwipeDirs(list(), row))

        val drawn = ArrayList<Int>()
        // Records the paint colour of each drawRect(Rect, Paint) call; other draw calls are not
        // recorded.
        val canvas = object : Canvas() { override fun drawRect(r: Rect, paint: Paint) { drawn.add(paint.color) } }
        // A positive dX of 120 px is a swipe to the right, drawn while the gesture is active.
        callback.onChildDraw(canvas, list(), row, 120f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        // Exactly one rect is drawn, in the right action's colour: "#ff0000" is read as opaque
        // 0xffff0000, and the green left colour is not drawn.
        assertEquals(listOf(0xffff0000.toInt()), drawn)
    }

    /** The feed's autoplay (o/ListAutoplayTracker.kt): once the list settles, the post whose video is on screen plays it (a phone-sized screen, so all of it is). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aVideoPostPlaysItsVideoOnceTheListSettles() {
        // The video URL is relative; the player is expected to get it prefixed with the backend's
        // URL.
        backend.seed("/api/v1/eid/E1/feed/blocks", """{"response":[{"_id":"c1","type":"feed_comment",
            "data":{"content":{"title":"Ada Lovelace","message":"The keynote","video_url":"/media/keynote.mp4"},"actions":{}}}]}""")
        val list = openBlocksList("feed", "Feed", "/feed/blocks")
        waitFor { (list()?.childCount ?: 0) == 1 }

        // A 1 px scroll starts a scroll, so the list later passes through a settled state.
        list().smoothScrollBy(0, 1)
        // Advances the main looper's clock by 1 s so the scroll ends and the autoplay reacts to
        // the settled list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The player repository must exist by now; !! fails the test if it does not.
        val player = o.VideoPlayerRepository.instance!!.ndkGrantedDir
        assertEquals(backend.url() + "/media/keynote.mp4", player.currentUrl)
        assertTrue(player.player.playWhenReady)
    }

    /**
     * Checks that binding a row with a subtitle makes the subtitle view show again in a view
     * reused from a row that had none.
     */
    @Test
    fun rowsScrolledIntoReusedViewsShowTheirSubtitles() {
        // Talks 1-20 have no subtitle, 21-40 have one: scrolling down reuses the first rows' views for the later ones.
        val rows = (1..40).joinToString(",") { i ->
            val subtitle = if (i > 20) ",\"subtitle\":\"Hall $i\"" else ""
            """{"_id":"r$i","type":"list_row","data":{"content":{"title":"Talk $i"$subtitle}}}"""
        }
        // Forty list rows in one response.
        backend.seed("/api/v1/eid/E1/rows/blocks", """{"response":[$rows]}""")
        val list = openBlocksList("rows", "Rows", "/rows/blocks")
        // More than one child is enough to start scrolling.
        waitFor { (list()?.childCount ?: 0) > 1 }

        // Forty scrolls of 300 px (12000 px) reach the end of the list, idling the looper after
        // each one so rows are rebound.
        repeat(40) { list().scrollBy(0, 300); ShadowLooper.idleMainLooper() }
        val subtitles = (0 until list().childCount).map { list().getChildAt(it).findViewById<TextView>(R.id.block_subtitle) }
        // Every row on screen now comes from talks 21 to 40, so each subtitle starts with "Hall ".
        assertTrue(subtitles.isNotEmpty() && subtitles.all { it.text.startsWith("Hall ") })
        // Builds one VISIBLE per subtitle view so the two lists are compared element by element.
        assertEquals(subtitles.map { android.view.View.VISIBLE }, subtitles.map { it.visibility })
    }
}
