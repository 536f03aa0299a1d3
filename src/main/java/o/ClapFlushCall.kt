package o

import common.NodeUrls
import core.ApiClient
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The suspend block ClapView.flushClaps runs: posts a live stream's pending claps to the node's reactions log. */
internal class ClapFlushCall(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val claps: Int,
    private val repository: ApiClient,
    private val streamId: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val event = repository.event
        val url = NodeUrls.nodeApi(event.nodeUrl, event.eid) + "/log/live-stream/$streamId/reactions"
        return repository.post(url, mapOf<String, Any>("claps" to claps), event.serverAuthHeaders)
    }
}
