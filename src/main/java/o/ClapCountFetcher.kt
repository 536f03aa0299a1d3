/*
 * Fetches the current clap total for the view's reactions id and writes it straight into the
 * view's counter. A null id skips the fetch, and a result other than Success leaves the count
 * unchanged.
 */
package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Reactions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ClapCountFetcher(private val clapView: ClapView) {
    internal suspend fun run() {
        val reactionsId = clapView.reactionsId ?: return
        val repository = ServiceLocator.reactionsRepository()
        // the fetch call is a suspend block run on the repository's dispatcher
        val result = withContext(
            repository.dispatcher,
            ReactionsFetchCall(
                null,
                repository,
                reactionsId
            ) as suspend CoroutineScope.() -> NetworkResult<*>
        )
        if (result is NetworkResult.Success) {
            val data = result.data as Reactions
            try {
                // This bypasses setClapTotal, so no icons animate and a server total lower than
                // the local one replaces it. A failing set is logged rather than thrown.
                clapView.clapCount.set(data.claps)
            } catch (e: Exception) {
                AppLog.logError(e)
            }
        }
    }
}
