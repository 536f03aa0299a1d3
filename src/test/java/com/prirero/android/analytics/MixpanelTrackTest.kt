/*
 * Activates an event whose settings carry a Mixpanel token, with the Mixpanel SDK's server URL
 * pointed at StandInBackend. It then forces a flush and decodes the batches posted to "/track/" to
 * look for the activation's events. The NoNameLookup shadow is registered through @Config so the
 * SDK does no network lookup when it starts. The order matters: the server URL and the "/track/"
 * route are set before EventStart.activate starts the service.
 */
package com.prirero.android.analytics

import com.mixpanel.android.mpmetrics.MPConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.util.HttpService
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.URLDecoder
import java.util.Base64

/**
 * An event whose settings hold a Mixpanel token starts the Mixpanel service (o.MixpanelAnalyticsService) when
 * it becomes active, and the tracker (o.ConfigHolder) hands it the activation's events: they reach the Mixpanel SDK,
 * whose server URL is the stand-in's, and go out there on a flush.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MixpanelTrackTest.NoNameLookup::class])
class MixpanelTrackTest {

    /** The SDK's ad-block check looks api.mixpanel.com up by name when it starts: nothing may leave the machine here. */
    @Implements(HttpService::class)
    class NoNameLookup {
        /**
         * Replaces the SDK's blocked-host check with a no-op, so the SDK's start touches no
         * network.
         */
        @Implementation
        protected fun checkIsMixpanelBlocked() = Unit
    }

    /**
     * Started when the test instance is built, which JUnit does once per test; tearDown closes it.
     */
    private val backend = StandInBackend.start()

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        EventListSupport.clear()
        backend.close()
    }

    @Test
    fun theActivationsEventsReachMixpanel() {
        // This must come before activation so that the SDK sends its requests to the backend.
        MPConfig.getInstance(RuntimeEnvironment.getApplication()).setServerURL(backend.url())
        // Answers the SDK's track posts with "1".
        backend.seed("/track/", "1")
        EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]}}""",
            ""","eventSettings":{"mixpanel_token":"mp-token-1"}""")

        // Flushing now sends the queued events straight away instead of waiting for the SDK's own
        // timer.
        MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(), "mp-token-1", false).flush()
        // The SDK posts its batch as data=<base64 of the JSON events>.
        val sent = { backend.bodies("/track/").map { it.substringAfter("data=") }
            .joinToString { String(Base64.getDecoder().decode(if ('%' in it) URLDecoder.decode(it, "UTF-8") else it)) } }
        // sent() reads the bodies again on every call, so the wait sees batches that arrive later.
        // A body is URL-decoded only when it holds a '%' escape, and then Base64-decoded; all the
        // batches are joined into one text.
        EventListSupport.waitFor { "login_evt" in sent() }

        // All three fragments must appear in the joined text, and that text is also the failure
        // message, so a failure shows what was actually sent.
        assertTrue(sent(), """"event":"activate_evt"""" in sent() && """"token":"mp-token-1"""" in sent() && """"eid":"E1"""" in sent())
    }
}
