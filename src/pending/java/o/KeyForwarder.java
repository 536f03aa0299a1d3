/*
 * Forwards a View's key events to a KeyCodeHandler, passing only the key code; the handler's
 * boolean tells the view whether the event was consumed.
 */
package o;

import android.view.KeyEvent;
import android.view.View;

public final class KeyForwarder implements View.OnKeyListener {
    private KeyCodeHandler delegate;

    public KeyForwarder(KeyCodeHandler handler) {
        this.delegate = handler;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        return this.delegate.handleKey(i);
    }
}
