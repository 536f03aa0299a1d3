/*
 * Runnable that removes an overlay view from the ViewGroup in its container field when run, and
 * does nothing while that field is null.
 */
package o;

import android.view.ViewGroup;

public final class RemoveOverlayTask implements Runnable
{
    private OverlayView overlay;
    
    public RemoveOverlayTask(final OverlayView overlay) {
        this.overlay = overlay;
    }
    
    @Override
    public final void run() {
        final ViewGroup container = this.overlay.container;
        if (container != null) {
            container.removeView(this.overlay);
        }
    }
}
