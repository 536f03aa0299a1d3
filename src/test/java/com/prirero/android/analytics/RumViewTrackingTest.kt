/*
 * Starts the launcher activity with cleared event-list state and no backend, waits until the
 * landing fragment is resumed, and then reads the view names GlobalRum has recorded. The
 * activity's class name and the landing's class name must both be present, and "nav-host" must be
 * absent.
 */
package com.prirero.android.analytics

import com.datadog.android.rum.GlobalRum
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.landing.ActivationLandingFragment
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.TestActivities
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start sets up RUM (o.DatadogInitializer): the shown screens are RUM views, the nav host is not (o.TrackingFragmentFilter). */
@RunWith(RobolectricTestRunner::class)
class RumViewTrackingTest {

    @After
    fun tearDown() = TestActivities.destroyAll()

    @Test
    fun theLandingIsARumViewAndTheNavHostIsNot() {
        EventListSupport.clear()
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        // The check waits for isResumed, not just for the landing to be the current fragment,
        // before it reads the recorded views.
        EventListSupport.waitFor { (EventListSupport.current(activity) as? ActivationLandingFragment)?.isResumed == true }

        // The views are read once, after the wait, and all three assertions check this one
        // snapshot.
        val views = GlobalRum.get().views
        assertTrue(views.contains(PrireRoActivity::class.java.name))
        assertTrue(views.contains(ActivationLandingFragment::class.java.name))
        assertFalse(views.contains("nav-host"))
    }
}
