/*
 * Renders a blocks nav whose source the backend answers with one feed_comment post holding a
 * feed_inline reply, then checks the post's views and actions. setUp activates an event on the
 * backend and seeds the default post at the blocks URL. Tests may seed more answers before
 * openFeed navigates to the blocks fragment and returns the post's view. Actions call app-scripts
 * paths under the event, and the tests check both the recorded request bodies and how the views
 * change after the answer. The reply reuses the post's view ids, so own() looks only at the post's
 * direct children.
 */
package com.prirero.android.modules.feed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** A feed post ("feed_comment") with a reply ("feed_inline") in a blocks nav served by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedBlocksTest {

    private lateinit var backend: StandInBackend
    private var controller: ActivityController<PrireRoActivity>? = null

    /**
     * The post carries one reply, previous_page 2 for loading older replies, and a footer with one
     * action and one plain label.
     */
    private val post = """{"response":[
        {"_id":"c1","type":"feed_comment","data":{
          "content":{"title":"Ada Lovelace","avatar_url":"","time":"2h","company":"Analytical Engines",
            "message":"Slides of the keynote are up","image_url":"/media/keynote.png","image_aspect_ratio":1.5,
            "attachments":[{"title":"Keynote.pdf","subtitle":"12 pages"}],
            "inline_blocks":[{"_id":"i2","type":"feed_inline","data":{"content":{"title":"Grace Hopper","time":"1h","message":"Thanks!"},"actions":{}}}],
            "previous_page":2},
          "actions":{"toolbar":{"footer_block":[{"label":"3 reactions","action":{"path":"feed/react","params":{"post":"c1"}}},
              {"label":"1 comment"}]},
            "load_previous":{"path":"feed/replies","params":{"post":"c1"},"label":"Load previous replies"}}}}]}"""

    @Before
    fun setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
        // The nav's ds source /feed/blocks resolves under the active event's api path, which is
        // where the post is seeded.
        backend.seed("/api/v1/eid/E1/feed/blocks", post)
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    /**
     * Idles the main looper, then checks the condition, up to 2000 times 10 ms apart. It returns
     * without failing on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun openFeed(): View {
        val doc = ApiClient.mapper().readValue(
            """{"_id":"feed_blocks","navtype":"blocks_nav","title":"Feed","ds":{"type":"url","method":"GET","source":"/feed/blocks"}}""",
            NavDoc::class.java)
        controller = TestActivities.setup(PrireRoActivity::class.java)
        val activity = controller!!.get()
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        val container = { activity.findViewById<RelativeLayout>(R.id.blocks_container) }
        // The container has two children once the post is shown, and the post is the one at index
        // 1.
        waitFor { (container()?.childCount ?: 0) == 2 }
        return container().getChildAt(1)
    }

    /**
     * Collects the tvComment text of each row in the inner block list. Rows without that view,
     * such as the Load previous button, are skipped.
     */
    private fun replies(post: View): List<String> {
        val inner = post.findViewById<LinearLayout>(R.id.llInnerBlocks)
        return (0 until inner.childCount).mapNotNull { inner.getChildAt(it).findViewById<TextView?>(R.id.tvComment)?.text?.toString() }
    }

    /** The post's own view of [id] (its replies inside have views of the same ids). */
    private fun <T : View> own(post: View, id: Int): T =
        (post as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) }.first { it.id == id } as T }

    /**
     * One label per child of group, looked up by id; every child must have a view with that id.
     */
    private fun texts(group: ViewGroup, id: Int) =
        (0 until group.childCount).map { group.getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun postShowsItsAuthorTextImageAttachmentFooterAndReply() {
        val post = openFeed()

        assertEquals("Ada Lovelace", own<TextView>(post, R.id.tvName).text.toString())
        assertEquals("Slides of the keynote are up", own<TextView>(post, R.id.tvComment).text.toString())
        // The time and the company are joined with a bullet.
        assertEquals("2h • Analytical Engines", own<TextView>(post, R.id.tvInfo).text.toString())
        assertEquals(View.VISIBLE, own<View>(post, R.id.rlImage).visibility)
        assertEquals(listOf("Keynote.pdf"), texts(own(post, R.id.llAttachments), R.id.tvTitle))
        assertEquals(listOf("3 reactions", "1 comment"), texts(own(post, R.id.llFooterBlock), R.id.tvActionLabel))
        assertEquals(listOf("Thanks!"), replies(post))
    }

    @Test
    fun loadPreviousAsksForThePreviousPageAndShowsItsRepliesFirst() {
        // The replies script answers with one older reply.
        backend.seed("/api/v1/eid/E1/app-scripts/feed/replies", """{"response":[
            {"_id":"i1","type":"feed_inline","data":{"content":{"title":"Alan Turing","time":"3h","message":"First!"},"actions":{}}}]}""")
        val post = openFeed()

        // The Load previous button is found by its tag inside the inner block list.
        post.findViewById<LinearLayout>(R.id.llInnerBlocks).findViewWithTag<TextView>("LoadPreviousBlocks").performClick()
        // Older replies are placed before the existing reply.
        waitFor { replies(post) == listOf("First!", "Thanks!") }

        val body = ApiClient.mapper().readValue(backend.bodies("/api/v1/eid/E1/app-scripts/feed/replies").single(), Map::class.java)
        // The request sends the action's params with page added from previous_page, here 2.
        assertEquals(mapOf("post" to "c1", "page" to 2), body["params"])
        assertEquals(listOf("First!", "Thanks!"), replies(post))
    }

    @Test
    fun aFailedLoadPreviousGivesTheButtonBack() {
        // The replies script fails with status 500.
        backend.seed("/api/v1/eid/E1/app-scripts/feed/replies", 500, """{"error":"down"}""")
        val post = openFeed()
        val button = { post.findViewById<LinearLayout>(R.id.llInnerBlocks).findViewWithTag<TextView>("LoadPreviousBlocks") }

        button().performClick()
        // After the one failed request the button shows its label again, and the existing reply is
        // still the only one.
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/feed/replies") == 1 && button().text == "Load previous replies" }

        assertEquals("Load previous replies", button().text.toString())
        assertEquals(listOf("Thanks!"), replies(post))
    }

    @Test
    fun aFooterBlockButtonShowsTheLabelItsScriptAnswers() {
        // The react script answers with a new label. Only the tapped button's label changes; the
        // plain label stays.
        backend.seed("/api/v1/eid/E1/app-scripts/feed/react", """{"response":{"label":"4 reactions"}}""")
        val footer = own<LinearLayout>(openFeed(), R.id.llFooterBlock)

        footer.getChildAt(0).performClick()
        waitFor { texts(footer, R.id.tvActionLabel) == listOf("4 reactions", "1 comment") }

        assertEquals(listOf("4 reactions", "1 comment"), texts(footer, R.id.tvActionLabel))
    }

    @Test
    fun twoQuickModeratorTapsLeaveOneButtonPerAction() {
        // An icon served by the backend for every moderator action. ISO-8859-1 maps each byte to
        // one character, so the bytes reach the backend unchanged.
        val icon = "${backend.url()}/media/pin.bmp"
        backend.seed("/media/pin.bmp", String(byteArrayOf(66, 77, 102, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 4, 0, 0, 0, 4, 0, 0, 0,
            1, 0, 24, 0, 0, 0, 0, 0, 48, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0) + ByteArray(48) { 0x40 }, Charsets.ISO_8859_1))
        // Reseeds the feed with a post that has two moderator actions, Pin and Hide.
        backend.seed("/api/v1/eid/E1/feed/blocks", """{"response":[{"_id":"c1","type":"feed_comment","data":{
            "content":{"title":"Ada Lovelace","message":"Slides"},
            "actions":{"moderator_actions":[{"label":"Pin","icon_url":"$icon","action":{"path":"feed/pin","params":{"post":"c1"}}},
              {"label":"Hide","icon_url":"$icon","action":{"path":"feed/hide","params":{"post":"c1"}}}]}}}]}""")
        // Both scripts give the same answer, so either tap's reply rebuilds the row as Unpin and
        // Unhide.
        val answer = """{"response":[{"label":"Unpin","icon_url":"$icon"},{"label":"Unhide","icon_url":"$icon"}]}"""
        backend.seed("/api/v1/eid/E1/app-scripts/feed/pin", answer).seed("/api/v1/eid/E1/app-scripts/feed/hide", answer)
        val footer = own<LinearLayout>(openFeed(), R.id.llModeratorFooter)
        fun labels() = (0 until footer.childCount).map { footer.getChildAt(it).findViewById<TextView>(R.id.feedModeratorActionLabel).text.toString() }
        // The row is built asynchronously, so the test waits for its two buttons.
        waitFor { footer.childCount == 2 }

        // Both answers are in before the main thread runs again: the row is rebuilt twice before the first rebuild's icons arrive.
        footer.getChildAt(0).performClick()
        // The second tap comes before any answer has been handled.
        footer.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        // Real time for both requests to be answered away from the main thread.
        Thread.sleep(1000)
        waitFor { "Unpin" in labels() }
        // Extra passes let the icon loads still pending from both rebuilds finish before the
        // buttons are counted.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }

        // Sorted, so the check holds whatever order the row ends in: two buttons, one per action,
        // and not four.
        assertEquals(listOf("Unhide", "Unpin"), labels().sorted())
    }
}
