/*
 * Robolectric tests for the Compose home feed fragment. Each test seeds JSON answers on a local
 * StandInBackend, builds a nav doc, navigates to the compose-blocks destination and waits for the
 * feed to render. Checks go two ways: the texts of TextViews inside the blocks' AndroidViews, and
 * the Compose semantics tree, whose OnClick, SetText, OnImeAction and GetTextLayoutResult actions
 * are invoked in place of real taps and typing. Robolectric draws no frames, so settle idles the
 * main looper and forces a measure and layout, and waitFor repeats settle until a condition holds.
 * feedView connects openFeed to settle and tearDown.
 */
package com.prirero.android.homefeed

import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.fragment.NavHostFragment
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.feed.FullscreenImageFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The Compose home feed (NavDirectionsType.ComposeBlocksNav) shows its data source's blocks (posts through the first commit's post renderer); its "write a post" button runs the doc's compose-post script; its collapsing toolbar searches the feed. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    private lateinit var backend: StandInBackend
    /**
     * Both are nullable so tearDown works even if a test never opened the feed. feedView also
     * tells settle which Compose root to lay out.
     */
    private var controller: ActivityController<PrireRoActivity>? = null
    private var feedView: View? = null

    @Before
    fun setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
        // The default data source is a GET to /home/feed, which reaches the backend under
        // /api/v1/eid/E1. These two blocks are the answer unless a test seeds the same path again.
        backend.seed("/api/v1/eid/E1/home/feed", """{"response":[
            {"_id":"b1","type":"list_header","data":{"content":{"title":"Today"}}},
            {"_id":"b2","type":"list_row","data":{"content":{"title":"Keynote","subtitle":"Hall A"}}}]}""")
    }

    @After
    fun tearDown() {
        // The feed's composition is disposed before the activity goes: destroying the activity with it alive left
        // Compose unable to lay out the next test's lazy list items (checked: the second test then saw no blocks).
        (feedView as? ComposeView)?.disposeComposition()
        feedView = null
        TestActivities.destroyAll()
        // Runs after feedView is cleared, so pending main-looper work drains without forcing a
        // layout on a disposed root.
        settle()
        backend.close()
    }

    /**
     * extra is spliced into the JSON just before ds, so it must be empty or end with a comma. ds
     * defaults to the GET source seeded in setUp.
     */
    private fun openFeed(extra: String, ds: String = """{"type":"url","method":"GET","source":"/home/feed"}"""): HomeFeedComposeFragment {
        val doc = ApiClient.mapper().readValue("""{"_id":"home_feed","navtype":"blocks_list_nav","title":"Home",$extra
            "ds":$ds}""", NavDoc::class.java)
        // The activity is created only after the doc parses. The feed is then pushed with nav_doc
        // and with_toolbar arguments.
        controller = TestActivities.setup(PrireRoActivity::class.java)
        val activity = controller!!.get()
        // As NavHelper.navArgs builds the arguments of a nav doc's fragment (ComposeBlocksNav's action).
        activity.navigator.navigate(R.id.to_fragment_compose_blocks, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // settle runs the pending navigation, so the primary navigation fragment is the feed
        // before it is cast.
        settle()
        // Storing the root view here is what lets settle lay it out and tearDown dispose its
        // composition.
        return (host.childFragmentManager.primaryNavigationFragment as HomeFeedComposeFragment).also { feedView = it.requireView() }
    }

    @Test
    fun feedShowsTheDataSourceBlocks() {
        val fragment = openFeed("")
        // waitFor returns quietly on timeout, so the assertions that follow are what fail if the
        // blocks never appear.
        waitFor { texts(fragment.requireView()).containsAll(listOf("Today", "Keynote")) }

        // Empty strings are dropped because some TextViews in the rows show nothing. Hall A is the
        // list_row's subtitle.
        assertEquals(setOf("Today", "Keynote", "Hall A"), texts(fragment.requireView()).filter { it.isNotEmpty() }.toSet())
        // items counts blocks, not TextViews: the header and the row make two.
        assertEquals(2, fragment.viewModel.stateBox.value.items!!.size)
    }

    @Test
    fun writeAPostButtonRunsTheComposePostScript() {
        backend.seed("/api/v1/eid/E1/app-scripts/actions/compose-post", """{"response":{},"events":[]}""")
        // navigation_bar_actions gives the feed a compose-post action. Its params object must
        // reach the script's request body.
        val fragment = openFeed(""""navigation_bar_actions":[{"path":"actions/compose-post","params":{"feed":"home"}}],""")
        waitFor { texts(fragment.requireView()).contains("Keynote") }

        val root = rootOf(fragment.requireView())
        // The floating button: the one clickable node without text (the "write a post" row has its text).
        val fab = allNodes(root.semanticsOwner.rootSemanticsNode).single { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("search") != true
        }
        // Invoking the OnClick semantics action runs the same handler a tap would, without touch
        // coordinates.
        fab.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/actions/compose-post") == 1 }
        assertTrue(backend.bodies("/api/v1/eid/E1/app-scripts/actions/compose-post").single().contains("\"feed\":\"home\""))
    }

    @Test
    fun blocksInsertEventOfThePostScriptPutsItsBlockOnTop() {
        // The compose-post script answers with a "blocks:insert" event for this feed (no add_to: the top).
        backend.seed("/api/v1/eid/E1/app-scripts/actions/compose-post", """{"response":{},"events":[{"method":"blocks:insert",
            "params":{"target":"HOME_FEED","block":{"_id":"b3","type":"list_row","data":{"content":{"title":"New post"}}}}}]}""")
        val fragment = openFeed(""""navigation_bar_actions":[{"path":"actions/compose-post","params":{"feed":"home"}}],""")
        waitFor { texts(fragment.requireView()).contains("Keynote") }

        val root = rootOf(fragment.requireView())
        // The same floating button as in the previous test. This time the script's answer carries
        // the blocks:insert event.
        allNodes(root.semanticsOwner.rootSemanticsNode).single { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("search") != true
        }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { texts(fragment.requireView()).contains("New post") }

        // The inserted b3 comes before the two seeded blocks, and the first non-empty text shown
        // is its title.
        assertEquals(listOf("b3", "b1", "b2"), fragment.viewModel.stateBox.value.items!!.map { it.id })
        assertEquals("New post", texts(fragment.requireView()).first { it.isNotEmpty() })
    }

    @Test
    fun theToolbarsSearchLoadsTheFeedForTheQueryAndItsCloseIconLoadsItWithout() {
        backend.seed("/api/v1/eid/E1/app-scripts/home/feed", """{"response":[{"_id":"b2","type":"list_row","data":{"content":{"title":"Keynote"}}}]}""")
        // A js data source posts to the app-scripts path, so the search parameter shows up in that
        // request's body.
        val fragment = openFeed("", """{"type":"js","source":{"path":"home/feed"}}""")
        waitFor { texts(fragment.requireView()).contains("Keynote") }
        val root = rootOf(fragment.requireView())
        // single fails if the description matches no node or several, which keeps the two icons'
        // lookups unambiguous.
        fun node(description: String) = allNodes(root.semanticsOwner.rootSemanticsNode).single {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true
        }

        // Opening search adds a text field, so settle runs before the tree is searched for the one
        // node with SetText.
        node("search").config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        val field = allNodes(root.semanticsOwner.rootSemanticsNode).single { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("keynote"))
        settle()
        // The IME action submits the query, and the feed is expected to be requested again with
        // search set to keynote.
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        val feed = "/api/v1/eid/E1/app-scripts/home/feed"
        waitFor { backend.bodies(feed).last().contains("\"search\":\"keynote\"") }
        assertTrue(backend.bodies(feed).last().contains("\"search\":\"keynote\""))
        // Remembering the count of bodies lets the next wait detect the reload triggered by the
        // close icon.
        val searched = backend.bodies(feed).size

        // The close icon is found by its content description. Tapping it reloads the feed with no
        // search key in the body.
        node("very empty").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { backend.bodies(feed).size > searched }
        assertTrue(!backend.bodies(feed).last().contains("search"))
        assertEquals("", fragment.viewModel.navDoc!!.dataSource.params["search"] ?: "")
    }

    @Test
    fun aPostShowsItsAuthorTextAttachmentAndReplyThroughThePostRendererAndItsFooterButtonRunsItsScript() {
        // A feed_comment block carries an author, time, message, link ranges, an attachment, an
        // inline reply and a footer action. All are expected as Compose text nodes, not TextViews.
        backend.seed("/api/v1/eid/E1/home/feed", """{"response":[{"_id":"p1","type":"feed_comment","data":{"content":{"title":"Ada Lovelace",
            "time":"10:00","message":"Hello #keynote","links":[{"text":"#keynote","index":6}],"attachments":[{"title":"Slides"}],
            "inline_blocks":[{"_id":"r1","type":"feed_inline","data":{"content":{"title":"Bob","message":"Nice talk"}}}]},
            "actions":{"toolbar":{"footer_block":[{"label":"Like","action":{"path":"actions/like"}}]}}}}]}""")
        backend.seed("/api/v1/eid/E1/app-scripts/actions/like", """{"response":{"ok":true}}""")
        val fragment = openFeed("")
        val root = rootOf(fragment.requireView())
        fun nodes() = allNodes(root.semanticsOwner.rootSemanticsNode)
        // A node's Text is a list of strings, so all of them are flattened into one list.
        fun shown() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        waitFor { shown().contains("Nice talk") }

        assertTrue(shown().containsAll(listOf("Ada Lovelace", "10:00", "Hello #keynote", "Slides", "Like", "Bob", "Nice talk")))
        nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Like" } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/actions/like") == 1 }
        assertEquals(1, backend.requestCount("/api/v1/eid/E1/app-scripts/actions/like"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text measured with real glyph widths, so a character has a place to tap
    fun aTapOnAPostsLinkedWordRunsTheLinksScript() {
        // actions.links names the script run for a tapped link. The link covers #keynote, which
        // starts at index 6 of the message.
        backend.seed("/api/v1/eid/E1/home/feed", """{"response":[{"_id":"p1","type":"feed_comment","data":{"content":{"title":"Ada",
            "message":"Hello #keynote","links":[{"text":"#keynote","index":6}]},"actions":{"links":{"path":"actions/tag"}}}}]}""")
        backend.seed("/api/v1/eid/E1/app-scripts/actions/tag", """{"response":{"ok":true}}""")
        val fragment = openFeed("")
        val root = rootOf(fragment.requireView())
        fun text() = allNodes(root.semanticsOwner.rootSemanticsNode).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Hello #keynote" } == true }
        waitFor { text() != null }

        // A finger on the "k" of "#keynote": its box in the laid-out text, in window coordinates, sent to the window's
        // root view as the platform sends it (Compose reads the raw, on-screen position).
        val node = text()!!
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the node's laid-out text, which gives a bounding
        // box per character.
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        // Character 8 lies inside the #keynote link (indices 6 to 13). The centre of its box plus
        // the node's window position is the tap point in window coordinates.
        val at = node.positionInWindow + layouts.single().getBoundingBox(8).center
        val decor = controller!!.get().window.decorView
        // A down and an up at the same point make a tap, with settle between them so Compose
        // handles each event.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            decor.dispatchTouchEvent(MotionEvent.obtain(0L, 10L, action, at.x, at.y, 0))
            settle()
        }
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/actions/tag") == 1 }
        // The tag script's body is expected to carry the tapped link's text.
        assertTrue(backend.bodies("/api/v1/eid/E1/app-scripts/actions/tag").single().contains("\"text\":\"#keynote\""))
    }

    @Test
    fun aPostsPictureTapOpensItFullscreen() {
        // The image is served by the backend, and its full URL is what the fullscreen fragment
        // must receive.
        val picture = "${backend.url()}/media/slide.bmp"
        backend.seed("/media/slide.bmp", String(byteArrayOf(66, 77, 102, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 4, 0, 0, 0, 4, 0, 0, 0,
            1, 0, 24, 0, 0, 0, 0, 0, 48, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0) + ByteArray(48) { 0x40 }, Charsets.ISO_8859_1))
        backend.seed("/api/v1/eid/E1/home/feed", """{"response":[{"_id":"p1","type":"feed_comment","data":{"content":{"title":"Ada",
            "message":"Slides","image_url":"$picture"},"actions":{}}}]}""")
        val fragment = openFeed("")
        val root = rootOf(fragment.requireView())
        // The picture (PagingStateHolder.FeedMediaImage): the post's one clickable node with neither text nor description.
        fun picture() = allNodes(root.semanticsOwner.rootSemanticsNode).firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text) == null && node.config.getOrNull(SemanticsProperties.ContentDescription) == null }
        waitFor { picture() != null }

        // The tap should navigate to FullscreenImageFragment with the picture URL stored under
        // IMAGE_URL_KEY.
        picture()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val host = controller!!.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is FullscreenImageFragment }
        val shown = host.childFragmentManager.primaryNavigationFragment as FullscreenImageFragment
        assertEquals(picture, shown.requireArguments().getString(FullscreenImageFragment.IMAGE_URL_KEY))
    }

    @Test
    fun aTopicAndAPostShowWithTheirAuthorAndTextAndTheTopicsMoreShowsItsWholeDescription() {
        // Ten repeats of a 24-character sentence give 240 characters. That is longer than the 200
        // shown before the ellipsis, so the more text appears.
        val description = "Welcome to the keynote. ".repeat(10)
        backend.seed("/api/v1/eid/E1/home/feed", """{"response":[{"_id":"t1","type":"feed_topic","data":{"content":{"title":"Keynote recap",
            "channel":{"preposition":"in","name":"General"},"time":"Today","description":"$description","supplementary_text":"Pinned"},
            "actions":{"toolbar":{"footer_block":[{"label":"Follow","action":{"path":"actions/follow"}}]}}}},
            {"_id":"p1","type":"feed_comment","data":{"content":{"title":"Ada Lovelace","time":"10:00","message":"Hello #keynote",
            "links":[{"text":"#keynote","index":6}],"attachments":[{"title":"Slides"}],
            "inline_blocks":[{"_id":"r1","type":"feed_inline","data":{"content":{"title":"Bob","message":"Nice talk"}}}]},"actions":{}}}]}""")
        backend.seed("/api/v1/eid/E1/app-scripts/actions/follow", """{"response":{"ok":true}}""")
        val fragment = openFeed("")
        val root = rootOf(fragment.requireView())
        fun nodes() = allNodes(root.semanticsOwner.rootSemanticsNode)
        fun shown() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        fun tap(text: String) = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { shown().contains("Nice talk") }

        // The topic's title, preposition and channel name are joined into one string. The
        // description is cut to its first 200 characters plus three dots, with more as a separate
        // text.
        assertTrue(shown().containsAll(listOf("Pinned", "Keynote recap in General", "Today", description.substring(0, 200) + "...", "more",
            "Follow", "Ada Lovelace", "10:00", "Hello #keynote", "Slides", "Bob", "Nice talk")))
        tap("more")
        waitFor { shown().contains(description) }
        // After more is tapped, the full description replaces the cut one and more is gone.
        assertTrue(shown().contains(description) && !shown().contains("more"))
        tap("Follow")
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/actions/follow") == 1 }
        assertEquals(1, backend.requestCount("/api/v1/eid/E1/app-scripts/actions/follow"))
    }

    @Test
    fun aFeedWhoseSourceFailsShowsItsStoredAnswer() {
        // The first opening loads the feed successfully. Its composition and activity are then
        // torn down in the same order as tearDown.
        val first = openFeed("")
        waitFor { texts(first.requireView()).contains("Keynote") }
        (feedView as? ComposeView)?.disposeComposition()
        TestActivities.destroyAll()
        // Seeding with a status makes the same path now answer 503. The second opening is expected
        // to show b1 and b2 from the earlier successful load.
        backend.seed("/api/v1/eid/E1/home/feed", 503, """{"error":"down"}""")
        val fragment = openFeed("")
        waitFor { fragment.viewModel.stateBox.value.items != null }

        assertEquals(listOf("b1", "b2"), fragment.viewModel.stateBox.value.items!!.map { it.id })
    }

    /** Runs the main looper, then measures and lays out the feed's Compose root as the Compose test rule does (Robolectric draws no frames). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle() {
        // Five 50 ms idles advance the looper clock by 250 ms, so posted and delayed tasks get to
        // run.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // Forcing measure and layout composes the lazy list's visible items, so their views and
        // semantics nodes exist.
        feedView?.let { rootOf(it).measureAndLayoutForTest() }
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 250 rounds of settle plus a 20 ms sleep, about 5 seconds. It returns silently on
        // timeout.
        for (i in 0 until 250) {
            settle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** The texts of the TextViews the blocks' own views show (each block is drawn in an AndroidView). */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Walks down to the first view implementing ViewRootForTest. A leaf that is not a ViewGroup
     * fails the cast and a group with no match throws in firstNotNullOf; runCatching turns both
     * into null so the search moves on to the next sibling.
     */
    private fun rootOf(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (0 until (view as ViewGroup).childCount).firstNotNullOf {
            runCatching { rootOf(view.getChildAt(it)) }.getOrNull()
        }

    /**
     * Depth-first, each node before its children, so lookups with first see outer nodes first.
     */
    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }
}
