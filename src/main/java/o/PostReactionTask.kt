/*
 * Posts a clap count for one live stream to the event's node, and reports failures, including
 * thrown exceptions, as error results.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class PostReactionTask internal constructor(
    private val claps: Int,
    private val attribute: core.ApiClient,
    private val streamId: String,
) {

    suspend operator fun invoke(): NetworkResult<Any> = try {
        val params = mutableMapOf<String, Any>(
            "claps" to claps
        )

        // For example, eid E1 and stream S2 give the node URL followed by
        // /api/v1/eid/E1/log/live-stream/S2/reactions.
        val url = attribute.event.nodeUrl +
                String.format("/api/v1/eid/%s/log/live-stream/%s/reactions", attribute.event.eid, streamId)
        val response = attribute.post(url, params, attribute.event.serverAuthHeaders)
        if (response is NetworkResult.Success) {
            // Null data throws here, and the catch below reports it as an error.
            NetworkResult.Success(response.data!!)
        } else {
            response as NetworkResult.Error
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
