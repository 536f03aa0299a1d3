/*
 * Callbacks raised by toolbar buttons: edit, grid, Q&A, search and share.
 */
package app;

public interface ToolbarActions
{
    public interface Listener
    {
        void onEditClicked();
        
        void onGridClicked();
        
        void onQnAClicked();
        
        void onSearchClicked();
        
        void onShareClicked();
    }
}
