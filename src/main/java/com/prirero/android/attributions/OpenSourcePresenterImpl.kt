/*
 * viewReady must come first: it loads the report and fills the list, and until then the report is
 * empty. showsDetail is the only screen state. It is set when a component opens and cleared by
 * showList, and it decides whether back returns to the list or closes the screen.
 */
package com.prirero.android.attributions

import android.app.Application
import android.text.Html
import com.prirero.android.attributions.data.BlackDuckLicenses
import com.prirero.android.attributions.data.Component
import com.prirero.android.utils.ObjectMapperFactory
import common.AppLogger
import common.Translations

/**
 * The licences screen's presenter: reads the licences report bundled with the app (assets/[LICENSES_ASSET]), lists its
 * components and shows one component's copyrights, licence texts and notices as HTML; back goes from a component to
 * the list, then closes.
 */
class OpenSourcePresenterImpl(
    private val application: Application,
    private val view: OpenSourceContract.OpenSourceView
) : OpenSourceContract.OpenSourcePresenter {

    private var licenses = BlackDuckLicenses()
    private var showsDetail = false

    override fun viewReady() {
        // Any failure to open or parse the asset is logged and leaves an empty report, so the
        // screen opens with an empty list.
        licenses = try {
            application.assets.open(LICENSES_ASSET).use {
                ObjectMapperFactory.getObjectMapper().readValue(it, BlackDuckLicenses::class.java)
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
            BlackDuckLicenses()
        }
        view.initAdapter(licenses.componentLicenses)
        showList()
    }

    override fun fossItemClicked(component: Component) {
        // Components match by data-class equality, so name and version must both agree. Licence
        // texts are then found by licence name.
        val licenseNames = licenses.componentLicenses.filter { it.component == component }.flatMap { it.licenses }
        val html = StringBuilder("<h3>").append(escape(component.name)).append(' ').append(escape(component.version)).append("</h3>")
        licenses.componentCopyrightTexts.filter { it.component == component }.flatMap { it.copyrightTexts }
            .forEach { html.append("<p>").append(escape(it)).append("</p>") }
        licenses.licenseTexts.filter { it.name in licenseNames }
            .forEach { html.append("<h4>").append(escape(it.name)).append("</h4><pre>").append(escape(it.text)).append("</pre>") }
        licenses.componentNoticeTexts.filter { it.component == component }.flatMap { it.noticeTexts }
            .forEach { html.append("<pre>").append(escape(it)).append("</pre>") }
        showsDetail = true
        view.hideFossList()
        view.displayToolbarTitle(component.name)
        view.displayFossDetail(html.toString())
    }

    override fun backButtonClicked() {
        if (showsDetail) showList() else view.dismissView()
    }

    override fun closeButtonClicked() = view.dismissView()

    private fun showList() {
        showsDetail = false
        view.hideFossDetail()
        view.displayToolbarTitle(Translations.translate("foss.landing_button"))
        view.displayFossList()
    }

    private fun escape(text: String) = Html.escapeHtml(text)

    companion object {
        const val LICENSES_ASSET = "black_duck_licenses.json"
    }
}
