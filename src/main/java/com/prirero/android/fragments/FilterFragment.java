/*
 * Lets the user pick choices for each filter of the FiltersDocument passed in the arguments, then
 * hands the document back to the screen below. Groups come from getAvailableFilters(), and the
 * adapter keeps the checked choice positions per group index. checkedChoices seeds that map from
 * each filter's selected names, a child tap toggles a position, and pickCheckedChoices writes the
 * positions back as names. Group indexes are the only link between the adapter and the document,
 * so both must see the filters in the same order. Either menu item ends in handBackAndClose.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.patched.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import common.FilterExpandableAdapter;
import o.FiltersLoadingHolder;

/**
 * The filter screen of a filterable nav (R.id.to_fragment_filter): one group of choices per filter; "done" hands the
 * picked choices back to the nav (its back stack entry's saved state, FilterableNavFragment.FILTERS_KEY), "clear all"
 * hands them back cleared.
 */
public class FilterFragment extends CoreFragment {
    private static final String FILTERS_ID = "filters_id";
    private static final String FILTERS_DOCUMENT = "filters_document";

    private FiltersDocument filtersDocument;
    private FilterExpandableAdapter adapter;

    /** The arguments of the filter screen for the nav [id] and its filters. */
    public static Bundle filterArgs(String id, FiltersDocument filtersDocument) {
        Bundle args = new Bundle();
        args.putString(FILTERS_ID, id);
        args.putSerializable(FILTERS_DOCUMENT, filtersDocument);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments or a missing document give an empty FiltersDocument, so the rest of
        // the screen never sees null.
        filtersDocument = args != null ? (FiltersDocument) args.getSerializable(FILTERS_DOCUMENT) : null;
        if (filtersDocument == null) filtersDocument = new FiltersDocument();
        // The done and clear all items come from the options menu, so the screen must ask for one.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflateFragmentView(inflater, container, R.layout.fragment_remote_filter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The filters arrive complete in the arguments, so nothing is loading.
        view.findViewById(R.id.loading_progressBar).setVisibility(View.GONE);
        ExpandableListView list = new FiltersLoadingHolder((ViewGroup) view).holder.filtersList;
        List<Filter> filters = filtersDocument.getAvailableFilters();
        adapter = new FilterExpandableAdapter(requireContext(), filters, checkedChoices(filters));
        list.setAdapter(adapter);
        // Every group opens unless its filter says it is collapsed.
        for (int group = 0; group < filters.size(); group++) {
            if (!filters.get(group).isCollapsed()) list.expandGroup(group);
        }
        list.setOnChildClickListener((parent, child, group, position, id) -> {
            // A group with nothing checked yet has no set in the map, so one is made on its first
            // tap.
            HashSet<Integer> checked = adapter.getCheckedChoices().get(group);
            if (checked == null) {
                checked = new HashSet<>();
                adapter.getCheckedChoices().put(group, checked);
            }
            // remove returns false when the position was not checked, so one tap checks a choice
            // and the next unchecks it. An emptied set stays in the map and reads as no picks.
            if (!checked.remove(position)) checked.add(position);
            adapter.notifyDataSetChanged();
            // Returning true marks the click as handled.
            return true;
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        clearMenu();
        Menu filtersMenu = inflateMenu(R.menu.fragment_filters_menu);
        // If the menu resource gives no menu, the screen has neither done nor clear all.
        if (filtersMenu == null) return;
        MenuItem done = filtersMenu.findItem(R.id.menu_done);
        done.setTitle(getTrHelper().translate("general.done"));
        done.setOnMenuItemClickListener(item -> {
            // Done writes the on-screen checks into the document before handing it back.
            pickCheckedChoices();
            handBackAndClose();
            return true;
        });
        MenuItem clearAll = filtersMenu.findItem(R.id.menu_clear_all);
        clearAll.setTitle(getTrHelper().translate("filters.clear_all"));
        clearAll.setOnMenuItemClickListener(item -> {
            // Clear all ignores the checks on screen: the document's selections are cleared and
            // the document is handed back.
            filtersDocument.clearSelectedFilters();
            handBackAndClose();
            return true;
        });
        Themer.applyMenuIcons(filtersMenu, ContrastModeColor.Primary);
    }

    /** Group -> positions of its picked choices, as the adapter keeps them. */
    private static ArrayMap<Integer, HashSet<Integer>> checkedChoices(List<Filter> filters) {
        ArrayMap<Integer, HashSet<Integer>> checked = new ArrayMap<>();
        for (int group = 0; group < filters.size(); group++) {
            Filter filter = filters.get(group);
            HashSet<Integer> positions = new HashSet<>();
            // Example: choices Red, Green and Blue with Blue selected give positions {2}. A filter
            // with no selected names leaves its group out of the map.
            for (int position = 0; position < filter.getChoicesName().size(); position++) {
                if (filter.getSelectedChoices().contains(filter.getChoicesName().get(position))) positions.add(position);
            }
            if (!positions.isEmpty()) checked.put(group, positions);
        }
        return checked;
    }

    /** The adapter's checked positions become each filter's picked choices. */
    private void pickCheckedChoices() {
        List<Filter> filters = filtersDocument.getAvailableFilters();
        for (int group = 0; group < filters.size(); group++) {
            Filter filter = filters.get(group);
            // Without an adapter, every filter ends with no picks. Every filter is overwritten, so
            // a group without checks gets an empty list.
            HashSet<Integer> positions = adapter != null ? adapter.getCheckedChoices().get(group) : null;
            List<String> picked = new ArrayList<>();
            // Names are gathered in choice order, not tap order: checks {2, 0} over Red, Green and
            // Blue give [Red, Blue].
            for (int position = 0; position < filter.getChoicesName().size(); position++) {
                if (positions != null && positions.contains(position)) picked.add(filter.getChoicesName().get(position));
            }
            filter.setSelectedChoices(picked);
        }
    }

    private void handBackAndClose() {
        NavController navController = NavHostFragment.findNavController(this);
        // The previous entry is the screen that opened this one, and it gets the document under
        // FilterableNavFragment.FILTERS_KEY before the pop. With no previous entry, the screen
        // only pops.
        NavBackStackEntry previous = navController.getPreviousBackStackEntry();
        if (previous != null) {
            previous.getSavedStateHandle().set(FilterableNavFragment.FILTERS_KEY, filtersDocument);
        }
        navController.popBackStack();
    }
}
