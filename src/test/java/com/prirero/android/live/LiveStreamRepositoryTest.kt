/*
 * Calls LiveStreamRepository directly, with no activity and no active event, against a backend
 * that holds stream s1 as LIVE and an empty questions list. It shows that getLiveStream parses the
 * state into the enum, that postQuestion sends the question and its anonymous flag in the body,
 * and that getInitialState on an unseeded path returns an Error carrying the HTTP status.
 */
package com.prirero.android.live

import app.LiveStreamRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.utils.ObjectMapperFactory
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The live-stream repository: a stream's state loaded from the node, a question posted, a missing state as an error. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamRepositoryTest {
    private lateinit var backend: StandInBackend
    private lateinit var event: PrireRoEvent
    private val base = "/api/v1/eid/E1/live-stream/s1"

    @Before
    fun setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start().seed(base, "{\"state\":\"LIVE\"}").seed("$base/questions", "[]")
        // The event is only passed to each call, never saved, so its node URL alone routes the
        // requests to the backend.
        event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
    }

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun loadsTheStreamAndPostsAQuestion() = runBlocking {
        val repository = LiveStreamRepository()
        val stream = repository.getLiveStream(event, "s1")
        assertEquals(LiveStream.State.LIVE, (stream as NetworkResult.Success).data.state)

        // The last argument is the anonymous flag, as the body check below shows.
        assertTrue(repository.postQuestion(event, "s1", "Why?", true) is NetworkResult.Success)
        val sent = ObjectMapperFactory.getObjectMapper().readTree(backend.bodies("$base/questions")[0])
        assertEquals("Why?", sent.get("question").asText())
        assertTrue(sent.get("anonymous").asBoolean())
    }

    @Test
    fun missingInitialStateIsAnErrorWithItsStatus() = runBlocking {
        // The initial-state path is not seeded, so the backend answers 404, which the result must
        // carry as httpCode.
        val result = LiveStreamRepository().getInitialState(event, "s1")
        assertEquals(404, (result as NetworkResult.Error).httpCode)
    }
}
