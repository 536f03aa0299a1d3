/*
 * Base for nav views whose rows are narrowed by a filter document. setFilters stores the document
 * before it asks the subclass to rebind through onBindData, so getFilters already returns the new
 * document while the subclass is binding.
 */
package o;

import android.view.View;
import android.widget.Toast;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.NavDoc;

import core.NavView;

/** The view of a filterable nav: it takes the filters picked in the filter screen and shows its rows through them. */
public abstract class FilterableView<ND extends NavDoc, F extends NavFragment> extends NavView<ND, F> {

    /**
     * Null until setFilters first runs, so getFilters can return null.
     */
    protected FiltersDocument filtersDocument;

    public FilterableView(F fragment, ND navDoc, View view) {
        super(fragment, navDoc, view);
    }

    /** Keeps [document] and shows the rows through it. */
    public void setFilters(FiltersDocument document) {
        filtersDocument = document;
        onBindData(document);
    }

    public FiltersDocument getFilters() {
        return filtersDocument;
    }

    /** Shows the rows that pass [document] (null: all rows). */
    public abstract void onBindData(FiltersDocument document);

    /** A short message (Toast) over the screen. */
    public void showMessage(String text, int duration) {
        View view = getView();
        // With no view there is no Context to build the toast from, so the message is dropped.
        if (view != null) Toast.makeText(view.getContext(), text, duration).show();
    }
}
