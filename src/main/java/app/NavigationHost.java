/*
 * A non-instantiable holder of one static method that passes a navigation bar action straight to
 * the service locator's app-scripts executor.
 */
package app;

import com.prirero.android.models.actions.NavigationBarAction;

import common.ServiceLocator;

/**
 * The host NavigationBarClickListener hands a tapped navigation bar action to, through the synthetic
 * accessor of its private static handler (the decompiled listener calls `access$5400`). Written here
 * from that call; it exists nowhere else. The action's app script goes to the app's one executor,
 * as NavFragment.handleNavigationAction runs it.
 */
public final class NavigationHost {
    private NavigationHost() {
    }

    public static void access$5400(NavigationBarAction action) {
        // Null for both callbacks means the caller hears nothing of the script's success or
        // failure.
        ServiceLocator.appScriptsExecutor().executeAppScript(action, null, null);
    }
}
