/*
 * Builds a PDF viewer from plain Android views and lets PdfPresenter drive it through the
 * PdfViewerControls overrides, which mostly switch view visibility and record listeners and
 * controllers. onCreateView creates every view; the toolbar row stays detached until addToolbar.
 * onViewCreated creates and sets up the presenter, then opens the file on the IO dispatcher and
 * reports success or failure to the registered DocumentListeners. Page changes, page clicks and
 * creation-mode changes go out to the listener lists, each walked over a copy, so a listener can
 * unregister during its own callback. Search, thumbnails and the grid stay empty until their
 * set*Document methods supply a document.
 */
package com.prirero.android.pdf.showpdf

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.PdfPresenter
import app.QnAClickListener
import app.SearchBar
import app.SearchBarClickListener
import app.ToolbarActions
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.NoteAnnotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager
import common.AppLogger
import common.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.EditClickListener
import o.GridClickListener
import o.PdfViewerView
import o.ShareClickListener

/**
 * The PDF viewer screen, the view of the first commit's app.PdfPresenter (o.PdfViewerView.PdfViewerControls): opens the
 * loaded file through PSPDFKit's document loader (a stand-in that renders nothing) and shows the doc's title, the page,
 * the toolbar (the first commit's app.SearchBar holder and its click listeners), the thumbnail bar, the search view,
 * the page grid and the annotation creation view (a note's text, added to the shown page).
 */
class ShowPdfFragment : Fragment(), PdfViewerView.PdfViewerControls, ToolbarActions.Listener {

    /** The open document, once loaded. */
    var document: PdfDocument? = null
        /**
         * Only the load coroutine assigns this. It stays null until the open finishes, and stays
         * null if the open fails.
         */
        private set

    /** The toolbar's buttons: edit, grid, Q&A, search and share (in the Listener's order). */
    lateinit var toolbar: SearchBar
        /**
         * Assigned in onCreateView; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        private set

    /**
     * Null until onViewCreated; every toolbar callback uses ?., so a tap before then does nothing.
     */
    private var presenter: PdfPresenter? = null
    /**
     * Zero-based index of the shown page. The counter shows it plus one, and addNote and page
     * clicks use it.
     */
    private var pageIndex = 0
    private var textHighlightEnabled = false
    /**
     * Listeners are kept in registration order. A listener added twice is called twice, and remove
     * drops only its first occurrence.
     */
    private val documentListeners = mutableListOf<DocumentListener>()
    private val creationListeners = mutableListOf<AnnotationManager.OnAnnotationCreationModeChangeListener>()
    private val editingListeners = mutableListOf<AnnotationManager.OnAnnotationEditingModeChangeListener>()
    private val textSelectionListeners = mutableListOf<TextSelectionManager.OnTextSelectionModeChangeListener>()
    /**
     * The same instance goes to every creation-mode listener on both enter and exit.
     */
    private val creationController = object : AnnotationCreationController {}
    /**
     * Set by bindAnnotationCreationController and cleared by unbindAnnotationCreationController.
     */
    private var boundCreationController: AnnotationCreationController? = null

    /**
     * All of these are created in onCreateView, so any control method called before then throws.
     */
    private lateinit var root: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var toolbarView: LinearLayout
    private lateinit var pagesView: TextView
    private lateinit var thumbnailBar: LinearLayout
    private lateinit var searchView: LinearLayout
    private lateinit var searchResults: LinearLayout
    private lateinit var gridView: GridLayout
    private lateinit var creationView: LinearLayout
    private lateinit var noteText: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Created before the buttons because each click listener below is given this holder.
        toolbar = SearchBar(this)
        toolbarView = LinearLayout(context)
        // Adds each icon to toolbarView in call order and returns it for a holder slot, so the
        // calls below fix the on-screen order: edit, grid, Q&A, search, share.
        fun button(icon: Int, label: String, listener: View.OnClickListener) = ImageView(context).apply {
            setImageResource(icon)
            contentDescription = label
            setOnClickListener(listener)
            toolbarView.addView(this)
        }
        // Slot names differ from the buttons: backButton holds edit, clearButton grid, iconView
        // Q&A, searchButton search, voiceButton share. The enable and disable methods rely on this
        // mapping.
        toolbar.backButton = button(android.R.drawable.ic_menu_edit, "edit", EditClickListener(toolbar))
        toolbar.clearButton = button(android.R.drawable.ic_menu_gallery, "grid", GridClickListener(toolbar))
        toolbar.iconView = button(android.R.drawable.ic_menu_help, "qna", QnAClickListener(toolbar))
        toolbar.searchButton = button(android.R.drawable.ic_menu_search, "search", SearchBarClickListener(toolbar))
        toolbar.voiceButton = button(android.R.drawable.ic_menu_share, "share", ShareClickListener(toolbar))
        // SearchWatcher fills this with one row per matching page. The enclosing search view
        // starts GONE and appears only through showSearchView.
        searchResults = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        searchView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            addView(EditText(context).apply { addTextChangedListener(SearchWatcher()) })
            addView(searchResults)
        }
        noteText = EditText(context)
        // Starts hidden. "Add note" adds the note but leaves the view open; "Done" hides it and
        // notifies the exit.
        creationView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            addView(noteText)
            addView(Button(context).apply { text = "Add note"; setOnClickListener { addNote() } })
            addView(Button(context).apply { text = "Done"; setOnClickListener { hideCreationView() } })
        }
        // Child order is title, counter, thumbnail bar, search, grid, creation view. addToolbar
        // later inserts the toolbar at index 1, directly under the title.
        root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            titleView = TextView(context).also { addView(it) }
            pagesView = TextView(context).also { addView(it) }
            thumbnailBar = LinearLayout(context).also { addView(it) }
            addView(searchView)
            // Three columns make page cells wrap every third page: 7 pages give rows 1–3, 4–6 and
            // 7.
            gridView = GridLayout(context).apply { columnCount = 3; visibility = View.GONE }.also { addView(it) }
            addView(creationView)
        }
        // A tap on the counter reports a page click for the shown page, with the last three
        // arguments null. Before the document loads it does nothing.
        pagesView.setOnClickListener { document?.let { doc -> documentListeners.toList().forEach { it.onPageClick(doc, pageIndex, null, null, null) } } }
        return root
    }

    /**
     * setup() runs synchronously before the load is launched, so any listener it registers is
     * present when the load result is broadcast.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing or differently typed value becomes null, which the presenter receives as is.
        val navDoc = args.getSerializable(NAV_DOC_ARG) as? DocumentNavDoc
        presenter = PdfPresenter(this, navDoc).also { it.setup() }
        // Without a URI the presenter is still set up, but document stays null, so page, note and
        // search actions return early.
        val uri = args.getParcelable<Uri>(PDF_URI_ARG) ?: return
        val context = requireContext().applicationContext
        // The coroutine is tied to the view lifecycle. If the view is destroyed mid-load, it is
        // cancelled before anything is assigned or broadcast.
        viewLifecycleOwner.lifecycleScope.launch {
            val loaded = try {
                // Only the open runs on the IO dispatcher; the rest of the block resumes on the
                // main thread, where views may be touched.
                withContext(Dispatchers.IO) { PdfDocumentLoader.openDocument(context, uri) }
            } catch (e: Exception) {
                // Any Exception from the open is logged and sent to listeners as
                // onDocumentLoadFailed, and the result becomes null.
                AppLogger.report(e, "Unable to open the PDF")
                documentListeners.toList().forEach { it.onDocumentLoadFailed(e) }
                null
            }
            // Assigned before showPage, which returns early while document is null.
            document = loaded
            if (loaded != null) {
                // Page 0 is shown first, so listeners receive onPageChanged(doc, 0) before
                // onDocumentLoaded.
                showPage(0)
                documentListeners.toList().forEach { it.onDocumentLoaded(loaded) }
            }
        }
    }

    override fun onDestroyView() {
        // The presenter unbinds while this fragment's view fields are still set, before super
        // tears the view down.
        presenter?.unbindControllers()
        super.onDestroyView()
    }

    /** Shows a page and tells the document listeners. */
    private fun showPage(index: Int) {
        // No bounds check here; the callers pass indices from 0 until pageCount. For example,
        // index 2 of a 10-page file shows "3 / 10".
        val doc = document ?: return
        pageIndex = index
        pagesView.text = "${index + 1} / ${doc.pageCount}"
        documentListeners.toList().forEach { it.onPageChanged(doc, index) }
    }

    /** The creation view's "Add note": the typed text as a note on the shown page. */
    private fun addNote() {
        val doc = document ?: return
        // The note goes into a fixed square from 30 to 60 on both axes on the shown page, whatever
        // the page size. An empty field still adds a note with empty text.
        val note = NoteAnnotation(pageIndex, RectF(NOTE_SIZE, NOTE_SIZE, 2 * NOTE_SIZE, 2 * NOTE_SIZE), noteText.text.toString(), "Note")
        doc.annotationProvider.addAnnotationToPage(note)
        // Clears the field for the next note; the creation view stays open.
        noteText.setText("")
    }

    /** The search view's query: each page whose text holds it is a result; a result's tap shows its page. */
    private inner class SearchWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Old results are removed first, so they vanish even when there is no search document
            // or the query is blank.
            searchResults.removeAllViews()
            // Reads searchDocument, not document, so nothing is found until
            // setModularSearchViewDocument has run.
            val doc = searchDocument ?: return
            val query = s.toString().trim()
            // The query is trimmed, so a whitespace-only query leaves the list empty.
            if (query.isEmpty()) return
            for (page in 0 until doc.pageCount) {
                // Case-insensitive substring match over each page's text; each edit re-reads every
                // page. A query of "intro" matches "INTRODUCTION", and each matching page is
                // listed once, numbered from 1.
                if (!doc.getPageText(page).contains(query, ignoreCase = true)) continue
                searchResults.addView(TextView(requireContext()).apply {
                    text = "${page + 1}"
                    // The result shows its page in document, not searchDocument, then closes the
                    // search view. The list stays for the next time the view opens.
                    setOnClickListener { showPage(page); hideSearchView() }
                })
            }
        }
    }

    /**
     * Set only by setModularSearchViewDocument; it can be a different object from document.
     */
    private var searchDocument: PdfDocument? = null

    // ToolbarActions.Listener: the toolbar's buttons.
    override fun onEditClicked() { presenter?.onCreationRequested() }
    /**
     * Each tap is forwarded to the presenter and ignored until onViewCreated has created it.
     */
    override fun onGridClicked() { presenter?.toggleGrid() }
    override fun onQnAClicked() {}
    override fun onSearchClicked() { presenter?.toggleSearch() }
    override fun onShareClicked() { presenter?.share() }

    // PdfViewerView.PdfViewerControls: what the presenter asks of the screen.
    override fun showCreationView() {
        // No visibility check here, so a second call notifies enter a second time.
        creationView.visibility = View.VISIBLE
        creationListeners.toList().forEach { it.onEnterAnnotationCreationMode(creationController) }
    }

    override fun hideCreationView() {
        // This guard makes hiding idempotent: listeners get the exit only when the view was
        // visible, so tapping "Done" on a hidden view sends nothing.
        if (!isCreationViewVisible()) return
        creationView.visibility = View.GONE
        creationListeners.toList().forEach { it.onExitAnnotationCreationMode(creationController) }
    }

    override fun isCreationViewVisible() = creationView.visibility == View.VISIBLE
    override fun showSearchView() { searchView.visibility = View.VISIBLE }
    override fun hideSearchView() { searchView.visibility = View.GONE }
    override fun isSearchViewVisible() = searchView.visibility == View.VISIBLE
    override fun showGridView() { gridView.visibility = View.VISIBLE }
    override fun hideGridView() { gridView.visibility = View.GONE }
    override fun isGridViewVisible() = gridView.visibility == View.VISIBLE
    override fun enableTextHighlight() { textHighlightEnabled = true }
    override fun disableTextHighlight() { textHighlightEnabled = false }
    /**
     * The parent check stops a second insert, which would throw because the view already has a
     * parent. Index 1 places the toolbar under the title.
     */
    override fun addToolbar() { if (toolbarView.parent == null) root.addView(toolbarView, 1) }
    override fun showToolbar() { toolbarView.visibility = View.VISIBLE }
    override fun hideToolbar() { toolbarView.visibility = View.GONE }
    /**
     * Has no effect when the toolbar is not attached.
     */
    override fun removeToolbar() { root.removeView(toolbarView) }
    /**
     * A detached toolbar counts as hidden even while its own visibility is VISIBLE.
     */
    override fun isToolbarVisible() = toolbarView.parent != null && toolbarView.visibility == View.VISIBLE
    override fun showThumbnailBar() { thumbnailBar.visibility = View.VISIBLE }
    override fun isThumbnailBarVisible() = thumbnailBar.visibility == View.VISIBLE
    override fun hideThumbnailBar() { thumbnailBar.visibility = View.GONE }

    override fun setToolbarTitle(title: String?) {
        // A non-null title goes through the translator; null shows empty text.
        titleView.text = title?.let { ServiceLocator.translator().translate(it) } ?: ""
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun registerDocumentListener(listener: DocumentListener) { documentListeners.add(listener) }
    override fun unregisterDocumentListener(listener: DocumentListener) { documentListeners.remove(listener) }
    override fun registerTextSelectionModeChangeListener(listener: TextSelectionManager.OnTextSelectionModeChangeListener) { textSelectionListeners.add(listener) }
    override fun registerAnnotationCreationModeChangeListener(listener: AnnotationManager.OnAnnotationCreationModeChangeListener) { creationListeners.add(listener) }
    override fun registerAnnotationEditingModeChangeListener(listener: AnnotationManager.OnAnnotationEditingModeChangeListener) { editingListeners.add(listener) }
    override fun unregisterTextSelectionModeChangeListener(listener: TextSelectionManager.OnTextSelectionModeChangeListener) { textSelectionListeners.remove(listener) }
    override fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationManager.OnAnnotationCreationModeChangeListener) { creationListeners.remove(listener) }
    override fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationManager.OnAnnotationEditingModeChangeListener) { editingListeners.remove(listener) }

    /**
     * Does not rerun the current query; results change on the next edit of the field.
     */
    override fun setModularSearchViewDocument(document: PdfDocument) { searchDocument = document }

    /** The thumbnail bar: one page number a page; a tap shows the page. */
    override fun setThumbnailBarDocument(document: PdfDocument) = fillPages(thumbnailBar, document, hideAfter = false)

    /** The grid: one cell a page; a tap shows the page and closes the grid. */
    override fun setThumbnailGridDocument(document: PdfDocument) = fillPages(gridView, document, hideAfter = true)

    private fun fillPages(container: ViewGroup, document: PdfDocument, hideAfter: Boolean) {
        // Clearing first makes repeated calls replace the cells rather than append to them.
        container.removeAllViews()
        for (page in 0 until document.pageCount) {
            container.addView(TextView(requireContext()).apply {
                text = "${page + 1}"
                // setPadding takes pixels, so cells have 16 px on each side whatever the screen
                // density.
                setPadding(16, 16, 16, 16)
                // Only the grid closes after a tap (hideAfter true); the thumbnail bar stays.
                setOnClickListener { showPage(page); if (hideAfter) hideGridView() }
            })
        }
    }

    override fun bindTextSelectionController(controller: TextSelectionController) {}
    override fun bindAnnotationCreationController(controller: AnnotationCreationController) { boundCreationController = controller }
    override fun bindAnnotationEditingController(controller: AnnotationEditingController) {}
    override fun unbindTextSelectionController() {}
    override fun unbindAnnotationCreationController() { boundCreationController = null }
    override fun unbindAnnotationEditingController() {}

    override fun lockScreenInPortraitMode() {
        // requireActivity throws once the fragment is detached, while clearScreenOrientationMode
        // uses activity?. and then does nothing.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun clearScreenOrientationMode() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun disableQnA() { toolbar.iconView.visibility = View.GONE }
    override fun enableSearch() { toolbar.searchButton.visibility = View.VISIBLE }
    override fun disableSearch() { toolbar.searchButton.visibility = View.GONE }
    override fun enableSharing() { toolbar.voiceButton.visibility = View.VISIBLE }
    override fun disableSharing() { toolbar.voiceButton.visibility = View.GONE }
    override fun enableEdit() { toolbar.backButton.visibility = View.VISIBLE }
    override fun disableEdit() { toolbar.backButton.visibility = View.GONE }
    override fun enableGrid() { toolbar.clearButton.visibility = View.VISIBLE }
    override fun disableGrid() { toolbar.clearButton.visibility = View.GONE }

    /** Shares the loaded file (its content URI) with the document's title. */
    override fun showShareView(documentUri: String) {
        // The file sent is always the argument URI; documentUri only fills the subject and the
        // chooser title. Without the URI, nothing is shared.
        val uri = requireArguments().getParcelable<Uri>(PDF_URI_ARG) ?: return
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_SUBJECT, documentUri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, documentUri))
    }

    /** The annotations are not drawn (the stand-in renders nothing): a change needs no redraw. */
    override fun notifyAnnotationHasChanged(annotation: Annotation) {}

    companion object {
        /**
         * Keys shared by newBundleWithPdfFileUriAndNavDoc and the reads in onViewCreated and
         * showShareView.
         */
        const val PDF_URI_ARG = "pdf_file_uri"
        const val NAV_DOC_ARG = "nav_doc"
        /**
         * Both the offset and the side length of the note square.
         */
        private const val NOTE_SIZE = 30f

        /** The arguments of the viewer: the local file's URI and the nav doc it came from (null for a direct PDF). */
        @JvmStatic
        fun newBundleWithPdfFileUriAndNavDoc(uri: Uri, navDoc: DocumentNavDoc?): Bundle = Bundle().apply {
            putParcelable(PDF_URI_ARG, uri)
            // A null navDoc is stored as null, and onViewCreated's cast then yields null.
            putSerializable(NAV_DOC_ARG, navDoc)
        }
    }
}
