/*
 * Keeps all rows in list and a derived shown list that the adapter displays. Every change of rows,
 * filters or search text reruns refresh, which filters, then searches, then passes the result
 * through narrow before redrawing.
 */
package com.prirero.android.adapters.recyclerviews

import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import common.RowInflater
import core.TemplateRenderer

/** A list nav's rows, shown through the doc's row inflater, narrowed by the selected filters and by the search text (matched against the doc's search template). */
open class FilterableListRecyclerAdapter<I : BaseRowInfo>(navDoc: DecoratedNavDoc) :
    ListRecyclerAdapter<DecoratedNavDoc, RowInflater.ViewHolder, I>(navDoc) {

    private var filters: FiltersDocument? = null
    private var searchText: String? = null
    /**
     * The field holds the full rows until the first refresh.
     */
    private var shown: List<I> = list

    /** Replaces the rows and shows them with the current filters and search. */
    @Suppress("UNCHECKED_CAST")
    open fun setRows(rows: List<BaseRowInfo>) {
        clear()
        addAll(rows as List<I>)
        refresh()
    }

    fun filter(document: FiltersDocument?) {
        filters = document
        refresh()
    }

    fun search(text: String?) {
        searchText = text
        refresh()
    }

    override val visibleList: List<I> get() = shown

    /** Recomputes the shown rows; subclasses narrow them further in [narrow]. */
    protected fun refresh() {
        // Filters with nothing selected are skipped, leaving all rows.
        var rows: List<I> = filters?.takeIf { it.hashSelectedFilters() }?.filter(list) ?: list
        val text = searchText
        if (!text.isNullOrEmpty()) {
            val template = navDoc.searchTemplate
            // Without a search template, the row's title and subtitle joined by a space are
            // searched, so title "Opening Talk" with no subtitle matches "talk". The text is not
            // trimmed here.
            rows = rows.filter { row ->
                val haystack = if (template.isNullOrEmpty()) listOfNotNull(row.title, row.subtitle).joinToString(" ")
                else TemplateRenderer.render(template, row.renderValues)
                haystack.contains(text, ignoreCase = true)
            }
        }
        shown = narrow(rows)
        notifyDataSetChanged()
    }

    protected open fun narrow(rows: List<I>): List<I> = rows
}
