/*
 * Drives one activated event through a trip to the background and back, then checks the backend's
 * record of on-show script requests and signal registrations. Each test gets a fresh
 * StandInBackend. Teardown destroys every activity and clears stored events and accounts before
 * closing that server, so no state reaches the next test.
 */
package com.prirero.android.di

import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The first commit's di/ComponentManager observes the process lifecycle from the application's start: an activation
 * runs the event's on-show app scripts; the app going to the background and back runs them once more and connects the
 * event's signal socket.
 */
@RunWith(RobolectricTestRunner::class)
class ComponentManagerTest {
    private lateinit var backend: StandInBackend
    /**
     * Request path whose count marks each run of the on-show scripts; the test expects one run at
     * activation and one more on the return.
     */
    private val onShow = "/api/v1/eid/E1/app-scripts/on-show"

    @Before
    fun setUp() {
        backend = StandInBackend.start()
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        EventListSupport.clear()
        backend.close()
    }

    @Test
    fun comingBackToTheForegroundRunsTheOnShowScriptsAndConnectsTheSignals() {
        // Activates an event whose manifest holds a single home navigation screen with no
        // elements, and keeps the activity controller so the lifecycle can be moved by hand.
        val controller = EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]}}""")
        EventListSupport.waitFor { backend.requestCount(onShow) > 0 }
        // Recorded before the lifecycle trip, so the later wait can require a count strictly
        // greater than this.
        val shown = backend.requestCount(onShow)
        assertEquals(1, shown)
        // Pausing and stopping the only activity sends the app to the background; the looper must
        // then move past the stop delay, or start and resume would not count as a return.
        controller.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the process stops 700 ms after its last activity
        controller.start().resume()
        // Both conditions are awaited together, so neither assertion below races the request it
        // checks.
        EventListSupport.waitFor { backend.requestCount(onShow) > shown && backend.signalRegistered("notifications/showInAppNotification/P1") }
        // Exactly two runs: going to the background alone must not add one.
        assertEquals(2, backend.requestCount(onShow))
        assertTrue(backend.signalRegistered("notifications/showInAppNotification/P1"))
    }
}
