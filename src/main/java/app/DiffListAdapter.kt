/*
 * Subclasses supply view holders and binding, while the row count always follows the differ's
 * current list, which AsyncListDiffer replaces after diffing and reports to this adapter as change
 * notifications.
 */
package app

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter whose rows are the current list of its [differ] (lists are handed to differ.submitList). */
abstract class DiffListAdapter<T, VH : RecyclerView.ViewHolder>(callback: DiffUtil.ItemCallback<T>) : RecyclerView.Adapter<VH>() {

    val differ = AsyncListDiffer(this, callback)

    override fun getItemCount(): Int = differ.currentList.size
}
