/*
 * Pops the current destination off the navigation back stack, then dispatches the events listed
 * under the "on" parameter as Success, or as Fail if anything throws.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import common.AppLogger;
import o.NavEventDispatcher;

public class CloseFullScreenNavFunction extends PrireRoFunction {


    protected static final String TAG = CloseFullScreenNavFunction.class.getSimpleName();

    @Override
    public void execute(Fragment context) {
        // Stays null when there are no parameters, and the dispatcher receives that null as is.
        List<NavEvent> onEvents = null;
        CloseParams params = getParameters(CloseParams.class);

        if (params != null) {
            onEvents = params.getNavEventSpecs();
        }

        final String errorPopOfBackstack = "Unable to pop backstack!";

        RenderValues vars = new RenderValues();
        // Only a thrown exception counts as failure. The boolean result of popBackStack is not
        // checked, so an empty back stack still dispatches Success.
        try {
            NavHostFragment.findNavController(context).popBackStack();
            NavEventDispatcher.dispatch(onEvents, NavEvent.NavEventType.Success, vars, context.getContext());
        } catch (Exception e) {
            AppLogger.errorTagged(TAG, errorPopOfBackstack, e);
            NavEventDispatcher.dispatch(onEvents, NavEvent.NavEventType.Fail, vars, context.getContext());
        }

    }


    /**
     * Parameter shape read through Jackson; the JSON key "on" maps to the event list.
     */
    public static class CloseParams {
        @JsonProperty(value = "on")
        List<NavEvent> mNavEventSpecs;

        public List<NavEvent> getNavEventSpecs() {
            return mNavEventSpecs;
        }
    }

}
