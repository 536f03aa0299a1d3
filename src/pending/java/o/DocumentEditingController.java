/*
 * Lets callers add and remove listeners that are told when the page selection changes during
 * document editing; a second listener type covers entering and leaving that mode, each call
 * receiving the DocumentEditor.
 */
package o;

public interface DocumentEditingController {
    void addOnDocumentEditingPageSelectionChangeListener(PageSelectionListener pageSelectionListener);

    void removeOnDocumentEditingPageSelectionChangeListener(PageSelectionListener pageSelectionListener);

    public interface PageSelectionListener {
        void onDocumentEditingPageSelectionChanged(DocumentEditor documentEditor);
    }

    public interface ModeChangeListener {
        void onEnterDocumentEditingMode(DocumentEditor documentEditor);

        void onExitDocumentEditingMode(DocumentEditor documentEditor);
    }
}
