package app;

import android.widget.ImageView;

/**
 * listener is package-private so SearchBarClickListener can reach it.
 */
public class SearchBar implements SearchControl {
    public ImageView backButton;
    public ImageView clearButton;
    public ImageView iconView;
    SearchControl.Listener listener;
    public ImageView searchButton;
    public ImageView voiceButton;

    /**
     * The parameter is the listener itself, despite its name.
     */
    public SearchBar(SearchControl.Listener onSearchClicked) {
        this.listener = onSearchClicked;
    }
}
