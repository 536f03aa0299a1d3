/*
 * Runs onReloadTriggered for a reload intent either at once or after a delay, chosen by
 * shouldDelayUpdate, and marks the update done afterwards.
 */
package o;

import android.content.Intent;

public abstract class ReloadAwareConnectivity extends DelayedUpdateReceiver
{
    @Override
    public void handleReloadIntent(final Intent intent) {
        if (!this.shouldDelayUpdate()) {
            this.onReloadTriggered();
            this.markUpdateAsDone();
        } else {
            this.issueUpdateDelay();
        }
    }
    
    @Override
    public void onDelayFinished() {
        this.onReloadTriggered();
        this.markUpdateAsDone();
    }
    
    protected abstract void onReloadTriggered();
}
