/*
 * Labels each row with a section and serves the labels as headers through StickyHeaderAdapter.
 * Rows sharing a section get the same header id: that section's index among all rows' sections.
 * narrow, called by the base refresh after filters and search, keeps only the header-filtered
 * section.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import core.TemplateRenderer
import o.StickyHeaderAdapter

/**
 * An indexed or grouped list nav: each row belongs to a section (indexed: its title's first letter; grouped: the doc's
 * "section" template rendered for the row), drawn as sticky headers; a header filter shows one section only.
 */
class GroupedListRecyclerAdapter(navDoc: DecoratedNavDoc) : FilterableListRecyclerAdapter<BaseRowInfo>(navDoc),
    StickyHeaderAdapter<GroupedListRecyclerAdapter.HeaderHolder> {

    class HeaderHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    private var headerFilter: String? = null

    /** The sections of all rows, in row order. */
    val sections: List<String> get() = list.map { sectionOf(it) }.distinct()

    fun filterByHeader(section: String) {
        // An empty section name clears the header filter.
        headerFilter = section.ifEmpty { null }
        refresh()
    }

    fun resetFilterByHeader() {
        headerFilter = null
        refresh()
    }

    override fun narrow(rows: List<BaseRowInfo>): List<BaseRowInfo> =
        headerFilter?.let { section -> rows.filter { sectionOf(it) == section } } ?: rows

    fun sectionOf(row: BaseRowInfo): String =
        if (navDoc.decorationType == NavFragment.DecorationType.IndexedDecoration) {
            // Example: a title of " apple" gives "A", while "42 talks" or a missing title gives
            // "#".
            val first = row.title?.trim()?.firstOrNull()
            if (first != null && first.isLetter()) first.uppercaseChar().toString() else "#"
        } else {
            // Without a "section" template every row falls in the section "", so the list has one
            // header.
            navDoc.getMustacheTemplate("section")?.let { TemplateRenderer.render(it, row.renderValues) } ?: ""
        }

    /**
     * Sections come from all rows, not only the shown ones, so a section keeps its id while rows
     * are filtered out. The section list is rebuilt on every call.
     */
    override fun getHeaderId(i: Int): Long = sections.indexOf(sectionOf(visibleList[i])).toLong()

    override fun onCreateHeaderViewHolder(viewGroup: ViewGroup): HeaderHolder =
        HeaderHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.list_section_header, viewGroup, false) as TextView)

    override fun onBindHeaderViewHolder(vh: HeaderHolder, i: Int) {
        vh.title.text = sectionOf(visibleList[i])
    }
}
