/*
 * Defines the callback a filtering adapter calls once its shown rows are replaced, carrying one of
 * three outcomes.
 */
package com.prirero.android.adapters.listviews;

/** Told when a list adapter has finished filtering its rows by search text and filters, and what came out. */
public interface FilteringFinishedListener {

    /** What the filtering left: some rows, or nothing for the filters, or nothing for the search text. */
    enum FilterResult {
        MATCHES, NOTHING_MATCH_FILTERS, NOTHING_MATCH_SEARCH
    }

    void onFilteringFinished(FilterResult filterResult);
}
