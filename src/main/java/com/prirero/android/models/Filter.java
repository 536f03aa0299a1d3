/*
 * Holds one filter's state for the filter screen and decides whether a row passes it. The picks
 * live in selectedChoices, and matches compares them with the values that the attached
 * FilterSettings renders from the row. FiltersDocument combines several of these filters.
 */
package com.prirero.android.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One filter of a filterable list nav: its title, its choices and the choices picked in the filter screen. */
public class Filter implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private boolean collapsed;
    /**
     * Both lists start empty, and their setters turn null into a new empty list, so they are never
     * null. The getters hand out the live lists, so editing them changes the filter.
     */
    private List<String> choicesName = new ArrayList<>();
    private List<String> selectedChoices = new ArrayList<>();
    /** The setting this filter was built from; it renders a row's choices. */
    private FilterSettings settings;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public List<String> getChoicesName() {
        return choicesName;
    }

    public void setChoicesName(List<String> choicesName) {
        this.choicesName = choicesName == null ? new ArrayList<>() : choicesName;
    }

    public List<String> getSelectedChoices() {
        return selectedChoices;
    }

    public void setSelectedChoices(List<String> selectedChoices) {
        this.selectedChoices = selectedChoices == null ? new ArrayList<>() : selectedChoices;
    }

    public boolean hasSelectedChoices() {
        return !selectedChoices.isEmpty();
    }

    public FilterSettings getSettings() {
        return settings;
    }

    public void setSettings(FilterSettings settings) {
        this.settings = settings;
    }

    /** Whether a row's data passes this filter: nothing picked, or one of the row's choices is picked. */
    public boolean matches(Object rowData) {
        // With nothing picked, every row passes.
        if (!hasSelectedChoices()) return true;
        // With picks but no settings, a row's choice cannot be rendered, so every row fails.
        if (settings == null) return false;
        // For example, with picks ["Paris", "Lyon"], a row rendering "Lyon" passes, while a row
        // rendering nothing fails.
        for (String value : settings.getRenderedFilterChoiceValuesForRow(rowData)) {
            if (selectedChoices.contains(value)) return true;
        }
        return false;
    }
}
