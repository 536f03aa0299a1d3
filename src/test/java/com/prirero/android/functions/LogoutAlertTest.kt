/*
 * Tests the logout and alert functions, each delivered by send to a running activity as a
 * notification intent followed by one idle of the main looper. setUp activates event E1 against
 * the backend; the logout test also stores a second event E2, opens settings, and waits until both
 * the event store and the shown screen settle. The alert test finds the dialog by tag in the child
 * fragments of the screen shown before it, and clicks the positive button to run that button's
 * target.
 */
package com.prirero.android.functions

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.FragmentNavigator
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.fragments.AlertDialogFragment
import com.prirero.android.fragments.SettingsFragment
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The "logout" and "alert" app functions, sent as prirero:// notification URLs to the open app. */
@RunWith(RobolectricTestRunner::class)
class LogoutAlertTest {

    private lateinit var backend: StandInBackend
    private lateinit var controller: ActivityController<PrireRoActivity>

    @Before
    fun setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        EventListSupport.clear()
        backend = StandInBackend.start()
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        EventListSupport.clear()
        backend.close()
    }

    private fun send(controller: ActivityController<PrireRoActivity>, url: String) {
        controller.newIntent(Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", arrayListOf(url)))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Throws a ClassCastException if the current destination is not a fragment destination.
     */
    private fun shownClass(controller: ActivityController<PrireRoActivity>) =
        (controller.get().navigator.currentDestination as FragmentNavigator.Destination).className

    @Test
    fun logoutRemovesTheEventAndLeavesOnlyTheEventList() {
        // E2 is stored before the app starts, so logout is expected to remove only the active E1.
        EventListSupport.storeEvent("E2", "Other event", "2026-12-01", "2026-12-31")
        controller = TestActivities.setup(PrireRoActivity::class.java)
        ShadowLooper.idleMainLooper()
        // Settings is pushed first so the test can show that logout clears the back stack rather
        // than popping a single screen.
        controller.get().navigator.navigate(R.id.to_fragment_settigns)
        ShadowLooper.idleMainLooper()

        send(controller, "prirero://logout")
        // Both conditions are awaited together, since the store and the navigation may settle at
        // different times.
        EventListSupport.waitFor { EventListSupport.storedEventIds() == listOf("E2") && shownClass(controller) == EventListFragment::class.java.name }

        assertEquals(listOf("E2"), EventListSupport.storedEventIds())
        assertEquals(EventListFragment::class.java.name, shownClass(controller))
        // No previous entry means the event list is the only screen left on the stack.
        assertNull(controller.get().navigator.previousBackStackEntry)
    }

    @Test
    fun alertShowsItsDialogAndAButtonRunsItsTarget() {
        controller = TestActivities.setup(PrireRoActivity::class.java)
        ShadowLooper.idleMainLooper()
        // The fragment shown before the alert; the dialog is expected among its child fragments.
        val shown = EventListSupport.current(controller.get())!!

        // Two buttons; the test expects the last one, "Go", to land on the positive button.
        send(controller, "prirero://alert?{\"title\":\"Leave?\",\"message\":\"Go to the settings\"," +
            "\"buttons\":[{\"title\":\"Stay\",\"target\":\"prirero://vibrate\"},{\"title\":\"Go\",\"target\":\"prirero://openappsettings\"}]}")

        val alert = shown.childFragmentManager.findFragmentByTag("alert_dialog") as AlertDialogFragment
        val dialog = alert.dialog as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Go", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(SettingsFragment::class.java.name, shownClass(controller))
    }
}
