package com.prirero.android.fragments

import common.PrireRoAsyncTask
import o.ErrorReporter

/**
 * Task callback that renders the filters document on success and shows an error dialog on failure.
 */
class SessionsNavLoadCallback(
        private val fragment: SessionsNavFragment
) : PrireRoAsyncTask() {

    override fun doInBackground() {}

    override fun onSuccess() {
        // If the view is gone, for example because the fragment's view was destroyed, rendering is
        // skipped without error.
        val navView = fragment.navView ?: return
        navView.setFilters(fragment.filtersDocument)
    }

    override fun onError(throwable: Throwable) {
        // The base handling runs before the dialog is shown.
        super.onError(throwable)
        ErrorReporter.showErrorDialog(
                fragment.childFragmentManager,
                1600,
                "general.operation_failed",
                null,
                null
        )
    }
}
