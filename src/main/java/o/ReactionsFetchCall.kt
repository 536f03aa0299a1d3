/*
 * Reads one live stream's reactions for the client's current event and converts them to a
 * Reactions model; it also serves as a suspend block taking a CoroutineScope, which it ignores.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

/**
 * Scoped logic for fetching the reactions of a live stream of the current event.
 */
internal class ReactionsFetchCall(private val attribute: core.ApiClient, private val eid: String) :
    suspend (kotlinx.coroutines.CoroutineScope) -> NetworkResult<Any> {
    constructor(@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, attribute: core.ApiClient, eid: String) : this(attribute, eid)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): NetworkResult<Any> = invoke()


    suspend fun invoke(): NetworkResult<Any> {
        return try {
            // With event eid E and stream id S, the path appended to nodeUrl is
            // /api/v1/eid/E/log/live-stream/S/reactions.
            val url =
                attribute.event.nodeUrl + String.format(
                    "/api/v1/eid/%s/log/live-stream/%s/reactions",
                    attribute.event.eid,
                    eid
                )
            val response = attribute.read(url)

            when (response is NetworkResult.Success) {
                // The success data is converted into Reactions; if that throws, the catch below
                // returns an Error.
                true -> NetworkResult.Success(core.ApiClient.mapper().convertValue((response as NetworkResult.Success).data, com.prirero.android.ui.livestream.model.Reactions::class.java))
                else -> {
                    // the failure as read returned it
                    response as NetworkResult.Error
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
