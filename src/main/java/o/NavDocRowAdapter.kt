/*
 * Binds a list of row infos to recycler view holders through the inflater held by the decorated
 * nav doc. Both creating and binding a holder first give the inflater the nav theme directives,
 * which are fetched from the event theme and kept for the adapter's lifetime. Taps are forwarded
 * with the bound row only if a listener was set when the row was bound. Recycled holders drop
 * their image and cancel any Glide load on it.
 */
package o

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import common.RowInflater

import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class NavDocRowAdapter(private val navDoc: DecoratedNavDoc) :  ListAdapter<BaseRowInfo, RowInflater.ViewHolder>(
    DiffCallback
) {

    /**
     * Reports every pair of rows as different, so each submitted list is treated as entirely new
     * rows rather than matched by identity or content.
     */
    object DiffCallback : DiffUtil.ItemCallback<BaseRowInfo>() {
        override fun areItemsTheSame(old: BaseRowInfo, new: BaseRowInfo): Boolean {
            return false
        }

        override fun areContentsTheSame(old: BaseRowInfo, new: BaseRowInfo): Boolean {
            return false
        }
    }

    private var navCache: JsonNode? = null

    var clickListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: RowInflater.ViewHolder, position: Int) {
        val item = getItem(position)

        navDoc.inflater?.run {
            navThemeDirectives = nav()

            bind(holder, item)
            applyTheme(holder, item)
        }

        clickListener?.let { listener ->
            holder.itemView.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowInflater.ViewHolder {
        with(navDoc.inflater!!) {
            navThemeDirectives = nav()
            return createHolder(inflate(parent))
        }
    }

    override fun onViewRecycled(holder: RowInflater.ViewHolder) {
        super.onViewRecycled(holder)

        holder.image?.run {
            // Clear the last image
            background = null
            setImageBitmap(null)

            Glide.with(context).clear(this)
        }
    }

    /**
     * Caches the lookup lazily, so a null result is simply looked up again on the next call.
     */
    private fun nav(): JsonNode? {
        if (navCache == null) {
            navCache = ThemeHelper.getInstance()
                .eventTheme.getNav(navDoc)
        }

        return navCache
    }

    interface OnItemClickListener {
        fun onClick(item: BaseRowInfo)
    }
}
