/*
 * For a pending stream that is not stream-less, records a waiting analytics event, then shows the
 * rating after thirty seconds.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent

import kotlinx.coroutines.delay

internal suspend fun LiveStreamController.sendWaitingEventAfterDelay() {
    if (streamState.value.stream?.state != LiveStream.State.PENDING) return
    val stream = liveStreamFlow.value.stream ?: return
    if (stream.streamLess) return

    configHolder.write(PrireRoAnalyticsEvent("waiting", streamId, "live_stream"))

    // If the calling coroutine is cancelled during this wait, showRating is never reached.
    delay(30_000)

    showRating()
}
