package app;

import android.widget.ImageView;

/**
 * listener is public so SearchBarClickListener and the click listeners in o can reach it.
 */
public class SearchBar implements ToolbarActions {
    public ImageView backButton;
    public ImageView clearButton;
    public ImageView iconView;
    public ToolbarActions.Listener listener;
    public ImageView searchButton;
    public ImageView voiceButton;

    /**
     * The parameter is the listener itself, despite its name.
     */
    public SearchBar(ToolbarActions.Listener onSearchClicked) {
        this.listener = onSearchClicked;
    }
}
