/*
 * Saves two events through the repository, makes each one active in turn, then reads the rows back
 * through the repository's own Room database. Only the second event should remain active, and its
 * node URL should survive the save.
 */
package core

import com.prirero.android.domain.data.model.PrireRoEvent
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Switching events keeps exactly one event active in the Room events table. */
@RunWith(RobolectricTestRunner::class)
class EventRepositoryTest {

    @After
    fun tearDown() {
    }

    @Test
    fun settingAnActiveEventDeactivatesThePreviousOne() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        val repository = ServiceLocator.eventRepository()
        // The third argument is the appEIDPID that the rows read back are keyed by.
        val first = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "k1", nodeUrl = "http://node.invalid")
        val second = PrireRoEvent("E2", "P2", "E2-P2", "ACT2", "k2", nodeUrl = "http://node.invalid")

        // runBlocking runs the suspending calls one after another on this thread, so the second
        // setActiveEvent comes after the first has marked E1-P1 active.
        val events = runBlocking {
            repository.saveEvent(first)
            repository.saveEvent(second)
            repository.setActiveEvent(first)
            repository.setActiveEvent(second)
            // A null result from loadEvents throws at !!; associateBy keys the rows by appEIDPID
            // for the checks below.
            repository.database().eventDao().loadEvents()!!.associateBy { it.appEIDPID }
        }

        // findActiveEvent gives the active row; if none is active, !! throws and the test fails.
        assertEquals("E2-P2", runBlocking { repository.database().eventDao().findActiveEvent() }!!.appEIDPID)
        // E1-P1 was active after the first switch, so this shows that the second switch cleared
        // it.
        assertFalse(events.getValue("E1-P1").isActiveEvent)
        assertEquals("http://node.invalid", events.getValue("E2-P2").nodeUrl)
    }
}
