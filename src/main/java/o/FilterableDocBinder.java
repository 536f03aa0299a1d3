/*
 * Abstract view-holder base for navigation documents that carry filters. It passes fragment,
 * document and item view unchanged to NavScreenView.
 */
package o;

import android.view.View;

import com.prirero.android.fragments.FilterableNavFragment;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * Base view holder for navigation items that have filters.
 */

public abstract class FilterableDocBinder<ND extends NavDoc, F extends FilterableNavFragment> extends NavScreenView<ND, F> {

    protected FilterableDocBinder(F fragment, ND doc, View itemView) {
        super(fragment, doc, itemView);
    }

    /**
     * Each concrete subclass supplies how a FiltersDocument is applied to its screen.
     */
    public abstract void applyFilters(FiltersDocument filtersDocument);
}
