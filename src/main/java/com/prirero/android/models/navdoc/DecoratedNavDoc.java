/*
 * Adds to the searchable and filterable list nav how rows are decorated, whether they form a grid,
 * and two no-data placeholders, all read by Jackson.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.NoDataPlaceholder;

/** A list nav ("list_nav") whose rows are rendered from its render block, shown as a list or a grid, with placeholders for no rows. */
public class DecoratedNavDoc extends SearchableAndFilterableNavDoc {
    private static final long serialVersionUID = 1L;

    /**
     * Plain decoration unless the JSON names another; setDecorationType can replace it after
     * parsing.
     */
    @JsonProperty("decoration")
    protected NavFragment.DecorationType decorationType = NavFragment.DecorationType.PlainDecoration;
    @JsonProperty("grid")
    protected boolean gridLayout;
    /**
     * Both placeholders are null when their keys are absent, and gridLayout defaults to false, a
     * list.
     */
    @JsonProperty("nothing_found")
    protected NoDataPlaceholder nothingFoundPlaceholder;
    @JsonProperty("nothing_match")
    protected NoDataPlaceholder nothingMatchPlaceholder;

    public NavFragment.DecorationType getDecorationType() {
        return decorationType;
    }

    public void setDecorationType(NavFragment.DecorationType decorationType) {
        this.decorationType = decorationType;
    }

    public boolean useGridLayout() {
        return gridLayout;
    }

    public NoDataPlaceholder getNothingFoundPlaceholder() {
        return nothingFoundPlaceholder;
    }

    public NoDataPlaceholder getNothingMatchPlaceholder() {
        return nothingMatchPlaceholder;
    }
}
