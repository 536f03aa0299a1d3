/*
 * Runnable that calls onRemoveAudioInspector, passing the captured AudioView, on each listener in
 * that view's AudioAttributesCompatParcelizer collection.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class AudioViewRemoveTask implements Runnable
{
    private AudioView view;
    
    @Override
    public final void run() {
        final AudioView view = this.view;
        for (final AudioView.write listener : view.AudioAttributesCompatParcelizer) {
            listener.onRemoveAudioInspector(view);
        }
    }
    
    public AudioViewRemoveTask(final AudioView view) {
        this.view = view;
    }
}
