/*
 * Loads the live stream after a random wait, records it for monitoring, applies its web-socket and
 * poll settings, stores it with converted cookies and then calls onStreamLoaded; errors are only
 * reported.
 */
package o

import app.Monitoring
import com.prirero.android.models.result.NetworkResult
import common.AppLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class LiveStreamLoader constructor(
    private val maxDelayMillis: Long,
    private val builder: DefaultLiveStreamRepository,
) {
    suspend operator fun invoke() {
        val delayMillis = (0..maxDelayMillis).random()
        delay(delayMillis)
        // A missing event ends the call quietly after the wait, though sessionId must still be
        // set.
        val event = builder.event ?: return
        val response = builder.api.getLiveStream(event, builder.sessionId!!)
        if (response is NetworkResult.Success) {
            val data = response.data
            Monitoring.instance().rum.attributes.setAttribute("session", data.toString())
            builder.setUseWebSockets(data.useWebSockets)
            builder.pollSender.setPollsEnabled(builder.isPollEnabled())
            builder.stateFlow.update { it.copy(stream = data.copy(cookies = CookieConverter.convert(data.cookies))) }
            // Runs only after the stream is in the state.
            builder.onStreamLoaded()
        }
        if (response is NetworkResult.Error) {
            val exception = response.exception
            AppLogger.reportException(exception)
        }
    }
}
