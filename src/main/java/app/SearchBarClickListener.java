/*
 * Forwards every click to the search bar listener's onSearchClicked. The search bar and its
 * listener must be non-null by then.
 */
package app;

import android.view.View;

public final class SearchBarClickListener implements View.OnClickListener {
    private SearchBar searchBar;

    @Override
    public final void onClick(View view) {
        this.searchBar.listener.onSearchClicked();
    }

    public SearchBarClickListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }
}
