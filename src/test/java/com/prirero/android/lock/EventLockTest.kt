/*
 * Exercises the event lock that PrireRoActivity shows over the stored active event. showLock
 * stores a locked event through LockTestSupport.lockedEvent with code 1234, launches, and waits
 * for the show-lock fragment; submit types a code and presses OK. Tests then read several things:
 * the fragment tag, the remaining tries kept in default SharedPreferences, the user data from
 * EventLockManager and the event repository. tearDown also clears the event list, so saved events
 * do not reach the next test.
 */
package com.prirero.android.lock

import android.preference.PreferenceManager
import android.widget.EditText
import app.EventLockManager
import com.bayer.ph.bayerspotme.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The event lock of the stored active event, on the launcher activity, shown by
 * PrireRoActivity.onStart and as an event's home opens (SyncFragment) through EventLockManager.showLockOrSetup.
 */
@RunWith(RobolectricTestRunner::class)
class EventLockTest {

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        EventListSupport.clear()
    }

    /**
     * Returns -1 when eventLeftAttempts is not stored, which is what the right code leaves behind.
     */
    private fun leftAttempts() = PreferenceManager.getDefaultSharedPreferences(ServiceLocator.context).getInt("eventLeftAttempts", -1)

    /**
     * maxFailedAttempts goes into the event's lock settings, so a test chooses how many wrong
     * codes remove the event.
     */
    private fun showLock(maxFailedAttempts: Int = 3): Pair<com.prirero.android.PrireRoActivity, ShowLockFragment> {
        LockTestSupport.lockedEvent(maxFailedAttempts)
        storeCode("1234")
        val activity = LockTestSupport.launch()
        val lock = LockTestSupport.waitFor {
            LockTestSupport.tagged(activity.supportFragmentManager, "event_lock_fragment") as ShowLockFragment?
        }
        assertNotNull("the event lock screen shows", lock)
        return activity to lock!!
    }

    private fun submit(lock: ShowLockFragment, code: String) {
        lock.requireView().findViewById<EditText>(R.id.password).setText(code)
        // The event lock screen submits through its OK button, with no editor action. Callers idle
        // the looper themselves.
        lock.requireView().findViewById<android.view.View>(R.id.ok_button).performClick()
    }

    @Test
    fun rightCodeOpensTheEvent() {
        val (activity, lock) = showLock()
        submit(lock, "1234")
        assertTrue(LockTestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("event_lock_fragment") == null })
        // No remaining-tries count stays stored after the right code.
        assertEquals(-1, leftAttempts())
    }

    @Test
    fun wrongCodeCountsDownTheTries() {
        val (activity, lock) = showLock()
        submit(lock, "0000")
        LockTestSupport.waitUntil { true }
        // With three tries allowed, one wrong code leaves 2.
        assertEquals(2, leftAttempts())
        assertNotNull(lock.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("event_lock_fragment"))
    }

    @Test
    fun lastWrongCodeRemovesTheEvent() {
        val (activity, lock) = showLock(maxFailedAttempts = 1)
        // With max_failed_attempts 1, the first wrong code is the last one. e2 is saved
        // beforehand, so another event remains once the locked event is removed.
        val other = PrireRoEvent(eid = "e2", pid = "p2", appEIDPID = "e2p2", actCode = "CODE2", authKey = "key", nodeUrl = "http://127.0.0.1:1")
        runBlocking { ServiceLocator.eventRepository().saveEvent(other) }
        submit(lock, "0000")
        // loadEvent returning null means the locked event is no longer the loaded one, and the
        // stored code is removed with it.
        assertTrue(LockTestSupport.waitUntil { runBlocking { ServiceLocator.eventRepository().loadEvent() } == null })
        assertNull(EventLockManager.readUserAttributes())
        // The user is sent to the event list, which still holds the other event.
        assertTrue(LockTestSupport.waitUntil { activity.navigator.currentDestination?.id == R.id.fragment_event_list })
        assertNull(activity.supportFragmentManager.findFragmentByTag("event_lock_fragment"))
    }

    @Test
    fun firstVisitSetsTheCode() {
        // No code is stored here, so the launcher shows the set-code screen instead of the code
        // screen.
        LockTestSupport.lockedEvent()
        val activity = LockTestSupport.launch()
        val set = LockTestSupport.waitFor {
            LockTestSupport.tagged(activity.supportFragmentManager, "event_lock_fragment") as SetLockFragment?
        }
        assertNotNull("the set-code screen shows", set)
        val view = set!!.requireView()

        // Two digits fall below lockedEvent's min_length of 4. The field gets an error and nothing
        // is stored.
        view.findViewById<EditText>(R.id.password).setText("12")
        view.findViewById<EditText>(R.id.password_confirm).setText("12")
        view.findViewById<android.view.View>(R.id.ok_button).performClick()
        assertNotNull("too short", view.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        assertNull(EventLockManager.readUserAttributes())

        view.findViewById<EditText>(R.id.password).setText("4321")
        view.findViewById<EditText>(R.id.password_confirm).setText("4321")
        view.findViewById<android.view.View>(R.id.ok_button).performClick()
        assertTrue(LockTestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("event_lock_fragment") == null })
        assertEquals("4321", EventLockManager.readUserAttributes()!!.password())
    }

    @Test
    fun activatingALockedEventAsksForItsCode() {
        // use closes the backend when the block ends, even when an assertion inside fails.
        StandInBackend.start().use { backend ->
            val activity = EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]},
                "event-lock":{"enabled":true,"lock_type":"pin","title":"event_lock.label.title","subtitle":"event_lock.label.subtitle",
                "min_length":4,"max_failed_attempts":3,"expiration_time":0,"fingerprint":false}}""").get()
            // Activation goes through EventStart with a manifest holding the home nav and an
            // event-lock block like lockedEvent's. No code exists yet, so the set-code screen is
            // expected while the navigator sits on the home fragment.
            val set = LockTestSupport.waitFor {
                LockTestSupport.tagged(activity.supportFragmentManager, "event_lock_fragment") as SetLockFragment?
            }
            assertNotNull("the set-code screen shows over the event's home", set)
            assertEquals(R.id.fragment_home, activity.navigator.currentDestination?.id)
        }
    }
}
