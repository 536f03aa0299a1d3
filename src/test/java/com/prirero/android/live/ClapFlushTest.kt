/*
 * Checks that clap clicks are batched rather than sent one by one. A clap view gets two clicks,
 * polling starts, and exactly one POST must reach the active event's live-stream reactions log,
 * carrying a claps count of 2. setUp seeds that path with an empty JSON object and saves an active
 * event whose node URL is the backend.
 */
package com.prirero.android.live

import android.view.ContextThemeWrapper
import android.widget.Button
import com.bayer.ph.bayerspotme.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.testsupport.StandInBackend
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import o.ClapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Claps: the clicks of a poll window are posted together to the node's live-stream reactions log. */
@RunWith(RobolectricTestRunner::class)
class ClapFlushTest {
    private lateinit var backend: StandInBackend
    private val path = "/api/v1/eid/E1/log/live-stream/s1/reactions"

    @Before
    fun setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        // seed returns the backend, so start and seeding chain into one assignment.
        backend = StandInBackend.start().seed(path, "{}")
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
    }

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun pendingClapsArePostedOnThePoll() {
        // Built outside any activity, so the app theme is supplied through a ContextThemeWrapper.
        val claps = ClapView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // "s1" is the stream segment of path, so the claps post there.
        claps.reactionsId = "s1"
        val button = claps.getChildAt(0) as Button
        button.performClick()
        button.performClick()
        claps.startPolling()
        var i = 0
        // At most 400 rounds, each advancing the main looper by 100 ms of virtual time and
        // sleeping 5 ms of real time for the network thread; it stops at the first request.
        while (i++ < 400 && backend.requestCount(path) == 0) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        // Cancelled so polling sends nothing after the assertions.
        claps.pollJob?.cancel()
        // The message reports all requests the backend saw, which helps when the count for path is
        // wrong; one request means both clicks went together.
        assertEquals("requests: " + backend.requestCount(), 1, backend.requestCount(path))
        assertEquals(2, com.prirero.android.utils.ObjectMapperFactory.getObjectMapper().readTree(backend.bodies(path)[0]).get("claps").asInt())
    }
}
