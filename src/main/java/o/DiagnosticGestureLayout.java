/*
 * Opens a diagnostics screen after a burst of three taps made with two fingers anywhere over this
 * layout. onInterceptTouchEvent hands each event to the TouchListener, which counts taps, and
 * ResetHandler clears the count once 200 ms pass without another tap. On the third tap it starts
 * DiagnosticsActivity if the shared DiagnosticsState reports sign-in. Otherwise it shows a sign-in
 * dialog, and a matching password comes back through onPasswordMatched. Taps are ignored while the
 * top back-stack entry is one of the excluded screens.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.ui.elements.DiagnosticSignInDialogFragment;

import java.util.Arrays;
import java.util.List;

public class DiagnosticGestureLayout extends FrameLayout implements DiagnosticSignInDialogFragment.PasswordMatchListener {
    /**
     * A static reference to one process-wide state object, so a sign-in made through any instance
     * applies to all of them.
     */
    protected static final DiagnosticsState appState = DiagnosticsState.INSTANCE;
    /**
     * Message 0 is the only one posted, by the touch listener, and handling it resets tapCount.
     */
    protected Handler handler = new ResetHandler();
    /**
     * Back-stack entry names; while one of them is on top, the gesture is ignored.
     */
    private List<String> excludedScreens = Arrays.asList(new String[]{"nav_document", "nav_slide"});
    /**
     * Taps counted in the current burst, from 0 to 2, and never raised past 2.
     */
    protected int tapCount = 0;
    private TouchListener touchListener = new TouchListener();

    public final class TouchListener implements View.OnTouchListener {
        private DiagnosticGestureLayout owner = DiagnosticGestureLayout.this;

        protected TouchListener() {
        }

        /**
         * Returns true, so the event is intercepted, only when the event passed the filters and
         * was counted or acted on.
         */
        public final boolean onTouch(View v, MotionEvent event) {
            // 6 is MotionEvent.ACTION_POINTER_UP. The pointer count still includes the finger
            // being lifted, so 2 means one of exactly two fingers is leaving the screen.
            int actionMask = event.getActionMasked();
            int pointerCount = event.getPointerCount();
            // Only a two-finger release (ACTION_POINTER_UP) counts as a tap.
            if (!(actionMask == 6 && pointerCount == 2)) {
                return false;
            }
            // The back-stack check only applies inside a PrireRoActivity; the sign-in branch below
            // casts to it without this check.
            if (v.getContext() instanceof PrireRoActivity) {
                FragmentManager fragmentManager = ((PrireRoActivity) v.getContext()).getSupportFragmentManager();
                int backStackCount = 0;
                // Both lookups give the entry count, or zero for an empty stack, so index
                // backStackCount2 - 1 is the top entry and is read only when the stack is not
                // empty.
                if (fragmentManager.getBackStackEntryCount() != 0) {
                    backStackCount = fragmentManager.getBackStackEntryCount();
                }
                if (backStackCount > 0) {
                    int backStackCount2;
                    if (fragmentManager.getBackStackEntryCount() != 0) {
                        backStackCount2 = fragmentManager.getBackStackEntryCount();
                    } else {
                        backStackCount2 = 0;
                    }
                    String activeScreenTag = fragmentManager.getBackStackEntryAt(backStackCount2 - 1)
                                                             .getName();
                    if (this.owner.excludedScreens.contains(activeScreenTag)) {
                        return false;
                    }
                }
            }
            // The third tap in a row, each within the reset delay, opens diagnostics.
            if (this.owner.tapCount == 2) {
                // Signed-in users go straight to diagnostics, and everyone else gets the password
                // dialog first.
                if (DiagnosticGestureLayout.appState.isSignedIn()) {
                    Context context = this.owner.getContext();
                    context.startActivity(new Intent(context, DiagnosticsActivity.class));
                } else {
                    DiagnosticGestureLayout layout = this.owner;
                    FragmentManager fragmentManager2 = ((PrireRoActivity) layout.getContext()).getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager2.beginTransaction();
                    // Removing any dialog with the same tag in the same transaction keeps only one
                    // sign-in dialog on screen when the gesture is repeated.
                    Fragment fragment = fragmentManager2.findFragmentByTag("diagnostic_sign_in_dialog");
                    if (fragment != null) {
                        ft.remove(fragment);
                    }
                    // The layout itself is passed as the PasswordMatchListener, so a correct
                    // password arrives in onPasswordMatched.
                    DiagnosticSignInDialogFragment.newInstance(layout)
                                                  .show(ft, "diagnostic_sign_in_dialog");
                }
            } else {
                // Example: taps at 0, 150 and 300 ms. The first two raise the count to 1, then 2,
                // and each moves the reset to 200 ms later, to 350 ms. The third tap sees 2 and
                // opens diagnostics. A gap longer than 200 ms lets the reset fire, and the burst
                // starts again from 0.
                DiagnosticGestureLayout layout2 = this.owner;
                layout2.tapCount++;
                // The pending reset is dropped before a new one is posted, so the 200 ms window
                // restarts from every tap, not from the first.
                this.owner.handler.removeMessages(0);
                this.owner.handler.sendEmptyMessageDelayed(0, 200);
            }
            return true;
        }
    }

    public final class ResetHandler extends Handler {
        private DiagnosticGestureLayout owner = DiagnosticGestureLayout.this;

        protected ResetHandler() {
        }

        public final void handleMessage(Message msg) {
            this.owner.tapCount = 0;
        }
    }

    public DiagnosticGestureLayout(Context context) {
        super(context);
    }

    public DiagnosticGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiagnosticGestureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taps are checked here, before any child sees them. When a tap is counted, the event is
        // intercepted, so the child that was receiving the gesture gets ACTION_CANCEL.
        if (this.touchListener.onTouch(getRootView(), ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onPasswordMatched(Context context) {
        appState.setSignedIn(true);
        context.startActivity(new Intent(context, DiagnosticsActivity.class));
    }
}
