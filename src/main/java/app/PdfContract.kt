/*
 * Lists what the viewer screen calls on its presenter, grouped in the nested listener type; it
 * holds no state and no default behavior.
 */
package app

/**
 * The PDF viewer's contract (written from app/PdfPresenter.kt, its one implementer): what the viewer screen asks of its
 * presenter. The view side is o.PdfViewerView.PdfViewerControls.
 */
interface PdfContract {

    interface PdfToolbarListener {
        /** Registers the listeners, adds the toolbar and sets which tools the document allows. */
        fun setup()
        fun unbindControllers()
        fun toggleSearch()
        fun toggleGrid()
        fun onCreationRequested()
        fun share()
        /** Closes one open overlay; false when none was open. */
        fun hideOverlays(): Boolean
        fun saveViewState()
        fun restoreViewState()
    }
}
