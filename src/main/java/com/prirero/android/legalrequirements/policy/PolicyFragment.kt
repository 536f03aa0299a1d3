/*
 * Implements the passive view of PolicyContract. On view creation it builds PolicyPresenterImpl
 * from the fragment arguments, adds the share item to the toolbar, routes WebView navigation
 * through the presenter, and then calls policyViewCreated. From then on the presenter drives the
 * fragment through the view methods, which render into the binding or open the chooser, custom tab
 * or alert.
 */
package com.prirero.android.legalrequirements.policy

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bayer.ph.bayerspotme.R
import com.prirero.android.databinding.PolicyDialogBinding
import core.CustomTabArguments
import java.io.File

/** Shows a legal document (arguments of [PolicyPresenterImpl]) in a web view, with its title and a PDF-share item. */
class PolicyFragment : Fragment(), PolicyContract.PolicyView {

    private var _binding: PolicyDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding get() = _binding!!

    private lateinit var presenter: PolicyContract.PolicyPresenter
    private lateinit var shareItem: MenuItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PolicyDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = PolicyPresenterImpl(this, arguments)
        // shareItem and the WebViewClient are set before policyViewCreated because the presenter
        // may toggle the share icon or load a page from that call. Without this order, the
        // lateinit item would still be unset when the presenter uses it.
        shareItem = binding.toolbar.menu.add(0, R.id.policy_share_pdf, 0, R.string.policy_share_pdf_title)
            .setIcon(android.R.drawable.ic_menu_share)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            .setOnMenuItemClickListener { presenter.shareMenuItemClicked(); true }
        binding.webview.webViewClient = object : WebViewClient() {
            // Returning the presenter's answer lets it take over links, while false lets the
            // WebView follow them itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
                presenter.onOverrideUrlLoading(request.url.toString())
        }
        presenter.policyViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun showToolbarTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun loadUrl(url: String) = binding.webview.loadUrl(url)

    /**
     * Relative links in the HTML resolve against baseUrl, and no history URL is given.
     */
    override fun loadUrlWithData(baseUrl: String, data: String) =
        binding.webview.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null)

    override fun loadUrlInCustomTabs(url: String) =
        findNavController().navigate(R.id.to_custom_tab, CustomTabArguments.fromUri(url))

    override fun showPdfSharingIcon() {
        shareItem.isVisible = true
    }

    override fun hidePdfSharingIcon() {
        shareItem.isVisible = false
    }

    override fun sharePdfFile(pdfFile: File) {
        // FileProvider only serves files under the paths configured for this authority and throws
        // IllegalArgumentException for any other file.
        val uri = FileProvider.getUriForFile(requireContext(), FILE_PROVIDER_AUTHORITY, pdfFile)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, null))
    }

    override fun showOfflineAlertDialog(alertDialogTitle: String, alertDialogMessage: String, alertDialogOkButtonText: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(alertDialogTitle)
            .setMessage(alertDialogMessage)
            .setPositiveButton(alertDialogOkButtonText, null)
            .show()
    }

    companion object {
        /** The app's FileProvider (the cache paths the legal PDFs are saved in). */
        private const val FILE_PROVIDER_AUTHORITY = "com.example.eventapp.fileprovider"
    }
}
