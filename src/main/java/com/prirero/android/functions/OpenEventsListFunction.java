/*
 * Navigates to the event list fragment, passing any function parameters along as a serializable
 * map argument.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.eventlist.EventListFragment;

import java.util.LinkedHashMap;

import androidx.navigation.NavDirections;

public class OpenEventsListFunction extends PrireRoFunction {


    @Override
    public void execute(Fragment context) {
        NavDirections eventListDirection = EventListFragment.navDirection();
        if (getParameters() != null) {
            // A LinkedHashMap copy keeps the parameters' iteration order and is Serializable, as
            // putSerializable requires.
            eventListDirection.getArguments().putSerializable("params", new LinkedHashMap<>(getParameters()));
        }
        NavHostFragment.findNavController(context).navigate(eventListDirection);

    }
}
