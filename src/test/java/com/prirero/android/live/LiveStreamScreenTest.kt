package com.prirero.android.live

import android.content.Intent
import android.view.View
import android.view.ViewGroup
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
 * asked is POSTed; the node's signals (questions, stream update, poll executed and closed) update the screen.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamScreenTest {
    private lateinit var backend: StandInBackend
    private lateinit var controller: ActivityController<PrireRoActivity>
    private val base = "/api/v1/eid/E1/live-stream/s1"

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ServiceLocator.init(app)
        EventListSupport.clear()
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

    private fun open() {
        controller.newIntent(Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", arrayListOf("prirero://startPictureInPicturePreview?{\"\":\"s1\"}")))
        // The function starts the launcher again with the live session's intent (LiveSessionIntents).
        controller.newIntent(shadowOf(controller.get()).nextStartedActivity)
        waitFor { "LIVE" in texts("live_stream_state") }
    }

    /** Sends a signal once the screen's socket has registered for its type. */
    private fun signal(type: String, body: String) {
        waitFor { backend.signalRegistered(type) }
        assertEquals(1, backend.signal("{\"type\":\"$type\",$body}"))
    }

    @Test
    fun streamStateShowsAndAQuestionIsPosted() {
        open()
        assertEquals(R.id.fragment_live_stream, controller.get().navigator.currentDestination?.id)
        assertEquals(listOf("LIVE"), texts("live_stream_state"))

        node("qna_input").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Why now?"))
        ShadowLooper.idleMainLooper()
        node("qna_send").config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { backend.bodies("$base/questions").isNotEmpty() }
        val sent = ObjectMapperFactory.getObjectMapper().readTree(backend.bodies("$base/questions")[0])
        assertEquals("Why now?", sent.get("question").asText())
        assertFalse(sent.get("anonymous").asBoolean())
    }

    @Test
    fun questionsAndStreamUpdateSignalsUpdateTheScreen() {
        open()
        signal("liveStream/s1/questions", "\"questions\":[{\"id\":\"q1\",\"status\":\"approved\",\"question\":\"What next?\"}]")
        waitFor { texts("live_question").isNotEmpty() }
        assertEquals(listOf("What next?"), texts("live_question"))

        backend.seed(base, "{\"state\":\"FINISHED\"}")
        signal("document/live_stream/s1/update", "\"id\":\"s1\"")
        waitFor { "FINISHED" in texts("live_stream_state") }
        assertEquals(listOf("FINISHED"), texts("live_stream_state"))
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

    private fun node(tag: String): SemanticsNode =
        allNodes(root().semanticsOwner.unmergedRootSemanticsNode).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun texts(tag: String): List<String> = runCatching {
        allNodes(root().semanticsOwner.unmergedRootSemanticsNode)
            .filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    }.getOrDefault(emptyList())

    private fun root(): ViewRootForTest = rootOf(controller.get().window.decorView)

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !condition()) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
    }

    private fun rootOf(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (0 until (view as ViewGroup).childCount).firstNotNullOf {
            runCatching { rootOf(view.getChildAt(it)) }.getOrNull()
        }

    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }
}
