/*
 * Holds the set-up that the lock tests share. lockedEvent builds an event whose manifest carries
 * an event-lock block, saves it and makes it active. launch starts PrireRoActivity through
 * TestActivities.setup. appLockOnRestart launches, destroys every activity and starts the activity
 * again. waitFor and waitUntil poll a condition while idling the main looper, giving up after a
 * fixed number of rounds.
 */
package com.prirero.android.lock

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Shared set-up of the lock tests: an active event with an event lock, the launcher activity, its restart to the app lock, and waiting for a screen. */
object LockTestSupport {

    fun lockedEvent(maxFailedAttempts: Int = 3, fingerprint: Boolean = false): PrireRoEvent {
        // The keys follow an event manifest's event-lock block. min_length 4 is why two-digit
        // codes are refused as too short in the tests.
        val lock = mapOf(
            "enabled" to true, "lock_type" to "pin", "title" to "event_lock.label.title",
            "subtitle" to "event_lock.label.subtitle", "min_length" to 4,
            "max_failed_attempts" to maxFailedAttempts, "expiration_time" to 0, "fingerprint" to fingerprint,
        )
        val event = PrireRoEvent(
            eid = "e1", pid = "p1", appEIDPID = "e1p1", actCode = "CODE1", authKey = "key", nodeUrl = "http://127.0.0.1:1",
            manifest = mapOf("event-lock" to lock),
        )
        val repository = ServiceLocator.eventRepository()
        // Both calls run inside runBlocking, so the event is saved and active before any activity
        // starts.
        runBlocking {
            repository.saveEvent(event)
            repository.setActiveEvent(event)
        }
        return event
    }

    fun launch(): PrireRoActivity = TestActivities.setup(PrireRoActivity::class.java).get()

    /** The app's next start: the first one set the app-lock code (TestActivities.setup), this one shows the app lock. */
    fun appLockOnRestart(): Pair<PrireRoActivity, com.prirero.android.lock.app.show.ShowLockFragment> {
        // The first launch goes through setup, which sets the app-lock code. Destroying it and
        // starting again is what brings up the code screen.
        launch()
        TestActivities.destroyAll()
        val activity = TestActivities.start(PrireRoActivity::class.java).get()
        val lock = waitFor { tagged(activity.supportFragmentManager, "app_lock_fragment") as com.prirero.android.lock.app.show.ShowLockFragment? }
        return activity to lock!!
    }

    /** Runs the main looper (and lets background work finish) until [find] returns a fragment or time runs out. */
    fun <T : Fragment> waitFor(find: () -> T?): T? {
        // 300 rounds of idling plus a 10 ms sleep give background work about 3 seconds. After that
        // the result is null, so callers must check it or force it.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    fun waitUntil(condition: () -> Boolean): Boolean {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // waitUntil { true } returns in the first round, so it only idles the main looper
            // once.
            if (condition()) return true
            Thread.sleep(10)
        }
        return false
    }

    fun tagged(fragmentManager: FragmentManager, tag: String): Fragment? = fragmentManager.findFragmentByTag(tag)
}
