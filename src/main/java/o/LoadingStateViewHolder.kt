/*
 * Wraps a freshly inflated row layout in a RecyclerView view holder and exposes the row's progress
 * bar, which it looks up once at construction.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowLoadingStateBinding

/**
 * Passing false as the last argument leaves attaching the row view to RecyclerView.
 */
class LoadingStateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131624372, parent, false)) {
    val progressBar: ProgressBar

    init {
        progressBar = RowLoadingStateBinding.bind(itemView).progressBar
    }
}
