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

/** A live session opened by startPictureInPicturePreview with a stream id: the stream's state from the node shows, a question asked is POSTed. */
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

    @Test
    fun streamStateShowsAndAQuestionIsPosted() {
        controller.newIntent(Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", arrayListOf("prirero://startPictureInPicturePreview?{\"\":\"s1\"}")))
        // The function starts the launcher again with the live session's intent (LiveSessionIntents).
        controller.newIntent(shadowOf(controller.get()).nextStartedActivity)
        waitFor { "LIVE" in texts("live_stream_state") }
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

    private fun node(tag: String): SemanticsNode =
        allNodes(root().semanticsOwner.unmergedRootSemanticsNode).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun texts(tag: String): List<String> = runCatching {
        allNodes(root().semanticsOwner.unmergedRootSemanticsNode)
            .filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    }.getOrDefault(emptyList())

    private fun root(): ViewRootForTest = rootOf(controller.get().window.decorView)

    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        while (i++ < 300 && !condition()) {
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
