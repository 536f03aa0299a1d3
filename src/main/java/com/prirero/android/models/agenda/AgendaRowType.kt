/*
 * Maps an agenda row's "row_type" to the layout it is drawn in and the view holder that wraps it.
 * The view type is the layout resource id itself, so an adapter can hand the id it got for a row
 * back to fromViewType and inflate that same layout in createViewHolder.
 */
package com.prirero.android.models.agenda

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bayer.ph.bayerspotme.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter

/** The kinds of agenda rows, by their "row_type", with the layout each is drawn in (its view type). */
enum class AgendaRowType(val typeString: String, val viewType: Int) {
    Regular("regular", R.layout.row_agenda_regular),
    Master("master", R.layout.row_agenda_master),
    Banner("banner", R.layout.row_agenda_banner);

    /** Inflates this type's layout into a holder for [parent]. */
    fun createViewHolder(parent: ViewGroup): AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (this) {
            Master -> AgendaDayRecyclerAdapter.MasterAgendaViewHolder(view)
            Banner -> AgendaDayRecyclerAdapter.BannerAgendaViewHolder(view)
            Regular -> AgendaDayRecyclerAdapter.RegularAgendaViewHolder(view)
        }
    }

    /**
     * Both lookups fall back to Regular: a null or unknown type string such as "session", or an id
     * that is no row layout, gives the regular row.
     */
    companion object {
        @JvmStatic
        fun fromTypeString(type: String?): AgendaRowType = values().firstOrNull { it.typeString == type } ?: Regular

        @JvmStatic
        fun fromViewType(viewType: Int): AgendaRowType = values().firstOrNull { it.viewType == viewType } ?: Regular
    }
}
