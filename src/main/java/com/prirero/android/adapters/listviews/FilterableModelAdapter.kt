/*
 * Filters rows on the android.widget.Filter worker thread and applies the result on the UI thread.
 * Callers set the search template, text and filters on the RowFilter returned by getFilter(), then
 * run filter(); the constraint argument is ignored. performFiltering applies the selected filters
 * first, then the search, and classifies the outcome. publishResults replaces the shown rows and
 * reports that outcome.
 */
package com.prirero.android.adapters.listviews

import android.content.Context
import android.widget.Filter
import android.widget.Filterable
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import core.TemplateRenderer

/** A list adapter whose rows can be narrowed by search text (matched against the doc's search template) and by filters. */
open class FilterableModelAdapter<ND : SearchableAndFilterableNavDoc>(
    filteringFinishedListener: FilteringFinishedListener?,
    context: Context,
    navDocument: ND,
    objects: List<BaseRowInfo>,
) : BaseModelAdapter<ND>(filteringFinishedListener, context, navDocument, objects), Filterable {

    private val rowFilter = RowFilter()

    override fun getFilter(): RowFilter = rowFilter

    /** Keeps the rows whose rendered search template contains the search text (ignoring case) and that pass the filters. */
    inner class RowFilter : Filter() {
        /**
         * The field starts as the doc's template. With no template, the search text is ignored and
         * only the filters apply.
         */
        private var searchTemplate: String? = navDoc.searchTemplate
        private var searchText: String? = null
        private var selectedFilters: FiltersDocument? = null

        fun setSearchTemplate(searchTemplate: String?) {
            this.searchTemplate = searchTemplate
        }

        fun setSearchText(searchText: String?) {
            this.searchText = searchText
        }

        fun setSelectedFilters(filtersDocument: FiltersDocument?) {
            selectedFilters = filtersDocument
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filters = selectedFilters
            val byFilters = if (filters != null && filters.hashSelectedFilters()) filters.filter(originalValues) else originalValues
            // The text is trimmed, so text made only of spaces counts as no search.
            val text = searchText?.trim()
            val template = searchTemplate
            val rows = if (text.isNullOrEmpty() || template.isNullOrEmpty()) byFilters else byFilters.filter {
                TemplateRenderer.render(template, it.renderValues).contains(text, ignoreCase = true)
            }
            // Example: 10 rows, filters keep 4 and the search matches none gives
            // NOTHING_MATCH_SEARCH. If the filters keep none, the result is NOTHING_MATCH_FILTERS;
            // that is also the result when there were no rows and no filters.
            val result = when {
                rows.isNotEmpty() -> FilteringFinishedListener.FilterResult.MATCHES
                byFilters.isEmpty() -> FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS
                else -> FilteringFinishedListener.FilterResult.NOTHING_MATCH_SEARCH
            }
            return FilterResults().apply {
                // The rows, copied into a new ArrayList, travel together with the outcome as one
                // Pair in values, which publishResults unpacks.
                values = Pair(ArrayList(rows), result)
                count = rows.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            val (rows, result) = results.values as Pair<List<BaseRowInfo>, FilteringFinishedListener.FilterResult>
            // The shown rows are replaced as a whole and announced before the listener hears the
            // outcome.
            clear()
            addAllToShow(rows)
            notifyDataSetChanged()
            filteringFinishedListener?.onFilteringFinished(result)
        }
    }
}
