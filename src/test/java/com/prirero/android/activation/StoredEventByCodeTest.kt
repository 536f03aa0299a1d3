/*
 * Checks that opening the activation link of the event already stored brings it back without a
 * second activation. EventStart.activate first activates the event on the backend with the given
 * navigation JSON. The activities are then destroyed and a new one is started from the link, and
 * the test waits until it reaches home. The backend must have counted one activate request in
 * total.
 */
package com.prirero.android.activation

import android.content.Intent
import android.net.Uri
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The activation link of the stored current event opens it again (o.EventSyncCoroutine) with no second activation call. */
@RunWith(RobolectricTestRunner::class)
class StoredEventByCodeTest {
    /**
     * Created with the class instance, and JUnit builds a new instance for each test method, so
     * each test gets its own backend.
     */
    private val backend = StandInBackend.start()

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        EventListSupport.clear()
        backend.close()
    }

    @Test
    fun theStoredEventsCodeOpensItWithoutActivatingAgain() {
        // The navigation has a single home entry, which is the destination the second start waits
        // for.
        EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]}}""")
        // Only the activities are destroyed; the stored event stays, and that is the state the
        // second start has to find.
        TestActivities.destroyAll()
        val again = TestActivities.setup(PrireRoActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            PrireRoActivity::class.java).setData(Uri.parse("prirero://act?spring24")))
        EventListSupport.waitFor { again.get().navigator.currentDestination?.id == R.id.fragment_home }

        assertEquals(R.id.fragment_home, again.get().navigator.currentDestination?.id)
        // The one request is the one EventStart made; the start from the link adds none.
        assertEquals(1, backend.requestCount("/activation/activate"))
    }
}
