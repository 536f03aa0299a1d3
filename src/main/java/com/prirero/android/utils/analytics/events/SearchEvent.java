/*
 * Analytics event "nav_search_evt" that records the on or off state of search in a SearchProperty,
 * which replaces the default property.
 */
package com.prirero.android.utils.analytics.events;

import common.SearchProperty;

public class SearchEvent extends Event {

    private static final String NAV_SEARCH_EVENT = "nav_search_evt";

    public SearchEvent(boolean state) {
        super(NAV_SEARCH_EVENT);
        initProperties(state);
    }

    private void initProperties(boolean state) {
        SearchProperty properties;
        properties = new SearchProperty();
        properties.setState(state);
        super.setProperty(properties);
    }
}
