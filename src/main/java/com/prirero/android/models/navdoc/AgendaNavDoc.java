/*
 * Carries an agenda's extra settings as Jackson reads them: the calendar and filters data sources,
 * a list id, a search term and two empty states. Its getters return the stored values without
 * fallbacks, so nulls from the JSON reach callers unchanged.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;

import java.io.Serializable;

/** The agenda ("agenda_nav"): sessions data source plus the calendar and filters data sources and its empty states. */
public class AgendaNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    /** An empty state: an icon (URL or node path) and a translation key. */
    public static class EmptyStateData implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The public fields and the getters expose the same values; both are null when their keys
         * are absent.
         */
        @JsonProperty("icon")
        public String icon;
        @JsonProperty("label")
        public String label;

        public String getIcon() {
            return icon;
        }

        public String getLabel() {
            return label;
        }
    }

    @JsonProperty("calendar_ds")
    protected DataSource calendarDs;
    @JsonProperty("filters_ds")
    protected DataSource filtersDs;
    /**
     * listId and searchTerm have no defaults and are null when their keys are absent.
     */
    @JsonProperty("list_id")
    protected String listId;
    @JsonProperty("search_term")
    protected String searchTerm;
    /**
     * Both empty states start as an EmptyStateData with null icon and label, so a missing key
     * still yields a non-null object; an explicit JSON null would replace it with null.
     */
    @JsonProperty("no_content")
    protected EmptyStateData noContent = new EmptyStateData();
    @JsonProperty("no_results")
    protected EmptyStateData noResults = new EmptyStateData();

    public DataSource getCalendarDs() {
        return calendarDs;
    }

    public DataSource getFiltersDs() {
        return filtersDs;
    }

    public String getListId() {
        return listId;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public EmptyStateData getNoContent() {
        return noContent;
    }

    public EmptyStateData getNoResults() {
        return noResults;
    }
}
