/*
 * Shows pages of rows from the Paging library, creating and binding each through the nav doc's
 * inflater with the nav's theme directives. RowDiff judges identity by render values and content
 * by string form, so page updates animate only changed rows. Taps go to an optional listener set
 * by the owner.
 */
package app

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import common.RowInflater

/** The paged rows of a remote list, inflated and bound by its nav doc's row inflater (as ListRecyclerAdapter does); a tap hands the row to [onInflatedRowClickListener]. */
class PaginatedListAdapter(private val navDoc: RenderableNavDoc) :
    PagingDataAdapter<BaseRowInfo, RowInflater.ViewHolder>(RowDiff) {

    var onInflatedRowClickListener: ((BaseRowInfo?) -> Unit)? = null

    /**
     * Looked up on the first row created or bound, then reused for every later row.
     */
    private val navThemeDirectives: JsonNode? by lazy { ThemeHelper.getInstance().eventTheme.getNav(navDoc) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowInflater.ViewHolder {
        val inflater = navDoc.inflater
        // Set before each use, so this adapter's directives apply whatever the inflater held
        // before.
        inflater.navThemeDirectives = navThemeDirectives
        return inflater.createHolder(inflater.inflate(parent))
    }

    override fun onBindViewHolder(holder: RowInflater.ViewHolder, position: Int) {
        // A placeholder (null) row is left as it is until its page loads.
        val item = getItem(position) ?: return
        val inflater = navDoc.inflater
        inflater.navThemeDirectives = navThemeDirectives
        inflater.bind(holder, item)
        // Applied after binding, so the theme styles the freshly bound content.
        inflater.applyTheme(holder, item)
        // A new listener each bind captures the row bound now, so a recycled view reports its
        // current row.
        holder.itemView.setOnClickListener { onInflatedRowClickListener?.invoke(item) }
    }

    private object RowDiff : DiffUtil.ItemCallback<BaseRowInfo>() {
        /**
         * Two rows are the same item when their render values are equal, so rows with identical
         * values count as one item.
         */
        override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo): Boolean =
            oldItem.renderValues == newItem.renderValues

        /**
         * Contents compare by toString, so a change counts only when it shows in the string form.
         */
        override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo): Boolean =
            oldItem.toString() == newItem.toString()
    }
}
