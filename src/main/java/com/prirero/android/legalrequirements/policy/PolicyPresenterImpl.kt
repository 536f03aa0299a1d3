/*
 * Decides how a legal document is shown in a policy view and whether a cached PDF copy can be
 * shared. The constructor reads a title, optional inline HTML and a base URL from the bundle. When
 * online, the view loads the URL directly. When offline, it uses the inline HTML or a cached copy
 * picked by device language, and shows a translated alert if no copy exists. policyViewCreated
 * must run before a share click can work, because it looks up the PDF link for the current brand
 * and language that shareCachedPdfFile later depends on.
 */
package com.prirero.android.legalrequirements.policy

import android.os.Bundle
import android.os.Environment

import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink

import java.io.File
import java.util.Locale

import app.MainApplication
import common.AppServices
import common.DeviceLocale
import o.Connectivity

class PolicyPresenterImpl(
    val view: PolicyContract.PolicyView,
    bundleArgs: Bundle?,
    private val cachedStoreManager: CachedLegalDocumentsStoreManager = AppServices.legalDocumentsStore()
) : PolicyContract.PolicyPresenter {

    /**
     * These default to empty strings when the bundle or a key is missing; an empty text is what
     * sends offline loading to the cache.
     */
    private var title = ""
    private var text = ""
    private var baseUrl = ""

    init {
        if (bundleArgs != null) {
            title = bundleArgs.getString(TITLE_POLICY_ARG, "")
            text = bundleArgs.getString(TEXT_POLICY_ARG, "")
            baseUrl = bundleArgs.getString(BASE_URL_POLICY_ARG, "")
        }
    }

    override fun policyViewCreated() {
        loadBaseUrl()
        view.showToolbarTitle(title)
        hideOrShowPdfSharingMenuItem()
    }

    /**
     * Offline, inline text passed in the arguments is preferred over the cache and is shown under
     * baseUrl as the page base.
     */
    fun loadBaseUrl() {
        if (isDeviceOffline()) {
            if (text.isEmpty()) {
                openCachedLegalDocument(baseUrl)
            } else {
                view.loadUrlWithData(baseUrl, text)
            }
            return
        }
        view.loadUrl(baseUrl)
    }

    /**
     * Null means no PDF exists for the device language; this both hides the share icon and makes
     * shareCachedPdfFile do nothing.
     */
    private var cachedLegalPdfLink: CachedLegalPdfLink? = null

    fun hideOrShowPdfSharingMenuItem() {
        val cachedLegalPdfArray = cachedStoreManager.getPdfLinks(brandingName)
        initCachedLegalPdfEventually(cachedLegalPdfArray)
        when {
            cachedLegalPdfLink != null -> view.showPdfSharingIcon()
            else -> view.hidePdfSharingIcon()
        }
    }

    fun initCachedLegalPdfEventually(cachedLegalPdfArray: Array<CachedLegalPdfLink>) {
        val defaultLanguage = systemDefaultLanguage
        // The previous value is replaced on each call, and find keeps the first match, so of two
        // links in the same language the earlier one wins; an empty array gives null.
        cachedLegalPdfLink = cachedLegalPdfArray.find { it.language == defaultLanguage }
    }

    val brandingName: String get() = MainApplication.getInstance().brand()

    // OPEN A URL IN CUSTOM TABS FOR ALL DYNAMIC PDF DOCUMENTS ONLINE
    override fun onOverrideUrlLoading(url: String): Boolean = when {
        // The offline check comes first, so offline even a .pdf link goes to the cached HTML
        // lookup; true means the URL was handled here.
        isDeviceOffline() -> {
            openCachedLegalDocument(url)
            true
        }
        url.endsWith(PDF_FILE_EXT) -> {
            view.loadUrlInCustomTabs(url)
            true
        }
        else -> false
    }

    fun openCachedLegalDocument(baseUrl: String?) {
        // A null URL throws here; component2() takes the second component of the store's result,
        // used as the list of cached language copies.
        val cachedLegalDocumentDataList = cachedStoreManager.getHtmlDocument(baseUrl!!).component2()

        if (cachedLegalDocumentDataList.isNotEmpty()) {
            val htmlContent = getHtmlContentDependingFromDeviceLanguage(systemDefaultLanguage, cachedLegalDocumentDataList)
            view.loadUrlWithData(baseUrl, htmlContent)
        } else {
            // With no cached copy at all, an alert built from the translated i18n keys is shown
            // instead.
            val translator = AppServices.translator()

            view.showOfflineAlertDialog(
                    alertDialogTitle = translator.translate(ALERT_DIALOG_TITLE_I18N_KEY),
                    alertDialogMessage = translator.translate(ALERT_DIALOG_MESSAGE_I18N_KEY),
                    alertDialogOkButtonText = translator.translate(ALERT_DIALOG_OK_I18N_KEY)
            )
        }
    }

    /**
     * Picks the copy whose language equals selectedLanguage, else the first one tagged with
     * Locale.US.language ("en"), else the first copy in the list. Throws NoSuchElementException
     * only when the list is empty.
     */
    fun getHtmlContentDependingFromDeviceLanguage(selectedLanguage: String, cachedLegalDocumentDataList: List<CachedLegalDocumentData>): String {
        // Example: copies [de, en, fr] with "fr" give fr, with "it" give en; copies [de, fr] with
        // "it" give de.
        val developmentCachedLegalDocument: List<CachedLegalDocumentData> = cachedLegalDocumentDataList.filter { it.language == selectedLanguage }
        if (developmentCachedLegalDocument.isEmpty()) {
            val usCachedLegalDocument: List<CachedLegalDocumentData> = cachedLegalDocumentDataList.filter { it.language == Locale.US.language }
            return usCachedLegalDocument.firstOrNull()?.htmlContent ?: cachedLegalDocumentDataList.first().htmlContent
        }

        return developmentCachedLegalDocument.first().htmlContent
    }

    override fun shareMenuItemClicked() {
        shareCachedPdfFile()
    }

    fun shareCachedPdfFile() {
        // Nothing is shared until hideOrShowPdfSharingMenuItem has found a link.
        val cachedLegalPdfLink = this.cachedLegalPdfLink ?: return
        val pdfNameGenerator = AppServices.pdfNameGenerator()
        val pdfName = pdfNameGenerator.generatePdfName(cachedLegalPdfLink)
        // The file name comes from the generator for this link; if no such file is in cacheDir,
        // the click has no effect.
        val pdfFile = File(cacheDir, pdfName)
        if (pdfFile.exists()) {
            view.sharePdfFile(pdfFile)
        }
    }

    /**
     * The storage state is checked on each access, so the folder searched for the PDF follows the
     * state at click time.
     */
    val cacheDir: File get() = with(MainApplication.getInstance()) {
        when (Environment.getExternalStorageState()) {
            Environment.MEDIA_MOUNTED -> applicationContext.externalCacheDir
            else -> applicationContext.cacheDir
        }
    }

    /**
     * Both HTML selection and PDF link matching use this code, so they follow the same language.
     */
    val systemDefaultLanguage: String get() = DeviceLocale.getLanguageCode()

    private fun isDeviceOffline() = !Connectivity.isOnline()

    companion object {
        const val TITLE_POLICY_ARG = "title_policy_arg"
        const val TEXT_POLICY_ARG = "text_policy_arg"
        const val BASE_URL_POLICY_ARG = "url_policy_arg"
        const val PDF_FILE_EXT = ".pdf"

        const val ALERT_DIALOG_MESSAGE_I18N_KEY = "general.legal_document_load_error.body"
        const val ALERT_DIALOG_OK_I18N_KEY = "general.ok"
        const val ALERT_DIALOG_TITLE_I18N_KEY = "general.legal_document_load_error.title"
    }
}
