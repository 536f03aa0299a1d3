/*
 * Declares the contract for a PSPDFKit-based PDF viewer screen. One nested interface covers
 * lifecycle callbacks, page events and whether a document is loaded. The other covers showing,
 * hiding, enabling and binding the viewer's UI parts. Two Compose Modifier helpers complete it.
 * Many calls come in show/hide, enable/disable, register/unregister or bind/unbind pairs, so an
 * implementer has to keep both halves of each pair consistent.
 */
package o

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager

interface PdfViewerView {

    /**
     * Callbacks matching Android lifecycle stages, plus page-change notifications and a
     * loaded-document query; the interface itself enforces no call order.
     */
    interface PdfViewerLifecycle {

        fun onAttach()

        fun onResume()

        fun onStart()

        fun onStop()

        fun onPause()

        fun onDetach()

        fun isDocumentLoaded(): Boolean

        fun onPageChanged()

        fun onPageSelected()
    }

    /**
     * Commands for the viewer's UI parts; the creation view, search view, grid view, toolbar and
     * thumbnail bar each also have an is*Visible query for their current state.
     */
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
        /**
         * addToolbar and removeToolbar are separate from showToolbar and hideToolbar, so the
         * interface tells a toolbar being present apart from it being visible.
         */
        fun addToolbar()
        fun showToolbar()
        fun hideToolbar()
        fun removeToolbar()
        fun isToolbarVisible(): Boolean
        fun showThumbnailBar()
        fun isThumbnailBarVisible(): Boolean
        fun hideThumbnailBar()

        fun setToolbarTitle(title: String?)

        fun showToastMessage(message: String)

        /**
         * The unregister methods take the listener object itself, so callers must keep the
         * instance they registered in order to remove it.
         */
        fun registerDocumentListener(listener: DocumentListener)
        fun unregisterDocumentListener(listener: DocumentListener)

        fun registerTextSelectionModeChangeListener(listener: TextSelectionManager.OnTextSelectionModeChangeListener)
        fun registerAnnotationCreationModeChangeListener(listener: AnnotationManager.OnAnnotationCreationModeChangeListener)
        fun registerAnnotationEditingModeChangeListener(listener: AnnotationManager.OnAnnotationEditingModeChangeListener)
        fun unregisterTextSelectionModeChangeListener(listener: TextSelectionManager.OnTextSelectionModeChangeListener)
        fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationManager.OnAnnotationCreationModeChangeListener)
        fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationManager.OnAnnotationEditingModeChangeListener)

        /**
         * The search view, thumbnail bar and thumbnail grid each receive the PdfDocument through
         * their own call, so each needs a separate call once a document is available.
         */
        fun setModularSearchViewDocument(document: PdfDocument)
        fun setThumbnailBarDocument(document: PdfDocument)
        fun setThumbnailGridDocument(document: PdfDocument)

        /**
         * Binding takes a PSPDFKit mode controller, while the unbind counterparts take no
         * argument.
         */
        fun bindTextSelectionController(controller: TextSelectionController)
        fun bindAnnotationCreationController(controller: AnnotationCreationController)
        fun bindAnnotationEditingController(controller: AnnotationEditingController)

        fun unbindTextSelectionController()
        fun unbindAnnotationCreationController()
        fun unbindAnnotationEditingController()

        fun lockScreenInPortraitMode()

        /**
         * Counterpart of lockScreenInPortraitMode.
         */
        fun clearScreenOrientationMode()

        /**
         * QnA has only a disable call, unlike search, sharing, edit and grid, which each have both
         * directions.
         */
        fun disableQnA()

        fun enableSearch()
        fun disableSearch()

        fun enableSharing()
        fun disableSharing()
        fun enableEdit()
        fun disableEdit()
        fun enableGrid()
        fun disableGrid()

        /**
         * Takes the document location as a String rather than a Uri object.
         */
        fun showShareView(documentUri: String)

        fun notifyAnnotationHasChanged(annotation: Annotation)
    }

    /**
     * Takes the Compose Modifier to extend and a horizontal alignment, and returns a Modifier so
     * the result can be chained like any other modifier.
     */
    fun applyKeys(
        modifier: Modifier,
        keys: Alignment.Horizontal
    ): Modifier

    /**
     * Takes the Modifier to extend, a Float mmss and an enabled flag, and returns the resulting
     * Modifier for chaining.
     */
    fun applyScale(
        modifier: Modifier,
        mmss: Float,
        enabled: Boolean
    ): Modifier
}
