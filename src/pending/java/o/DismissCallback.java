package o;

import com.prirero.android.PrireRoActivity;

/**
 * On dismissal it only records the lock screen event; the activity is not used.
 */
final class DismissCallback implements LockScreen.Host.OnDismissListener
{
    @Override
    public final void onDismissed(final PrireRoActivity prireRoActivity) {
        LockScreenEvents.onDismissed();
    }
}
