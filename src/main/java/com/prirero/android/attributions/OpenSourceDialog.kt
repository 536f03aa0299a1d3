/*
 * Shows a full-screen dialog that lists open-source component licenses and shows a chosen
 * license's HTML in a web view, while an OpenSourceContract presenter decides what is shown.
 * onCreate sets the frameless style, onCreateDialog sends back presses to the presenter, and
 * onCreateView inflates the layout, binds the views, themes the toolbar and creates the presenter.
 * onViewCreated then wires the close button and calls viewReady. The overridden view methods let
 * the presenter fill the list and switch between the list and the detail page.
 */
package com.prirero.android.attributions

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bayer.ph.bayerspotme.R
import com.prirero.android.attributions.adapter.OpenSourceRecyclerAdapter
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.utils.analytics.events.OpenSourceEvent

import o.ConfigHolder as AnalyticsManager
import androidx.core.content.ContextCompat as ColorResolver
import androidx.recyclerview.widget.DividerItemDecoration as SpacingDecoration
import app.MainApplication
import androidx.core.graphics.drawable.DrawableCompat as TintHelper

class OpenSourceDialog : DialogFragment(), OpenSourceContract.OpenSourceView {

    /**
     * Read once, when the fragment is constructed, and passed to the presenter created in
     * onCreateView.
     */
    private val prireRoApplication = MainApplication.getInstance()

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var policyWebView: WebView

    /**
     * Assigned in onCreateView, so back presses, close clicks and item clicks that come before
     * then would throw on this lateinit.
     */
    lateinit var presenter: OpenSourceContract.OpenSourcePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreenDialog()
    }

    private fun setFullScreenDialog() {
        // The style has to be set here in onCreate, before the dialog is built, because
        // onCreateDialog reads it through theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * super.onBackPressed is deliberately not called, so back never dismisses the dialog
             * by itself; the presenter decides whether to close it or step back from a detail
             * page.
             */
            @SuppressLint("MissingSuperCall")
            override fun onBackPressed() {
                presenter.backButtonClicked()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.view_open_source, container, false)

        recyclerView = view.findViewById(R.id.policiesList)
        policyWebView = view.findViewById(R.id.policyWebView)

        initAnimations()
        initToolbar(view)
        presenter =
            OpenSourcePresenterImpl(prireRoApplication, this)
        return view
    }

    private fun initAnimations() {
        // DialogFragment builds the dialog before onCreateView, so it normally exists here; the
        // safe calls just skip this step when there is no dialog window.
        dialog?.window?.run {
            with(attributes) {
                windowAnimations = R.style.DialogAnimation
            }
        }
    }

    private fun initToolbar(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        val closeDrawable = ColorResolver.getDrawable(requireContext(), R.drawable.close)
        toolbar.navigationIcon = closeDrawable
        themeToolbar(closeDrawable)
    }

    private fun themeToolbar(closeDrawable: Drawable?) {
        val navigation = ThemeHelper.getInstance().defaultTheme()
        val navigationBar = navigation.default
        Themer.applyToolbarBackground("navigation_bar", toolbar, navigationBar)
        // Jackson's path never returns null, so a missing key gives empty text instead of a crash,
        // and Color.WHITE is passed as the fallback color.
        val titleColor = ThemeHelper.getInstance().parseColor(navigationBar.path("navigation_bar")
            .path("title").path("font_color")
            .asText(), Color.WHITE)
        // Tints the close icon with the same color as the title, so both match the themed bar.
        TintHelper.setTint(closeDrawable!!, titleColor)
        toolbar.setTitleTextColor(titleColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
        // Runs after initListeners, so the toolbar buttons are already wired when the presenter
        // starts pushing content.
        presenter.viewReady()
    }

    private fun initListeners() {
        toolbar.setNavigationOnClickListener {
            presenter.closeButtonClicked()
        }
    }

    override fun onStart() {
        super.onStart()

        trackEventStart()
    }

    override fun onStop() {
        super.onStop()

        trackEventStop()
    }

    private fun trackEventStart() {
        AnalyticsManager.getAnalytics().run {
            val openSourceEvent = OpenSourceEvent()
            // Tracks only when the event is trackable and no global session is active;
            // trackEventStop applies the same check to a new event of the same type.
            if (AnalyticsManager.isTrackable(openSourceEvent) && !AnalyticsManager.isGlobalSession()) {
                track(openSourceEvent)
            }
        }
    }

    private fun trackEventStop() {
        AnalyticsManager.getAnalytics().run {
            val openSourceEvent = OpenSourceEvent()
            if (AnalyticsManager.isTrackable(openSourceEvent) && !AnalyticsManager.isGlobalSession()) {
                track(openSourceEvent)
            }
        }
    }

    override fun dismissView() {
        dismiss()
    }

    /**
     * Item clicks pass only the Component to the presenter; the position is ignored.
     */
    override fun initAdapter(componentLicenses: List<ComponentLicense>) {
        val openSourceRecyclerAdapter = OpenSourceRecyclerAdapter(componentLicenses,
            object : OpenSourceRecyclerAdapter.OpenSourceAdapterListener {
            override fun onClick(item: Component, position: Int) {
                presenter.fossItemClicked(item)
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(context)
        // Adds a vertical divider between rows; it uses the RecyclerView's own context for its
        // drawable.
        recyclerView.addItemDecoration(SpacingDecoration(recyclerView.context, LinearLayoutManager.VERTICAL))
        recyclerView.adapter = openSourceRecyclerAdapter
    }

    override fun displayToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun displayFossList() {
        recyclerView.visibility = View.VISIBLE
    }

    override fun hideFossList() {
        // INVISIBLE keeps the list's layout space, while hideFossDetail uses GONE, so the web view
        // gives up its space.
        recyclerView.visibility = View.INVISIBLE
    }

    override fun displayFossDetail(htmlContent: String) {
        policyWebView.visibility = View.VISIBLE
        // The HTML is passed as plain text, not base64, with a UTF-8 MIME type and encoding.
        policyWebView.loadData(htmlContent, "text/html; charset=utf-8", "utf-8")
    }

    override fun hideFossDetail() {
        policyWebView.visibility = View.GONE
    }
}
