/*
 * Touch listener that, while the serializer holds a current value, passes the serializer to ce.e
 * and then signals its callback with true.
 */
package o;

import android.view.MotionEvent;
import android.view.View;

import com.pspdfkit.internal.ce;

public final class DataReader implements View.OnTouchListener
{
    private NetworkInfoSerializer serializer;
    
    public DataReader(final NetworkInfoSerializer serializer) {
        this.serializer = serializer;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final NetworkInfoSerializer serializer = this.serializer;
        if (serializer.current != null) {
            ce.e(serializer);
            serializer.callback.a(true);
        }
        // Returning false leaves the event unconsumed, so the view keeps handling the touch.
        return false;
    }
}
