package com.prirero.android.fragments

import android.view.View
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import o.ErrorLogger
import o.SessionsPagesCompiler

/**
 * Loads the sessions of the navigation document, splits them into day pages and updates the
 * navigation view, then rebuilds the filters choices.
 */
class SessionsNavPageLoader(
    private val fragment: SessionsNavFragment,
    private val pages: List<Map<String, Any?>>
) {

    suspend fun load() {
        // Throws if navDoc is null or is not a RenderableNavDoc.
        val flow = SessionsPagesCompiler(fragment.navDoc!! as RenderableNavDoc, pages)
            .toFlow(Dispatchers.IO)
            .catch { ErrorLogger.logError(it) }
        val data = flow.toList()
        fragment.addSessionsInList(data)
        // Requires navDoc to also be a SessionsNavDoc, or this cast throws.
        val paginationTemplates = (fragment.navDoc!! as SessionsNavDoc).renderInfo.paginationTemplates
        val rawPages = SessionsNavFragment.SessionPagesBuilder(data, paginationTemplates.title).buildPages()
        // When no pages are built, the pages view is not shown, and the loading view is hidden
        // by the branches below.
        if (rawPages != null) {
            fragment.addInSessionPagesList(rawPages)
            fragment.slideToCurrentDay(paginationTemplates)
            fragment.navView?.run {
                hideLoading()
            }

            fragment.navView?.showPages()
        }
        // With no input pages the plain content is shown; otherwise the three side views are
        // hidden so that only the day pages are visible.
        if (pages.isEmpty()) {
            fragment.navView?.run {
                hideLoading()
            }
            fragment.navView?.showContent()
        } else {
            fragment.navView?.run {
                hideLoading()
                viewHolder.title.visibility = View.GONE
                viewHolder.description.visibility = View.GONE
                viewHolder.button.visibility = View.GONE
            }
        }

        // Runs on every path, so filters are rebuilt even when nothing loaded.
        fragment.loadAndBuildFiltersChoices(true, fragment.allDaysSessionData)
    }
}
