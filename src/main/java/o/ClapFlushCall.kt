/*
 * A suspend function object that, when invoked, builds a PostReactionTask from the clap count,
 * client and stream id, runs it, and returns whatever that call returns. The scope it receives and
 * the completion passed at construction are never used.
 */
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
        // the first commit's own post of the claps (o/PostReactionTask)
        return PostReactionTask(claps, repository, streamId)()
    }
}
