/*
 * Splits the document viewer into a passive view, which only renders what it is told, and a
 * presenter that receives the view's lifecycle, link clicks and menu taps.
 */
package com.prirero.android.legalrequirements.policy

import java.io.File

/** The legal document viewer: its screen (toolbar title, web view, PDF-share item, offline alert) and its presenter. */
interface PolicyContract {

    interface PolicyView {
        fun showToolbarTitle(title: String)
        fun loadUrl(url: String)
        fun loadUrlWithData(baseUrl: String, data: String)
        fun loadUrlInCustomTabs(url: String)
        fun showPdfSharingIcon()
        fun hidePdfSharingIcon()
        fun sharePdfFile(pdfFile: File)
        fun showOfflineAlertDialog(alertDialogTitle: String, alertDialogMessage: String, alertDialogOkButtonText: String)
    }

    interface PolicyPresenter {
        fun policyViewCreated()
        /**
         * The result is returned to the WebView, and true keeps the WebView from loading the URL.
         */
        fun onOverrideUrlLoading(url: String): Boolean
        fun shareMenuItemClicked()
    }
}
