package com.prirero.android.analytics

import android.content.Intent
import com.prirero.android.PrireRoActivity
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Opening a nav doc (prirero://opennav) tracks the screen's "view" event (NewNavEvent), which reaches the event node. */
@RunWith(RobolectricTestRunner::class)
class ScreenViewEventTest {
    private val backend = StandInBackend.start()
    private val endpoint = "/api/v1/eid/E1/analytics"

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    @Test
    fun anOpenedNavDocsViewEventReachesTheNode() {
        backend.seed(endpoint, "{}")
        val controller = EventStart.activate(backend, """{"analytics_endpoint":"$endpoint",
            "":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]},
            "nav_venue":{"_id":"nav_venue","navtype":"enum_nav","title":"Venue","elements":[{"title":"Hall A"}]}}""")
        controller.newIntent(Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", arrayListOf("prirero://opennav?{\"nav_id\":\"nav_venue\"}")))
        // The forwarder waits a random jitter of up to 10 s before it posts.
        for (i in 0 until 150) if (backend.bodies(endpoint).isEmpty()) Thread.sleep(100)

        // The polling above allows up to 150 × 100 ms = 15 s, more than the 10 s jitter. single()
        // then requires exactly one posted body, so either a missing post or a second one fails.
        val sent = ObjectMapperFactory.getMapper().readTree(backend.bodies(endpoint).single())
        assertEquals("view", sent.get("name").asText())
        // The event must name the opened document, not the home nav_home, with the type given in
        // the manifest.
        assertEquals("nav_venue", sent.get("document_id").asText())
        assertEquals("enum_nav", sent.get("document_type").asText())
    }
}
