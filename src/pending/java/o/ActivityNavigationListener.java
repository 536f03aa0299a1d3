package o;

import android.os.Bundle;

import com.prirero.android.PrireRoActivity;

public final class ActivityNavigationListener implements setLifecycleOwner.RemoteActionCompatParcelizer {

    private PrireRoActivity activity;

    public ActivityNavigationListener(PrireRoActivity prireRoActivity) {
        activity = prireRoActivity;
    }

    @Override
    public final void onDestinationChanged(setLifecycleOwner navController, TextDrawStyle$merge$1 navDestination, Bundle bundle) {
        // Every navigation destination change is forwarded to the activity with its arguments.
        activity.handleDestinationChange(navDestination, bundle);
    }
}
