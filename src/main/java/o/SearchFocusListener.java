package o;

import android.view.View;

/**
 * Detect when the search box loses focus and cleanup its contents.
 **/
public final class SearchFocusListener implements View.OnFocusChangeListener {

    private RecipientSelector selector;

    public SearchFocusListener(RecipientSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only losing focus clears the text; gaining focus leaves any typed query in place.
        if (!hasFocus) {
            this.selector.getSearchBar().getEditText().setText("");
        }
    }

}
