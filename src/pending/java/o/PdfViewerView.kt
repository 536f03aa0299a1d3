package o

interface PdfViewerView {

    /**
     * Callbacks the host forwards from its own lifecycle. They are expected in the usual attach,
     * start, resume order and reverse on teardown.
     */
    interface PdfViewerLifecycle {

        fun onAttach()

        fun onResume()

        fun onStart()

        fun onStop()

        fun onPause()

        fun onDetach()

        /**
         * Lets callers check this before acting on document-dependent state.
         */
        fun isDocumentLoaded(): Boolean

        fun onPageChanged()

        fun onPageSelected()
    }

    interface PdfViewerControls {

        fun showCreationView()
        fun hideCreationView()
        fun isCreationViewVisible(): Boolean
        fun showSearchView()
        fun hideSearchView()
        fun isSearchViewVisible(): Boolean
        fun showGridView()
        fun hideGridView()
        fun isGridViewVisible(): Boolean
        fun enableTextHighlight()
        fun disableTextHighlight()
        fun addToolbar()
        fun showToolbar()
        fun hideToolbar()
        fun removeToolbar()
        fun isToolbarVisible(): Boolean
        fun showThumbnailBar()
        fun isThumbnailBarVisible(): Boolean
        fun hideThumbnailBar()

        fun setToolbarTitle(title: String)

        fun showToastMessage(message: String)

        /**
         * Each register call should be matched by the corresponding unregister so listeners do not
         * outlive the viewer.
         */
        fun registerDocumentListener(listener: DocumentListener)
        fun unregisterDocumentListener(listener: DocumentListener)

        fun registerTextSelectionModeChangeListener(listener: TextSelectionListeners.TextSelectionModeListener)
        fun registerAnnotationCreationModeChangeListener(listener: AnnotationListeners.AnnotationCreationModeListener)
        fun registerAnnotationEditingModeChangeListener(listener: AnnotationListeners.AnnotationEditingModeListener)
        fun unregisterTextSelectionModeChangeListener(listener: TextSelectionListeners.TextSelectionModeListener)
        fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationListeners.AnnotationCreationModeListener)
        fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationListeners.AnnotationEditingModeListener)

        /**
         * These hand the same loaded document to the search view, thumbnail bar and grid
         * respectively.
         */
        fun setModularSearchViewDocument(document: PdfDocument)
        fun setThumbnailBarDocument(document: PdfDocument)
        fun setThumbnailGridDocument(document: PdfDocument)

        /**
         * Controllers bound here should be unbound with the matching call when their mode ends.
         */
        fun bindTextSelectionController(controller: TextSelectionController)
        fun bindAnnotationCreationController(controller: AnnotationCreationController)
        fun bindAnnotationEditingController(controller: AnnotationEditingController)

        fun unbindTextSelectionController()
        fun unbindAnnotationCreationController()
        fun unbindAnnotationEditingController()

        /**
         * lockScreenInPortraitMode and clearScreenOrientationMode form a pair; the lock stays
         * until cleared.
         */
        fun lockScreenInPortraitMode()

        fun clearScreenOrientationMode()

        fun disableQnA()

        fun enableSearch()
        fun disableSearch()

        fun enableSharing()
        fun disableSharing()
        fun enableEdit()
        fun disableEdit()
        fun enableGrid()
        fun disableGrid()

        fun showShareView(documentUri: String)

        fun notifyAnnotationHasChanged(annotation: PdfAnnotation)
    }

    /**
     * Returns a modifier with the key set applied; the input modifier is passed in rather than
     * changed in place.
     */
    fun applyKeys(
        modifier: FocusModifier,
        keys: ComposeKeys.KeySet
    ): FocusModifier

    /**
     * When enabled is false, the returned modifier is expected to carry no scaling from mmss.
     */
    fun applyScale(
        modifier: FocusModifier,
        mmss: Float,
        enabled: Boolean
    ): FocusModifier
}
