/*
 * Lets agenda paging sources pull the host's current query state (filters, search text, calendar
 * selection) and configuration each time they load, so a change made in the host is seen by the
 * next load.
 */
package com.prirero.android.fragments.agenda;

import com.prirero.android.models.navdoc.AgendaNavDoc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Supplies the request state and configuration that paging sources read on each load.
 */
public interface AgendaProvider {

    List<Map<String, Object>> getFilters();

    String getSearchText();

    ArrayList<Integer> getCalendarIndices();

    AgendaNavDoc getAgendaNavDoc();

    AgendaNavDoc.EmptyStateData getEmptyStateData();

    long getLastNarrowingTimestamp();

    int getNumberOfDays();

    /**
     * Gives the page key used when paging starts with no key.
     */
    Map<String, Object> getFirstPage(int position);
}
