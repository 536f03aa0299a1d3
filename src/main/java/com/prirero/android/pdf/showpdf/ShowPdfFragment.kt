package com.prirero.android.pdf.showpdf

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.PdfDocumentLoader
import common.AppLogger
import common.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The PDF viewer screen: opens the loaded file through PSPDFKit's document loader and shows it under the doc's title. */
class ShowPdfFragment : Fragment() {

    /** The open document, once loaded. */
    var document: PdfDocument? = null
        private set

    private var titleView: TextView? = null
    private var pagesView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            titleView = TextView(context).also { addView(it) }
            pagesView = TextView(context).also { addView(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val navDoc = args.getSerializable(NAV_DOC_ARG) as? DocumentNavDoc
        titleView?.text = navDoc?.title?.let { ServiceLocator.translator().translate(it) } ?: ""
        val uri = args.getParcelable<Uri>(PDF_URI_ARG) ?: return
        val context = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            val loaded = try {
                withContext(Dispatchers.IO) { PdfDocumentLoader.openDocument(context, uri) }
            } catch (e: Exception) {
                AppLogger.report(e, "Unable to open the PDF")
                null
            }
            document = loaded
            pagesView?.text = loaded?.let { "1 / ${it.pageCount}" } ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        titleView = null
        pagesView = null
    }

    companion object {
        const val PDF_URI_ARG = "pdf_file_uri"
        const val NAV_DOC_ARG = "nav_doc"

        /** The arguments of the viewer: the local file's URI and the nav doc it came from (null for a direct PDF). */
        @JvmStatic
        fun newBundleWithPdfFileUriAndNavDoc(uri: Uri, navDoc: DocumentNavDoc?): Bundle = Bundle().apply {
            putParcelable(PDF_URI_ARG, uri)
            putSerializable(NAV_DOC_ARG, navDoc)
        }
    }
}
