package com.prirero.android.fragments

import android.view.View
import o.ErrorLogger

/**
 * Error handling for the sessions navigation loading.
 *
 * Logs the failure, hides the loading view and shows the content.
 */
class SessionsNavErrorHandler(private val fragment: SessionsNavFragment) {

    suspend operator fun invoke(exception: Throwable) {
        ErrorLogger.logError(exception)

        // The error is still logged when no navigation view exists; only the view updates are
        // skipped.
        val navView = fragment.navView ?: return
        navView.hideLoading()
        navView.showContent()
    }
}
