/*
 * Forwards each destination change reported by a NavController to the activity given at
 * construction, passing the new destination and its arguments bundle unchanged to
 * handleDestinationChange.
 */
package o;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.prirero.android.PrireRoActivity;

public final class ActivityNavigationListener implements NavController.OnDestinationChangedListener {

    private PrireRoActivity activity;

    public ActivityNavigationListener(PrireRoActivity prireRoActivity) {
        activity = prireRoActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        activity.handleDestinationChange(navDestination, bundle);
    }
}
