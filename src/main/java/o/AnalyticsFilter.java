/*
 * Declares an event acceptance test and two enabled checks, one taking a Context.
 */
package o;

import android.content.Context;

import com.prirero.android.utils.analytics.events.Event;

public interface AnalyticsFilter {

    public boolean accept(Event event);

    public boolean isEnabled();

    public boolean isEnabledFor(Context context);
}
