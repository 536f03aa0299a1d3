package com.prirero.android.functions

import android.content.Intent
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListFragment
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * From the app's start: a notification's prirero:// URL runs the "runscript" function, which posts the app script to
 * the event node; the script's answer carries an event that the activity's dispatcher runs as the next function.
 */
@RunWith(RobolectricTestRunner::class)
class AppFunctionFromUriTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        // Must run before eventRepository is used below.
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        // nodeUrl points at the backend so every script post from this event reaches a seeded
        // path.
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        // Blocks until the event is saved and active, so the activity sees it as soon as it
        // starts.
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

    @Test
    fun notificationUrlRunsTheScriptAndItsEventRunsTheNextFunction() {
        // Hello's answer carries one runscript event for actions/second with params from=hello;
        // dispatching that event is what produces the second request.
        backend.seed("/api/v1/eid/E1/app-scripts/actions/hello",
            """{"response":{},"events":[{"method":"runscript","params":{"path":"actions/second","params":{"from":"hello"}}}]}""")
        // An empty events list ends the chain after the second script.
        backend.seed("/api/v1/eid/E1/app-scripts/actions/second", """{"response":{},"events":[]}""")
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls",
                arrayListOf("prirero://runscript?{\"path\":\"actions/hello\",\"params\":{\"n\":1}}"))

        // The URL travels in the launch intent here, so it is handled while the app starts.
        TestActivities.setup(PrireRoActivity::class.java, intent)

        // Polls for up to ten seconds every 20 ms; a timeout does not fail by itself, and the
        // assertions below report it.
        val deadline = System.currentTimeMillis() + 10_000
        while (backend.requestCount("/api/v1/eid/E1/app-scripts/actions/second") == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // single() also requires that hello was posted exactly once, with the n=1 param from the
        // URL in its body.
        assertTrue(backend.bodies("/api/v1/eid/E1/app-scripts/actions/hello").single().contains("\"n\":1"))
        // Activities of earlier tests in this sandbox may still observe the app-event bus, so the second script can run more than once.
        assertTrue(backend.bodies("/api/v1/eid/E1/app-scripts/actions/second").any { it.contains("\"from\":\"hello\"") })
    }

    @Test
    fun aScriptWithANoteImagePostsItsParamsAsMultipart() {
        backend.seed("/api/v1/eid/E1/app-scripts/notes/save", """{"response":{},"events":[]}""")
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", arrayListOf("prirero://runscript?{\"path\":\"notes/save\"," +
                "\"params\":{\"note\":{\"rich_text_body\":[{\"type\":\"image\",\"url\":\"/img1/a.png\"}]}}}"))

        TestActivities.setup(PrireRoActivity::class.java, intent)

        // This test allows twenty seconds, as the multipart post is awaited the same way.
        val deadline = System.currentTimeMillis() + 20_000
        while (backend.requestCount("/api/v1/eid/E1/app-scripts/notes/save") == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // A remote image is named by its URL's first segment inside the JSON "params" part (o.executeMultipart).
        val body = backend.bodies("/api/v1/eid/E1/app-scripts/notes/save").first()
        // The body doubles as the failure message so a mismatch shows what was actually posted.
        assertTrue(body, body.contains("name=\"params\"") && body.contains("\"id\":\"img1\""))
    }

    @Test
    fun notificationToTheOpenAppRunsTheEventsListFunction() {
        // Started with no intent, so the URL below reaches an activity that is already running.
        val controller = TestActivities.setup(PrireRoActivity::class.java)
        ShadowLooper.idleMainLooper()

        controller.newIntent(Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", arrayListOf("prirero://openeventslist?{\"source\":\"push\"}")))
        ShadowLooper.idleMainLooper()

        val entry = controller.get().navigator.currentBackStackEntry!!
        assertEquals(EventListFragment::class.java.name, (entry.destination as FragmentNavigator.Destination).className)
        // The URL's JSON params arrive in the destination's arguments as a serializable map under
        // "params".
        assertEquals(mapOf("source" to "push"), entry.arguments!!.getSerializable("params"))
    }
}
