/*
 * Paging footer adapter for an agenda day list: Paging creates one LoadingStateViewHolder per
 * footer and binds it with the list's current append state.
 */
package common

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import android.view.ViewGroup
import o.LoadingStateViewHolder

/** The footer of an agenda day list: the first commit's loading row (o.LoadingStateViewHolder), its spinner shown while the next page loads. */
class AgendaItemLoadingStateAdapter : LoadStateAdapter<LoadingStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadingStateViewHolder = LoadingStateViewHolder(parent)

    override fun onBindViewHolder(holder: LoadingStateViewHolder, loadState: LoadState) {
        // Only Loading shows the spinner. An Error state still gets a footer item from
        // LoadStateAdapter, but its spinner is hidden with GONE.
        holder.progressBar.visibility = if (loadState is LoadState.Loading) android.view.View.VISIBLE else android.view.View.GONE
    }
}
