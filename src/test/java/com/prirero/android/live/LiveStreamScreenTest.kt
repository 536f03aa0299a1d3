/*
 * Drives the live-stream screen that startPictureInPicturePreview opens for stream s1 of event E1.
 * setUp seeds the stream document as LIVE with an empty questions list, makes E1 active and opens
 * the activity. open() runs the function, replays the intent it starts into the same activity and
 * waits for the state text. Tests act on the Compose UI through semantics actions on nodes found
 * by test tag, using node() and texts(). They push backend signals with signal() only after the
 * screen's socket has registered for that type. They check request bodies and counts on the
 * backend, tracked events, the player and the ClapView. waitFor advances the main looper in 16 ms
 * steps until a deadline and does not fail by itself, so each wait is followed by an assertion.
 */
package com.prirero.android.live

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import o.VideoPlayerRepository
import o.ClapView
import o.ConfigHolder
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import com.prirero.android.utils.ObjectMapperFactory
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.di.PictureInPictureManager
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A live session opened by startPictureInPicturePreview with a stream id: the stream's state from the node shows, a question
 * asked is POSTed; its initial state (poll, highlighted question) shows; the node's signals (questions, stream update, poll executed and closed) update the screen; a poll is voted
 * and its results show, a word cloud's words show, who is watching shows, the stream's metadata sets the clap total.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamScreenTest {
    private lateinit var backend: StandInBackend
    private lateinit var controller: ActivityController<PrireRoActivity>
    /**
     * The path of stream s1 under event E1. Questions, polls, initial state and watching requests
     * are paths beneath it.
     */
    private val base = "/api/v1/eid/E1/live-stream/s1"

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ServiceLocator.init(app)
        EventListSupport.clear()
        // seed returns the backend, so several paths are seeded in one chain.
        backend = StandInBackend.start().seed(base, "{\"state\":\"LIVE\"}").seed("$base/questions", "[]")
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
        controller = TestActivities.setup(PrireRoActivity::class.java)
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() {
        // Destroys the activity and runs what its teardown posted (Compose's dispatcher waits on it otherwise).
        TestActivities.destroyAll()
        EventListSupport.clear()
        backend.close()
    }

    /**
     * state is the text to wait for. Streams seeded as PENDING or FINISHED pass it, since LIVE
     * would never show for them.
     */
    private fun open(state: String = "LIVE") {
        controller.newIntent(Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", arrayListOf("prirero://startPictureInPicturePreview?{\"\":\"s1\"}")))
        // The function starts the launcher again with the live session's intent (LiveSessionIntents).
        controller.newIntent(shadowOf(controller.get()).nextStartedActivity)
        // If the state never shows, waitFor just returns after its deadline, and the test's own
        // assertions then fail.
        waitFor { state in texts("live_stream_state") }
    }

    /** Sends a signal once the screen's socket has registered for its type. */
    private fun signal(type: String, body: String) {
        // Sending before registration could reach no socket, so the test first waits until the
        // backend reports the type as registered.
        waitFor { backend.signalRegistered(type) }
        // body is spliced after the type member inside one JSON object, so callers pass bare
        // members without braces. The test expects signal to report 1.
        assertEquals(1, backend.signal("{\"type\":\"$type\",$body}"))
    }

    @Test
    fun streamStateShowsAndAQuestionIsPosted() {
        open()
        assertEquals(R.id.fragment_live_stream, controller.get().navigator.currentDestination?.id)
        assertEquals(listOf("LIVE"), texts("live_stream_state"))

        node("qna_input").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Why now?"))
        // Idling lets the new text reach the composition before send is clicked, so the POST
        // carries "Why now?".
        ShadowLooper.idleMainLooper()
        node("qna_send").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { backend.bodies("$base/questions").isNotEmpty() }
        val sent = ObjectMapperFactory.getObjectMapper().readTree(backend.bodies("$base/questions")[0])
        assertEquals("Why now?", sent.get("question").asText())
        // Nothing set anonymous, and the POSTed question is expected to say false.
        assertFalse(sent.get("anonymous").asBoolean())
    }

    @Test
    fun theQuestionBeingTypedSurvivesTheScreensRecreation() {
        open()
        node("qna_input").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Half a"))
        ShadowLooper.idleMainLooper()
        // The screen's state is saved (PlayerScreenState's listSaver) and restored into the new activity.
        controller.recreate()
        // node() throws until the recreated screen has its input again, so the test polls for
        // success inside runCatching.
        waitFor { runCatching { node("qna_input") }.isSuccess }
        assertEquals("Half a", node("qna_input").config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    @Test
    fun theTopBarsBackButtonEndsAStreamOpenedByItsId() {
        open()
        node("live_back").config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        assertEquals(true, controller.get().isFinishing)
    }

    @Test
    fun questionsAndStreamUpdateSignalsUpdateTheScreen() {
        open()
        signal("liveStream/s1/questions", "\"questions\":[{\"id\":\"q1\",\"status\":\"approved\",\"question\":\"What next?\"}]")
        waitFor { texts("live_question").isNotEmpty() }
        assertEquals(listOf("What next?"), texts("live_question"))

        // The update signal carries only the id. FINISHED can show only if the screen fetches the
        // stream document again, so the document is reseeded first.
        backend.seed(base, "{\"state\":\"FINISHED\"}")
        signal("document/live_stream/s1/update", "\"id\":\"s1\"")
        waitFor { "FINISHED" in texts("live_stream_state") }
        assertEquals(listOf("FINISHED"), texts("live_stream_state"))
    }

    @Test
    fun questionsArrivingInTheEmptyListScrollItToTheNewest() {
        open()
        // Builds 20 approved questions, q1 to q20, with texts Q1 to Q20.
        val questions = (1..20).joinToString(",") { "{\"id\":\"q$it\",\"status\":\"approved\",\"question\":\"Q$it\"}" }
        signal("liveStream/s1/questions", "\"questions\":[$questions]")
        // The list showed none of them (o.HasPendingQuestions), so it scrolls to its end (o.QuestionCountDelayJob).
        waitFor { "Q20" in texts("live_question") }
        assertEquals(true, "Q20" in texts("live_question"))
        // Q1 is absent because the lazy list composes only the rows it shows, and after scrolling
        // to the end Q1 is not among them.
        assertFalse("Q1" in texts("live_question"))
    }

    @Test
    fun pollSignalShowsThePollAndPollClosedHidesIt() {
        open()
        signal("s1/poll/executed", "\"poll_execution\":{\"_id\":\"x1\",\"poll_id\":\"p1\",\"allow_multi_words\":false," +
            "\"character_limit\":0,\"parent_doc_id\":\"s1\",\"question\":\"Pick one\",\"answers\":[],\"recipients_count\":3}")
        waitFor { texts("live_poll").isNotEmpty() }
        assertEquals(listOf("Pick one"), texts("live_poll"))
        // The executed poll's results are subscribed to.
        waitFor { backend.signalRegistered("s1/poll/results/x1") }

        signal("s1/poll/closed", "\"_id\":\"x1\"")
        waitFor { texts("live_poll").isEmpty() }
        assertEquals(emptyList<String>(), texts("live_poll"))
        waitFor { !backend.signalRegistered("s1/poll/results/x1") }
        assertFalse(backend.signalRegistered("s1/poll/results/x1"))
    }

    /**
     * Builds a "poll_execution" member with question Q and the extra members in more.
     * substringAfter(":") removes the key and leaves the object itself, as seeded at poll/x1.
     */
    private fun execution(id: String, more: String) = "\"poll_execution\":{\"_id\":\"$id\",\"poll_id\":\"p1\",\"allow_multi_words\":false," +
        "\"character_limit\":0,\"parent_doc_id\":\"s1\",\"question\":\"Q\",\"recipients_count\":3,$more}"

    @Test
    fun aPollIsVotedAndItsResultsShow() {
        open()
        val answers = "\"answers\":[{\"key\":\"a\",\"text\":\"Yes\"},{\"key\":\"b\",\"text\":\"No\"}]"
        backend.seed("$base/poll/x1", execution("x1", answers).substringAfter(":"))
        signal("s1/poll/executed", execution("x1", answers))
        waitFor { texts("live_poll_answer").size == 2 }
        // node() returns the first matching node, which is the answer Yes with key a, so the vote
        // body is expected to be ["a"].
        node("live_poll_answer").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { backend.bodies("$base/poll/x1").isNotEmpty() }
        assertEquals("[\"a\"]", ObjectMapperFactory.getObjectMapper().readTree(backend.bodies("$base/poll/x1")[0]).get("answers").toString())

        // The results signal repeats the execution and adds percentages. It is expected to show
        // 75.0 for a as "Yes 75%" and 25.0 for b as "No 25%".
        signal("s1/poll/results/x1", execution("x1", answers) + ",\"results\":{\"a\":75.0,\"b\":25.0}")
        waitFor { "Yes 75%" in texts("live_poll_answer") }
        assertEquals(listOf("Yes 75%", "No 25%"), texts("live_poll_answer"))
    }

    @Test
    fun theInitialStateShowsItsPollAndHighlightedQuestion() {
        // The initial state holds a highlighted question and poll x2, whose question is Q. Both
        // must show without any signal.
        backend.seed("$base/initial-state", "{\"questions\":[{\"id\":\"q1\",\"status\":\"highlighted\",\"question\":\"Why?\"}]," +
            "\"poll\":{" + execution("x2", "\"answers\":[]") + "}}")
        open()
        waitFor { texts("live_poll").isNotEmpty() }
        assertEquals(listOf("Q"), texts("live_poll"))
        assertEquals(listOf("Why?"), texts("live_highlighted_question"))
        // The initial state's poll is followed by its results' signal.
        waitFor { backend.signalRegistered("s1/poll/results/x2") }
        assertEquals(true, backend.signalRegistered("s1/poll/results/x2"))
    }

    @Test
    fun aWordCloudPollShowsItsWordsMostVotedFirst() {
        open()
        signal("s1/poll/executed", execution("w1", "\"answers\":[],\"poll_type\":\"WORD_CLOUD\""))
        // The words arrive as long with 1 vote and fun with 3, and they must show as fun, long.
        signal("s1/word-cloud/results/w1", execution("w1", "\"answers\":[],\"poll_type\":\"WORD_CLOUD\"," +
            "\"word_cloud_results\":[{\"text\":\"long\",\"votes\":1},{\"text\":\"fun\",\"votes\":3}]"))
        waitFor { texts("live_word_cloud").size == 2 }
        // Most votes first.
        assertEquals(listOf("fun", "long"), texts("live_word_cloud"))
    }

    @Test
    fun theInteractionsSignalShowsWhoIsWatching() {
        open()
        signal("liveStream/s1/interactions", "\"participants\":[{\"pid\":\"p1\",\"participant\":\"Ann Lee\",\"subtitle\":\"Speaker\"}]")
        waitFor { texts("live_who_is_watching").isNotEmpty() }
        // The list's box and the list itself both carry the tag.
        assertEquals(listOf("Ann Lee", "Speaker"), texts("live_who_is_watching").distinct())
    }

    @Test
    fun theStreamMetadataSetsTheScreensClapTotal() {
        open()
        // Walks the whole view tree and requires exactly one ClapView.
        val claps = views(controller.get().window.decorView).filterIsInstance<ClapView>().single()
        // Delivers the metadata straight to every listener registered on the player. A snapshot of
        // the listener list is iterated, and claps.totalCount 7 must become the clap count.
        VideoPlayerRepository.instance!!.ndkGrantedDir.listeners.toList()
            .forEach { it.onMetaData(mapOf("claps" to mapOf("totalCount" to 7))) }
        assertEquals(7, claps.clapCount.get())
    }

    @Test
    fun theScreenLoadsTheClapCountFromTheReactionsLog() {
        // The reactions log reports 5 claps, and opening the screen must load that count without
        // any signal.
        backend.seed("/api/v1/eid/E1/log/live-stream/s1/reactions", "{\"claps\":5}")
        open()
        val claps = views(controller.get().window.decorView).filterIsInstance<ClapView>().single()
        waitFor { claps.clapCount.get() == 5 }
        assertEquals(5, claps.clapCount.get())
    }

    @Test
    fun aQuestionsSignalWithANewHighlightShowsIt() {
        // This stream document sets use_web_sockets, and a questions signal with a highlighted
        // question must then show it.
        backend.seed(base, "{\"state\":\"LIVE\",\"use_web_sockets\":true}")
        open()
        signal("liveStream/s1/questions", "\"questions\":[{\"id\":\"q2\",\"status\":\"highlighted\",\"question\":\"How?\"}]")
        waitFor { texts("live_highlighted_question").isNotEmpty() }
        assertEquals(listOf("How?"), texts("live_highlighted_question"))
    }

    @Test
    fun startingToWatchShowsWhoIsWatchingAndLeavingStopsWatching() {
        backend.seed("$base/start-watching", "{\"participants\":[{\"pid\":\"p2\",\"participant\":\"Bo Ma\",\"subtitle\":\"Host\"}]}")
        open()
        waitFor { texts("live_who_is_watching").isNotEmpty() }
        assertEquals(listOf("Bo Ma", "Host"), texts("live_who_is_watching").distinct())

        // Leaving the screen with back is expected to send exactly one stop-watching request.
        controller.get().onBackPressedDispatcher.onBackPressed()
        waitFor { backend.requestCount("$base/stop-watching") > 0 }
        assertEquals(1, backend.requestCount("$base/stop-watching"))
    }

    @Test
    fun aLiveSessionCloseRequestLeavesTheScreenAndStopsWatching() {
        open()
        // A video call starting asks the live session to close (PictureInPictureManager.close; PipCloseRequestHandler).
        PictureInPictureManager.close(PictureInPictureActivities.LiveSession)
        waitFor { controller.get().navigator.currentDestination?.id != R.id.fragment_live_stream }
        assertNotEquals(R.id.fragment_live_stream, controller.get().navigator.currentDestination?.id)
        waitFor { backend.requestCount("$base/stop-watching") > 0 }
        assertEquals(1, backend.requestCount("$base/stop-watching"))
    }

    @Test
    fun theStreamsUrlPlaysInTheScreensPlayer() {
        backend.seed(base, "{\"state\":\"LIVE\",\"url\":\"${backend.url()}/streams/s1.m3u8\"}")
        open()
        val player = VideoPlayerRepository.instance!!.ndkGrantedDir
        // The player's currentUrl must become the url from the stream document.
        waitFor { player.currentUrl != null }
        assertEquals("${backend.url()}/streams/s1.m3u8", player.currentUrl)
    }

    @Test
    fun aPendingStreamTracksThatTheUserIsWaiting() {
        backend.seed(base, "{\"state\":\"PENDING\"}")
        open("PENDING")
        waitFor { ConfigHolder.getInstance().trackedEvents().any { it.eventName == "waiting" } }
        assertEquals(true, ConfigHolder.getInstance().trackedEvents().any { it.eventName == "waiting" })
        // The rating follows 30 s later: the effect's delay runs on kotlinx's DefaultExecutor in real time (Compose's
        // AndroidUiDispatcher is no Delay), so this waits the real 30 s.
        assertFalse(runCatching { node("live_rating") }.isSuccess)
        // The 40 s deadline leaves a margin over the rating's 30 s delay.
        waitFor(40_000) { runCatching { node("live_rating") }.isSuccess }
        assertEquals(true, runCatching { node("live_rating") }.isSuccess)
    }

    @Test
    fun aFinishedStreamOffersTheRating() {
        backend.seed(base, "{\"state\":\"FINISHED\"}")
        open("FINISHED")
        waitFor { runCatching { node("live_rating") }.isSuccess }
        assertEquals(true, runCatching { node("live_rating") }.isSuccess)
    }

    /**
     * Returns the view and all its descendants in depth-first order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Searches the unmerged semantics tree. first() throws when no node has the tag, which callers
     * catch with runCatching to test whether the node exists.
     */
    private fun node(tag: String): SemanticsNode =
        allNodes(root().semanticsOwner.unmergedRootSemanticsNode).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * Collects the Text values of each node carrying the tag and of all its descendants. Any
     * exception, such as no Compose root yet, yields an empty list.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun texts(tag: String): List<String> = runCatching {
        // Lays the screen out as a frame would (a lazy list composes its rows while measured).
        root().measureAndLayoutForTest()
        allNodes(root().semanticsOwner.unmergedRootSemanticsNode)
            .filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.flatMap { allNodes(it) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    }.getOrDefault(emptyList())

    private fun root(): ViewRootForTest = rootOf(controller.get().window.decorView)

    /**
     * Each turn advances the main looper's clock by 16 ms, running the tasks due in that time, and
     * sleeps 10 ms of real time so other threads can progress. The final idle runs anything still
     * queued.
     */
    private fun waitFor(ms: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && !condition()) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Returns the first view in depth-first order that is a ViewRootForTest. A non-group view that
     * is not a root throws, which the parent's runCatching turns into null. At the top,
     * firstNotNullOf throws if no child holds a root.
     */
    private fun rootOf(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (0 until (view as ViewGroup).childCount).firstNotNullOf {
            runCatching { rootOf(view.getChildAt(it)) }.getOrNull()
        }

    /**
     * Flattens the semantics subtree in pre-order, each node before its children.
     */
    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }
}
