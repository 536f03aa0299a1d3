/*
 * Adds a search template and a list of filter settings to a renderable doc. filterSettings has no
 * default, so its getter may return null.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FilterSettings;

import java.util.List;

/** A list nav that can be searched (its "search" template renders each row's searchable text) and filtered. */
public class SearchableAndFilterableNavDoc extends RenderableNavDoc {
    private static final long serialVersionUID = 1L;

    @JsonProperty("search")
    protected String searchTemplate;

    @JsonProperty("filters")
    protected List<FilterSettings> filterSettings;

    public List<FilterSettings> getFilterSettings() {
        return filterSettings;
    }

    public String getSearchTemplate() {
        return searchTemplate;
    }

    public boolean isSearchable() {
        // Only null and the empty string count as not searchable, so a template of only spaces
        // still counts as searchable.
        return searchTemplate != null && !searchTemplate.isEmpty();
    }
}
