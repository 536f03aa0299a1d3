package com.prirero.android.fragments

import common.ErrorLogger

/** Logs a loading error, stops the refresh indicator and refreshes the list. */
internal class ListNavErrorHandler(
        private val fragment: ListNavFragment
) {
    suspend fun handle(e: Throwable) {
        ErrorLogger.log(e)
        // The refresh indicator is stopped before the list reloads, so it does not keep spinning
        // after a failure.
        with(fragment.navView) {
            getHolder().swipeRefreshLayout.isRefreshing = false
            refreshViews()
        }
    }
}
