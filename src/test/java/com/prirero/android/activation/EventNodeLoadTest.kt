/*
 * Activates an event whose node answers are seeded on a StandInBackend, then checks what the node
 * supplied. The bootstrap's navs and analytics endpoint end up in the app's config, and the user
 * answer fills the active event's first name. The session call must carry the auth token.
 */
package com.prirero.android.activation

import com.bayer.ph.bayerspotme.R
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An activated event loads its session, user and bootstrap from its node (o.EventUploader) before its home shows. */
@RunWith(RobolectricTestRunner::class)
class EventNodeLoadTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own backend; tearDown
     * closes it.
     */
    private val backend = StandInBackend.start()

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        EventListSupport.clear()
        backend.close()
    }

    @Test
    fun theHomeNavAndUserComeFromTheNode() {
        // Seeded before activation, so the node calls made during activation find their answers.
        backend.seed("/api/v1/eid/E1/bootstrap", """{"navs":{"nav_speakers":{"_id":"nav_speakers","navtype":"enum_nav",
            "title":"Speakers","elements":[]}},"analytics_endpoint":"/analytics"}""")
        backend.seed("/api/v1/eid/E1/users/P1", """{"first_name":"Ada","last_name":"Lovelace"}""")
        val home = EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]}}""")

        assertEquals(R.id.fragment_home, home.get().navigator.currentDestination?.id)
        assertEquals("Speakers", o.PrireRoKoinHelper.config.navs["nav_speakers"]?.get("title"))

        assertEquals("Ada", ServiceLocator.eventRepository().activeEvent().userFirstName)
        assertEquals("token-1", backend.lastHeader("/api/v1/eid/E1/session", "x-auth-token"))
        assertEquals("/analytics", o.ConfigHolder.getInstance().analyticsEndpoint)
    }
}
