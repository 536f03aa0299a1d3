/*
 * Sends an empty request to the event node's stop-watching path for one stream, and exceptions
 * from the call reach the caller.
 */
package o

import core.EventRepository

class StopWatchingTask internal constructor(
    private val attribute: EventRepository,
    private val streamId: String,
) {

    suspend operator fun invoke() {
        val url = attribute.event.nodeUrl +
                String.format("/api/v1/eid/%s/live-stream/%s/stop-watching", attribute.event.eid, streamId)
        attribute.api.sendEmptyRequest(url)
    }
}
