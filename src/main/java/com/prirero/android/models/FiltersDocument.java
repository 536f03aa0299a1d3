/*
 * Groups the Filter objects of one nav under an id built from the nav doc and applies them to
 * rows. matches requires every filter to pass, and a filter passes when any of the row's choices
 * is picked, so the logic is AND across filters and OR within one. The filter list is never null
 * because the setter replaces null with an empty list.
 */
package com.prirero.android.models;

import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The filters of one filterable list nav with the choices picked in the filter screen; a row shows when it passes
 * every filter with picked choices (one of its choices picked).
 */
public class FiltersDocument implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private List<Filter> availableFilters = new ArrayList<>();

    /** The id of the filters of [navDoc]. */
    public static String generateFilterId(NavDoc navDoc) {
        // For example, a nav doc with id "agenda" gives "agenda_filters".
        return navDoc.getId() + "_filters";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Filter> getAvailableFilters() {
        return availableFilters;
    }

    public void setAvailableFilters(List<Filter> availableFilters) {
        this.availableFilters = availableFilters == null ? new ArrayList<>() : availableFilters;
    }

    /** Whether any choice is picked. */
    public boolean hashSelectedFilters() {
        // True as soon as one filter has a pick; false when there are no filters.
        for (Filter filter : availableFilters) {
            if (filter.hasSelectedChoices()) return true;
        }
        return false;
    }

    public void clearSelectedFilters() {
        for (Filter filter : availableFilters) {
            // Passing null makes each filter start a new empty list rather than clearing the old
            // one, so a list obtained earlier from getSelectedChoices keeps its old contents.
            filter.setSelectedChoices(null);
        }
    }

    /** Whether [row] (its data source item) passes every filter. */
    public boolean matches(BaseRowInfo row) {
        for (Filter filter : availableFilters) {
            // Filters read row.renderValues, the row's data, not the row object itself. With no
            // filters, every row passes.
            if (!filter.matches(row.renderValues)) return false;
        }
        return true;
    }

    /** The rows of [rows] that pass every filter, in their order. */
    public <T extends BaseRowInfo> List<T> filter(List<T> rows) {
        // Builds a new list and leaves rows unchanged; an empty input gives an empty result.
        List<T> result = new ArrayList<>();
        for (T row : rows) {
            if (matches(row)) result.add(row);
        }
        return result;
    }
}
