/*
 * Dialog button listener that starts a sync on the captured activity with the captured tag and
 * SyncParams. It ignores the button index, so every button starts the sync.
 */
package o;

import android.content.DialogInterface;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.sync.data.SyncParams;

public final class SyncClickListener implements DialogInterface.OnClickListener
{
    private PrireRoActivity activity;
    private String tag;
    private SyncParams syncParams;
    
    public SyncClickListener(final PrireRoActivity activity, final String tag, final SyncParams syncParams) {
        this.activity = activity;
        this.tag = tag;
        this.syncParams = syncParams;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.startSync(this.tag, this.syncParams);
    }
}
