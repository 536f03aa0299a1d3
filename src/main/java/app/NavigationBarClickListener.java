/*
 * Click listener that hands the navigation bar action it was built with to NavigationHost whenever
 * its view is clicked.
 */
package app;

import android.view.View;

import com.prirero.android.models.actions.NavigationBarAction;

public final class NavigationBarClickListener implements View.OnClickListener
{
    private NavigationBarAction action;
    
    public NavigationBarClickListener(final NavigationBarAction action) {
        this.action = action;
    }
    
    @Override
    public final void onClick(final View view) {
        // The same action object is forwarded on every click; the view itself is not passed on.
        NavigationHost.access$5400(this.action);
    }
}
