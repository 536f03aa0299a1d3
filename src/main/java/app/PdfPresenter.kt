/*
 * Presents a PDF document and adapts its viewer to the permissions carried by an optional navDoc,
 * and syncs highlight and note annotations with the event repository. The flow is setup, which
 * registers this object as every listener and turns features on or off from navDoc's flags, then
 * onDocumentLoaded, which stores the document and replays stored highlights, then notes. When
 * creation or editing mode ends with changes, saveAnnotations turns the document's annotations
 * into a map with buildDocumentMap and posts it. Setup must run before anything reads prefs. Most
 * handlers also expect onDocumentLoaded to have set document first.
 */
package app

import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import app.PdfContract.PdfToolbarListener
import com.pspdfkit.annotations.Annotation as PdfAnnotationItem
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.HighlightAnnotation
import com.pspdfkit.annotations.NoteAnnotation
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.listeners.DocumentListener as PdfDocumentListener
import com.pspdfkit.preferences.PSPDFKitPreferences as PrefsStore
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationCreationModeChangeListener as AnnotationCreationModeListener
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationEditingModeChangeListener as AnnotationEditingModeListener
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager.OnTextSelectionModeChangeListener as TextSelectionModeListener
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.pdf.PdfAnnotation
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.pdf.PdfAnnotationType
import com.prirero.android.models.pdf.PdfRect
import com.prirero.android.models.pdf.QuadPoints
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.ShareDocumentEvent
import o.ConfigHolder as UuidProvider
import o.PdfViewerView.PdfViewerControls as PdfView
import java.io.IOException
import java.util.EnumSet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the toolbar contract and four viewer listener interfaces. The viewer calls back into
 * these overrides once setup has registered them.
 */
class PdfPresenter(
    private val view: PdfView,
    private val navDoc: DocumentNavDoc?
) : PdfToolbarListener,
    PdfDocumentListener,
    AnnotationCreationModeListener,
    AnnotationEditingModeListener,
    TextSelectionModeListener {

    /**
     * Assigned only in setup. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: PrefsStore
    private val application: MainApplication
    /**
     * Set by saveViewState and cleared by restoreViewState, so a grid that was open is reopened
     * once after a state save.
     */
    private var gridWasOpen = false
    private var searchWasOpen = false
    /**
     * Zero-based page index kept current by onPageChanged. onCreationRequested reads it to decide
     * whether text highlighting is possible.
     */
    private var currentPage: Int = 0
    /**
     * Set in onDocumentLoaded. onCreationRequested and both mode-exit handlers read it without an
     * isInitialized check, so they rely on a loaded document.
     */
    private lateinit var document: PdfDocument

    /**
     * Services are initialised before the application instance is fetched.
     */
    init {
        AppServices.initialize()
        this.application = MainApplication.getInstance()
    }

    /**
     * Recreates each stored TEXT annotation as a 30-unit square note with yellow colour, shown on
     * the page before the stored 1-based number. For example, notePosX 100 and notePosY 200 on
     * page 3 give RectF(100, 200, 130, 230) on page index 2. If either coordinate is null, the
     * note is placed at (0, 0, 30, 30).
     */
    private suspend fun addNotes(pdfDocument: PdfDocument, pdfAnnotationDocument: PdfAnnotationDocument) {

        val maxSize = 30f

        pdfAnnotationDocument.annotations.filter {
            it.type == PdfAnnotationType.TEXT.stringValue
        }.forEach { pdfAnnotation ->

            val rect = if (pdfAnnotation.notePosX == null || pdfAnnotation.notePosY == null) {
                RectF(0f, 0f, maxSize, maxSize)
            } else {
                RectF(pdfAnnotation.notePosX, pdfAnnotation.notePosY, pdfAnnotation.notePosX + maxSize, pdfAnnotation.notePosY + maxSize)
            }
            // The note's title argument is the fixed string "Note". The stored contents become its
            // text.
            val pdfiumSDKAnnotation =
                NoteAnnotation(pdfAnnotation.page - 1
                    , rect
                    , pdfAnnotation.contents
                    , "Note")

            pdfiumSDKAnnotation.setColor(Color.YELLOW)
            pdfDocument.annotationProvider.addAnnotationToPage(pdfiumSDKAnnotation)

            // notifyChanged reaches the view, so it is run on the main dispatcher whatever context
            // the caller uses.
            withContext(Dispatchers.Main) {
                notifyChanged(pdfiumSDKAnnotation)
            }

        }
    }

    /**
     * Recreates each stored HIGHLIGHT annotation with at most one rectangle. If highlightPdfRect
     * is null, the highlight is still added, with an empty rectangle list.
     */
    private suspend fun addHighlights(pdfDocument: PdfDocument, pdfAnnotationDocument: PdfAnnotationDocument) {

        pdfAnnotationDocument.annotations.filter {
            it.type == PdfAnnotationType.HIGHLIGHT.stringValue
        }.forEach { pdfAnnotation ->

            val rectFS = mutableListOf<RectF>()

            pdfAnnotation.highlightPdfRect?.let {
                // The top of the RectF takes upperRightY and the bottom takes lowerLeftY. For
                // example, lower-left (10, 20) and upper-right (110, 40) give RectF(10, 40, 110,
                // 20).
                rectFS.add(RectF(it.lowerLeftX, it.upperRightY, it.upperRightX, it.lowerLeftY))
            }

            val highlightAnnotation = HighlightAnnotation(pdfAnnotation.page -1, rectFS)
            highlightAnnotation.setColor(Color.YELLOW)
            highlightAnnotation.contents = pdfAnnotation.contents
            pdfDocument.annotationProvider.addAnnotationToPage(highlightAnnotation)
            withContext(Dispatchers.Main) {
                notifyChanged(highlightAnnotation)
            }
        }
    }

    /**
     * Removes the bindings, the toolbar and the four listeners only when a document is loaded and
     * has no unsaved changes. Otherwise they stay in place. The orientation mode is cleared in
     * every case.
     */
    override fun unbindControllers() {
        if (::document.isInitialized && !document.wasModified()) {
            view.unbindAnnotationEditingController()
            view.unbindAnnotationCreationController()
            view.unbindTextSelectionController()
            view.removeToolbar()
            unregisterListeners()
        }

        view.clearScreenOrientationMode()
    }

    /**
     * Undoes the four registrations made in setup.
     */
    private fun unregisterListeners() {
        view.unregisterDocumentListener(this)
        view.unregisterAnnotationCreationModeChangeListener(this)
        view.unregisterAnnotationEditingModeChangeListener(this)
        view.unregisterTextSelectionModeChangeListener(this)
    }

    /**
     * Closes the grid and the creation view first, so search is the only overlay left open or none
     * is.
     */
    override fun toggleSearch() {
        view.hideGridView()
        view.hideCreationView()
        if (view.isSearchViewVisible()) {
            view.hideSearchView()
        } else {
            view.showSearchView()
        }
    }

    /**
     * Mirrors toggleSearch: the search and creation views close before the grid is toggled.
     */
    override fun toggleGrid() {
        view.hideSearchView()
        view.hideCreationView()
        if (view.isGridViewVisible()) {
            view.hideGridView()
        } else {
            view.showGridView()
        }
    }

    /**
     * Closes the other overlays and the toolbar before showing the creation view. Text
     * highlighting is offered only when the current page has at least one character of extracted
     * text.
     */
    override fun onCreationRequested() {
        view.hideSearchView()
        view.hideGridView()
        view.hideToolbar()
        view.showCreationView()

        val pageText = document.getPageText(currentPage)
        if (pageText.length > 0) {
            view.enableTextHighlight()
        } else {
            view.disableTextHighlight()
        }
    }

    /**
     * Does nothing until a document has loaded.
     */
    override fun share() {
        if (::document.isInitialized) {
            var title = ""
            // Pending edits are written before sharing. IO and licence failures are only logged,
            // so the share view still opens.
            try {
                document.saveIfModified()
            } catch (e: IOException) {
                Logger.error(e.message)
            } catch (e: InvalidPSPDFKitLicenseException) {
                Logger.error(e.message)
            }

            val nodeUrl = UuidProvider.getInstance()
            val variableKey: Event = ShareDocumentEvent(navDoc)
            // The share event is sent only when that event is allowed and the user has not opted
            // out.
            if (UuidProvider.isEventAllowed(variableKey) && !UuidProvider.isOptedOut()) {
                nodeUrl.send(variableKey)
            }

            // The share title falls back to the empty string when there is no navDoc or it has no
            // title.
            if (navDoc != null && navDoc.title != null) {
                title = navDoc.title!!
            }

            view.showShareView(title)
        }
    }

    /**
     * Closes at most one overlay per call, in the order creation view, grid, search. Returns true
     * only if something was closed, so a caller can tell whether anything changed.
     */
    override fun hideOverlays(): Boolean {

        if (view.isCreationViewVisible()) {
            view.hideCreationView()
            return true
        }

        if (view.isGridViewVisible()) {
            view.hideGridView()
            return true
        }
        if (view.isSearchViewVisible()) {
            view.hideSearchView()
            return true
        }
        return false
    }

    /**
     * Records only the grid and search views. An open creation view is closed and not recorded, so
     * restoreViewState never brings it back.
     */
    override fun saveViewState() {
        if (view.isGridViewVisible()) {
            gridWasOpen = true
        }

        if (view.isSearchViewVisible()) {
            searchWasOpen = true
        }

        if (view.isCreationViewVisible()) {
            view.hideCreationView()
        }
    }

    /**
     * Reopens each recorded overlay and clears its flag. If both flags were set, both views are
     * shown.
     */
    override fun restoreViewState() {
        if (gridWasOpen) {
            gridWasOpen = false
            view.showGridView()
        }
        if (searchWasOpen) {
            searchWasOpen = false
            view.showSearchView()
        }
    }

    /**
     * Gives the document to the thumbnail bar, the search view and the thumbnail grid before
     * storing it.
     */
    override fun onDocumentLoaded(pdfDocument: PdfDocument) {

        view.setThumbnailBarDocument(pdfDocument)
        view.setModularSearchViewDocument(pdfDocument)
        view.setThumbnailGridDocument(pdfDocument)
        document = pdfDocument
        // Without a navDoc a warning is logged. With a navDoc that allows no annotations the user
        // sees a toast. Stored annotations are restored only in the remaining case.
        if (navDoc == null) {
            Logger.warn("Annotations not allowed")
        } else if (navDoc.isAnyAnnotationsAllowed()) {
            if (navDoc != null) {
                val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
                    Logger.error(e)
                }

                // A fresh scope with its own Job on the main dispatcher runs the fetch. The
                // handler logs any exception from the fetch or from adding the annotations.
                CoroutineScope(Job() + Dispatchers.Main).launch(coroutineExceptionHandler) {
                    // Put the stored highlights and notes back onto the opened document
                    val pdfAnnotationDocument = AppServices.getEventRepository().getAnnotationDocument(navDoc)
                    if (pdfAnnotationDocument != null) {
                        // Highlights are added before notes, and each is notified to the view as
                        // soon as it is added.
                        addHighlights(pdfDocument, pdfAnnotationDocument)
                        addNotes(pdfDocument, pdfAnnotationDocument)
                    }
                }
            }
        } else {
            view.showToastMessage("Annotations not allowed")
        }

        // A one-page document has its thumbnail bar hidden whatever the navDoc flags say.
        if (document.getPageCount() == 1) {
            view.hideThumbnailBar()
        }
    }

    /**
     * Posts the current annotations for navDoc's document. It does nothing without a navDoc, and
     * it runs asynchronously, so callers carry on before the request finishes.
     */
    private fun saveAnnotations(pdfDocument: PdfDocument) {
        if (navDoc != null) {
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
                Logger.error(e)
            }

            CoroutineScope(Job() + Dispatchers.Main).launch(coroutineExceptionHandler) {
                val prireRoEvent = AppServices.getEventRepository().prireRoEvent
                val nodeUrl = prireRoEvent.nodeUrl
                val eid = prireRoEvent.eid
                val docId = navDoc.docId
                // The annotation endpoint for this event and document (the hidden builder's class
                // lookup can only throw: common.NodeUrls builds it).
                val annotationUrl: String? = common.NodeUrls.pdfAnnotations(nodeUrl, eid, docId)
                // The map built from the document goes in the request body under the key "doc".
                val addTokenToUrl = buildDocumentMap(pdfDocument)
                val createAnnotation: NetworkResult<PdfAnnotationAnswer> =
                    AppServices.getEventRepository().createAnnotation(annotationUrl!!, mutableMapOf(("doc" to addTokenToUrl)))

                when(createAnnotation) {
                    is NetworkResult.Success -> {
                        val pdfAnnotationAnswer: PdfAnnotationAnswer = createAnnotation.data

                        // Storing the returned id means the next buildDocumentMap call adds _id
                        // and fp_ext_id for this document.
                        if (pdfAnnotationAnswer.documentStatus == "created") {
                            navDoc.docId = pdfAnnotationAnswer.documentId
                        }
                    }

                    is NetworkResult.Error -> {
                        // On failure the user sees a toast and the exception is logged.
                        // navDoc.docId is left as it was.
                        view.showToastMessage("Error while trying to save the pdf annotations")
                        Logger.error(createAnnotation.exception)
                    }

                    NetworkResult.Loading -> {}
                }
            }
        }
    }

    /**
     * Returning true lets every save go ahead.
     */
    override fun onDocumentSave(
        pdfDocument: PdfDocument, saveOptions: DocumentSaveOptions
    ): Boolean {
        return true
    }

    /**
     * Each save outcome below ends in unbindControllers, which tears things down only when the
     * document reports no modifications.
     */
    override fun onDocumentSaved(pdfDocument: PdfDocument) {
        unbindControllers()
    }

    override fun onDocumentSaveFailed(pdfDocument: PdfDocument, throwable: Throwable) {
        Logger.debug("onDocumentSaveFailed: ${throwable.message}")
        unbindControllers()
    }

    override fun onDocumentSaveCancelled(pdfDocument: PdfDocument) {
        unbindControllers()
    }

    /**
     * While the creation view is open, the click is consumed and nothing toggles. Otherwise the
     * toolbar is toggled and false is returned, so the click is not consumed.
     */
    override fun onPageClick(
        pdfDocument: PdfDocument,
        p1: Int,
        motionEvent: MotionEvent?,
        p3: PointF?,
        pdfAnnotationItem: PdfAnnotationItem?
    ): Boolean {
        if (view.isCreationViewVisible()) {
            return true
        }

        if (view.isToolbarVisible()) {
            view.hideToolbar()
        } else {
            view.showToolbar()
        }

        // The thumbnail bar toggles only when there is no navDoc or navDoc enables the page bar.
        if (navDoc == null) {
            if (view.isThumbnailBarVisible()) {
                view.hideThumbnailBar()
            } else {
                view.showThumbnailBar()
            }
        } else if (navDoc.isPageBarEnabled()) {
            if (view.isThumbnailBarVisible()) {
                view.hideThumbnailBar()
            } else {
                view.showThumbnailBar()
            }
        }

        return false
    }

    override fun onDocumentLoadFailed(throwable: Throwable) {
    }

    override fun onDocumentClick(): Boolean {
        return false
    }

    /**
     * pageIndex is zero-based, matching the argument of getPageText in onCreationRequested.
     */
    override fun onPageChanged(document: PdfDocument, pageIndex: Int) {
        currentPage = pageIndex
    }

    override fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scale: Float) {
    }

    override fun onPageUpdated(document: PdfDocument, pageIndex: Int) {
    }

    /**
     * The toolbar is hidden while the creation controller is bound.
     */
    override fun onEnterAnnotationCreationMode(
        annotationCreationController: AnnotationCreationController
    ) {
        view.bindAnnotationCreationController(annotationCreationController)
        view.hideToolbar()
    }

    override fun onChangeAnnotationCreationMode(
        annotationCreationController: AnnotationCreationController
    ) {
    }

    /**
     * Changed annotations are uploaded when creation mode ends. The upload is launched before the
     * unbind and does not delay it.
     */
    override fun onExitAnnotationCreationMode(
        annotationCreationController: AnnotationCreationController
    ) {
        if (document.wasModified()) {
            saveAnnotations(document)
        }
        view.unbindAnnotationCreationController()
        view.showToolbar()
    }

    /**
     * The thumbnail bar is shown here even when setup hid it because of navDoc's page-bar setting.
     */
    override fun onEnterAnnotationEditingMode(
        annotationEditingController: AnnotationEditingController
    ) {
        view.bindAnnotationEditingController(annotationEditingController)

        view.hideToolbar()
        view.showThumbnailBar()
    }

    override fun onChangeAnnotationEditingMode(
        annotationEditingController: AnnotationEditingController
    ) {
    }

    /**
     * Uses the same save-then-unbind order as onExitAnnotationCreationMode.
     */
    override fun onExitAnnotationEditingMode(
        annotationEditingController: AnnotationEditingController
    ) {
        if (document.wasModified()) {
            saveAnnotations(document)
        }
        view.unbindAnnotationEditingController()
        view.showToolbar()
    }

    /**
     * Text selection binds its controller the same way editing does, but its exit triggers no
     * save.
     */
    override fun onEnterTextSelectionMode(textSelectionController: TextSelectionController) {
        view.bindTextSelectionController(textSelectionController)
        view.hideToolbar()
        view.showThumbnailBar()
    }

    override fun onExitTextSelectionMode(textSelectionController: TextSelectionController) {
        view.unbindTextSelectionController()
        view.showToolbar()
    }

    /**
     * Returns an empty map without a navDoc. The linked map keeps keys in insertion order.
     * parentDocId is unwrapped with !!, so a null value throws NullPointerException.
     */
    private fun buildDocumentMap(pdfDocument: PdfDocument): Map<String, Any?> {
        if (navDoc == null) return mapOf()

        val documentMap = linkedMapOf<String, Any?>()
        if (navDoc.docId != null) {
            // _id and fp_ext_id are written only once a document id is known, and both carry the
            // same value.
            documentMap["_id"] = navDoc.docId!!
            documentMap["fp_ext_id"] = navDoc.docId!!
        }
        documentMap["parent_doc_id"] = navDoc.parentDocId!!
        val prireRoEvent = AppServices.getEventRepository().prireRoEvent
        documentMap["fp_owner"] = prireRoEvent.pid
        documentMap["type"] = "pdf"
        documentMap["fp_type"] = "note"

        val mutablePdfAnnotationList = mutableListOf<PdfAnnotation>()
        // Only note and highlight annotations are collected. Other annotation types never reach
        // the list.
        val allAnnotationsOfType =
            pdfDocument.annotationProvider.getAllAnnotationsOfType(EnumSet.of(AnnotationType.NOTE, AnnotationType.HIGHLIGHT))

        allAnnotationsOfType.forEach { pdfAnnotationItem ->

            if (pdfAnnotationItem.type == com.pspdfkit.annotations.AnnotationType.HIGHLIGHT) {

                (pdfAnnotationItem as HighlightAnnotation).let { hlAnnotation ->

                    hlAnnotation.rects.forEach { rectF ->

                        val page = hlAnnotation.pageIndex

                        // Quad points are written in the order (left, top), (right, top), (left,
                        // bottom), (right, bottom).
                        val quadPoints = listOf(
                            QuadPoints(
                                rectF.left
                                , rectF.top
                                , rectF.right
                                , rectF.top
                                , rectF.left
                                , rectF.bottom
                                , rectF.right
                                , rectF.bottom
                            )
                        )
                        val type = com.prirero.android.models.pdf.PdfAnnotationType.HIGHLIGHT.getStringValue()
                        // Milliseconds become whole seconds. For example, 1700000000123 becomes
                        // 1700000000, and a missing date becomes 0.
                        val createdDate = hlAnnotation.createdDate
                            ?.let { it.time /1000} ?: 0L
                        val annotationId = hlAnnotation.uniqueId
                        val pdfRect = PdfRect(
                            rectF.bottom
                            , rectF.top
                            , rectF.left
                            , rectF.right
                        )
                        val contents = hlAnnotation.contents ?: ""


                        mutablePdfAnnotationList.add(
                            PdfAnnotation(
                                page= page + 1
                                , quadpoints= quadPoints
                                , type = type
                                , `fp_created` = createdDate
                                , `fp_id` = annotationId
                                , pdfrect= pdfRect
                                , contents= contents
                            )
                        )
                    }
                }
            }
            if (pdfAnnotationItem.type == com.pspdfkit.annotations.AnnotationType.NOTE) {
                (pdfAnnotationItem as NoteAnnotation).let { noteAnnotation ->

                    val page = noteAnnotation.pageIndex

                    // Notes are sent as TEXT entries without fp_id, quad points or a rect,
                    // carrying only the page, date, position and contents.
                    val type = com.prirero.android.models.pdf.PdfAnnotationType.TEXT.getStringValue()
                    val createdDate = noteAnnotation.createdDate
                        ?.let { it.time /1000 } ?: 0L
                    val notePosX = noteAnnotation.getRect(null).left
                    val notePosY = noteAnnotation.getRect(null).top
                    val contents = noteAnnotation.contents ?: ""

                    // The stored position is the note rect's left/top, the same corner addNotes
                    // uses for the note square.
                    mutablePdfAnnotationList.add(
                        PdfAnnotation(
                            page= page + 1
                            , type = type
                            , `fp_created` = createdDate
                            , notePosX = notePosX
                            , notePosY = notePosY
                            , contents= contents
                        )
                    )
                }
            }
        }

        // An empty list is still written when no annotations exist.
        documentMap["annotations"] = mutablePdfAnnotationList

        return documentMap
    }

    /**
     * Without a navDoc nothing happens. The highlight permission gates every annotation passed in,
     * notes included, and a toast is shown when it is off.
     */
    private fun notifyChanged(feature: PdfAnnotationItem) {
        if (navDoc == null) {
            return
        }

        if (navDoc.isHighlightAnnotationsAllowed()) {
            view.notifyAnnotationHasChanged(feature)
        } else {
            view.showToastMessage("Annotations not allowed!")
        }


    }

    /**
     * Must run before any other call, since it assigns prefs.
     */
    override fun setup() {

        prefs = PrefsStore.get(application)
        // The creator name is set only once, when none is stored yet and an event exists. First
        // and last names are joined with no separator, so "A" and "B" give "AB".
        if (prefs.annotationCreator == null && navDoc != null
            && AppServices.getEventRepository().hasPrireRoEvent()) {
            val prireRoEvent = AppServices.getEventRepository().prireRoEvent
            val ownerName = prireRoEvent.userFirstName + prireRoEvent.userLastName
            prefs.setAnnotationCreator(ownerName)
        }

        view.registerDocumentListener(this)
        view.registerAnnotationCreationModeChangeListener(this)
        view.registerAnnotationEditingModeChangeListener(this)
        view.registerTextSelectionModeChangeListener(this)
        view.addToolbar()
        // The grid is disabled without a navDoc, or when live slides or live voting are enabled.
        if (navDoc == null || navDoc.isLiveSlidesEnabled() || navDoc.isLiveVotingEnabled()) {
            view.disableGrid()
        } else {
            view.enableGrid()
        }

        // Search and sharing default to enabled when there is no navDoc. Otherwise each follows
        // its own navDoc flag.
        if (navDoc == null) {
            view.enableSearch()
        } else if (navDoc.isTextSearchEnabled()) {
            view.enableSearch()
        } else {
            view.disableSearch()
        }

        if (navDoc == null) {
            view.enableSharing()
        } else if (navDoc.isFileSharingEnabled()) {
            view.enableSharing()
        } else {
            view.disableSharing()
        }

        // Editing requires a navDoc that allows at least one annotation type.
        if (navDoc == null || !navDoc.isAnyAnnotationsAllowed()) {
            view.disableEdit()
        } else {
            view.enableEdit()
        }

        if (navDoc != null && !navDoc.isPageBarEnabled()) {
            view.hideThumbnailBar()
        }

        // Q&A is disabled for every document.
        view.disableQnA()
        var title: String? = ""
        if (navDoc != null) {
            title = navDoc.title ?: ""
        }

        view.setToolbarTitle(title)

        // Portrait lock is applied only when navDoc asks for it. unbindControllers clears the
        // orientation mode again.
        if (navDoc != null && navDoc.isPortraitOnly()) {
            view.lockScreenInPortraitMode()
        }
    }
}
