/*
 * Analytics event "nav_filter_evt" that records whether a filter was used on a tab and its on or
 * off state.
 */
package com.prirero.android.utils.analytics.events;

import common.FilterProperty;

public class FilterEvent extends Event {

    private static final String NAV_FILTER_EVENT = "nav_filter_evt";

    public FilterEvent(boolean onTab, boolean state) {
        super(NAV_FILTER_EVENT);
        initProperties(onTab, state);
    }

    /**
     * Replaces the default BaseProperty from Event with a FilterProperty.
     */
    private void initProperties(boolean onTab, boolean state) {
        FilterProperty properties;
        properties = new FilterProperty();
        properties.setOnTab(onTab);
        properties.setState(state);
        super.setProperty(properties);
    }

}
