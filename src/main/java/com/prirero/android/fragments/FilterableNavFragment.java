/*
 * Base for scrollable navigation fragments whose nav document can be filtered and searched. Filter
 * choices live in a FiltersDocument that is built lazily from the document's filter settings and
 * the rows on screen, and is then handed to the view. The options menu item opens the filter
 * screen with that document. The edited document comes back through the saved state of the current
 * back stack entry under FILTERS_KEY. The menu icon switches between the selected and unselected
 * drawables to show whether any filter is selected.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import core.TemplateRenderer;
import o.FilterableView;

public abstract class FilterableNavFragment<ND extends SearchableAndFilterableNavDoc, V extends FilterableView<?,?>> extends ScrollableNavFragment<ND, V>{
    /**
     * Saved-state key under which the filter screen's result is read back from the current back
     * stack entry.
     */
    public static final String FILTERS_KEY = FilterableNavFragment.class.getName();
    /**
     * Null until loadAndBuildFiltersChoices builds it or the filter screen returns one; once set,
     * it is reused rather than rebuilt.
     */
    protected FiltersDocument filtersDocument;
    protected MenuItem filtersMenuItem;
    protected boolean filterMenuClicked;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer below only replaces the field; the menu icon and the view pick up the new
        // document on the next addFiltersMenu or loadAndBuildFiltersChoices call. Observing with
        // the view lifecycle owner stops delivery once the view is destroyed.
        NavBackStackEntry lastBack = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if(lastBack != null) {
            lastBack.getSavedStateHandle().getLiveData(FILTERS_KEY).observe(getViewLifecycleOwner(), o -> filtersDocument = (FiltersDocument) o);
        }
    }

    /**
     * All four conditions must hold. The id is what showFilterFragmentEventually sends to the
     * filter screen, and an empty settings list leaves nothing to filter.
     */
    protected boolean shouldAddFilterMenu(){
        return  navDoc != null &&
                navDoc.getFilterSettings() != null &&
                navDoc.getFilterSettings().size() > 0 &&
                navDoc.getId() != null;
    }

    protected boolean shouldDisplaySearch() {
        return navDoc != null && navDoc.isSearchable();
    }

    /**
     * Sets up the filter menu item.
     */
    protected final void addFiltersMenu(MenuItem item) {
        if (item == null) return;

        // Stored before the visibility check, so loadAndBuildFiltersChoices can still update the
        // icon of a hidden item.
        filtersMenuItem = item;
        if (!shouldAddFilterMenu()) {
            filtersMenuItem.setVisible(false);
            return;
        }

        // Without a filters document the item keeps its current icon until
        // loadAndBuildFiltersChoices sets one.
        if(filtersDocument != null){
            filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters()? R.drawable.ic_filter_selected:R.drawable.ic_filter_unselected);
            Themer.applyMenuItemIcon(filtersMenuItem, ContrastModeColor.Primary);
        }

        filtersMenuItem.setOnMenuItemClickListener(menuItem -> {
            filterMenuClicked=true;
            showFilterFragmentEventually();
            // Returning true marks the click as consumed.
            return true;
        });
    }

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    private void showFilterFragmentEventually(){
        String id = navDoc.getId();
        // Passes the current document, which is still null if the menu is clicked before any
        // choices were built.
        Bundle args = FilterFragment.filterArgs(id, filtersDocument);
        args.putBoolean("fullscreen", false);
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_filter, args, null, null);
    }


    protected void loadAndBuildFiltersChoices(boolean applyOnlyIfSelected, List<? extends BaseRowInfo> rowInfoCollector) {
        String ndId = navDoc.getId();
        if (ndId == null || navDoc.getFilterSettings() == null) return;

        // Built only once: later calls keep the existing document and its selections, so rows that
        // arrive later add no new choices.
        if(filtersDocument == null) {
            ArrayList<Filter> filters = renderedFilters(navDoc.getFilterSettings(), rowInfoCollector);
            filtersDocument = new FiltersDocument();
            filtersDocument.setId(FiltersDocument.generateFilterId(navDoc));
            filtersDocument.setAvailableFilters(filters);
        }

        if (filtersMenuItem != null) {
            filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters()?R.drawable.ic_filter_selected:R.drawable.ic_filter_unselected);
            Themer.applyMenuItemIcon(filtersMenuItem, ContrastModeColor.Primary);
        }

        // With applyOnlyIfSelected, a document with no selected filter still updates the icon but
        // is not pushed to the view.
        if(applyOnlyIfSelected && !filtersDocument.hashSelectedFilters()) return;

        // A null view skips both the message and setFilters.
        if(navView != null){
            if(filtersDocument.hashSelectedFilters()){
                navView.showMessage(getTrHelper().translate("filters.applying_filters"),  Toast.LENGTH_SHORT);
            }
            navView.setFilters(filtersDocument);
        }
    }

    /**
     * Builds a filter for each filter setting that is not a reset entry. The choices are the predefined
     * values of the setting or, if there are none, the values rendered from @limitFilterToTheseRows.
     *
     * @param filterSettings         list with filter-settings
     * @param limitFilterToTheseRows rows of currently visible data
     * @return a list with filter-entries, with choices sorted case-insensitively
     */
    protected ArrayList<Filter> renderedFilters(List<FilterSettings> filterSettings, List<? extends BaseRowInfo> limitFilterToTheseRows) {
        // One fresh RenderValues is shared by every title render, and no row values are added to
        // it.
        RenderValues renderVariables = new RenderValues();

        final ArrayList<Filter> filters = new ArrayList<>(filterSettings.size());

        for (FilterSettings settings : filterSettings) {
            if (settings.isReset())
                continue;

            Filter filter = new Filter();
            final String title = TemplateRenderer.render(settings.getTitleTemplate(), renderVariables);
            filter.setTitle(title);
            filter.setCollapsed(settings.isCollapsed());
            filter.setSettings(settings);

            ArrayList<String> results = new ArrayList<>();

            List<String> predefinedValues = settings.getPredefinedValues();

            // Predefined values take precedence; only without them are choices collected from the
            // rows, and a null row list then leaves the filter with no choices.
            if (predefinedValues.isEmpty()) {
                if (limitFilterToTheseRows != null) {
                    for (BaseRowInfo row : limitFilterToTheseRows) {
                        List<String> values = settings.getRenderedFilterChoiceValuesForRow(row.renderValues);
                        // Drops values already collected from earlier rows. For example, rows
                        // giving [b, a] and then [A, b] yield [b, a, A].
                        values.removeAll(results);//remove already added values
                        results.addAll(values);
                    }
                }
            } else {
                results.addAll(predefinedValues);
            }

            // The sort is stable and ignores case, so [b, a, A] becomes [a, A, b], with a and A
            // kept in insertion order.
            Collections.sort(results, String.CASE_INSENSITIVE_ORDER);
            filter.setChoicesName(results);

            filters.add(filter);
        }

        return filters;
    }

}
