/*
 * Drives the fingerprint prompt's icon and status text from FingerprintManager authentication
 * events and reports the outcome to a Listener. Help, failure and error messages switch to an
 * error icon and red text. One shared runnable restores the green prompt 1600 ms later, unless a
 * newer message reschedules it. Success cancels that pending restore and calls onAuthenticated. An
 * error, unless selfCancelled is set, calls onError after the same delay. The views are held
 * weakly, and view updates need both views to still be reachable.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import java.lang.ref.WeakReference;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public CancellationSignal cancellationSignal;
    private Localizer strings = common.Translations.getInstance();
    /**
     * Kept as a single instance so that removeCallbacks can cancel a pending restore before it
     * runs.
     */
    private Runnable resetIconRunnable = new Runnable() {
        FingerprintAuthCallback self;

        {
            this.self = FingerprintAuthCallback.this;
        }

        public final void run() {
            // If either view has been collected, the screen is gone and nothing is restored.
            if (this.self.textViewRef.get() != null && this.self.iconView.get() != null) {
                ((TextView) this.self.textViewRef.get()).setTextColor(((TextView) this.self.textViewRef.get()).getResources().getColor(R.color.prirero_green, null));
                ((TextView) this.self.textViewRef.get()).setText(this.self.strings.translate("app_lock.label.touch_sensor"));
                ((ImageView) this.self.iconView.get()).setImageResource(R.drawable.ic_fp_40px);
            }
        }
    };
    /**
     * When true, onAuthenticationError neither shows the error nor calls onError.
     */
    public boolean selfCancelled;
    private final Listener listener;
    public final FingerprintManager fingerprintManager;
    public final WeakReference<ImageView> iconView;
    private WeakReference<TextView> textViewRef;

    /**
     * The byte argument is ignored, and this constructor only forwards to the private one.
     */
    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView iconView, TextView statusTextView, Listener listener, byte ignored) {
        this(fingerprintManager, iconView, statusTextView, listener);
    }

    private FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView iconView, TextView statusTextView, Listener listener) {
        this.fingerprintManager = fingerprintManager;
        // Weak references keep a pending delayed runnable from holding the views, and the screen
        // behind them, in memory.
        this.iconView = new WeakReference(iconView);
        this.textViewRef = new WeakReference(statusTextView);
        this.listener = listener;
    }

    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // If the icon view is gone, the error is dropped entirely, including the listener call.
        if (!this.selfCancelled && this.iconView.get() != null) {
            showError(errString);
            ((ImageView) this.iconView.get()).postDelayed(new Runnable() {
                FingerprintAuthCallback self;

                {
                    this.self = FingerprintAuthCallback.this;
                }

                public final void run() {
                    this.self.listener.onError();
                }
            }, 1600);
        }
    }

    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        showError(helpString);
    }

    public void onAuthenticationFailed() {
        // A finger that doesn't match only shows a message; the listener is not told, and
        // FingerprintManager keeps listening for another attempt.
        showError(this.strings.translate("app_lock.error.fingerprint_not_recognized"));
    }

    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Without the status view, success is not reported to the listener either.
        if (this.textViewRef.get() != null) {
            ((TextView) this.textViewRef.get()).removeCallbacks(this.resetIconRunnable);
            this.listener.onAuthenticated();
        }
    }

    private void showError(CharSequence error) {
        if (this.textViewRef.get() != null && this.iconView.get() != null) {
            ((ImageView) this.iconView.get()).setImageResource(R.drawable.ic_fingerprint_error);
            ((TextView) this.textViewRef.get()).setText(error);
            ((TextView) this.textViewRef.get()).setTextColor(((TextView) this.textViewRef.get()).getResources().getColor(R.color.error_red, null));
            ((TextView) this.textViewRef.get()).removeCallbacks(this.resetIconRunnable);
            ((TextView) this.textViewRef.get()).postDelayed(this.resetIconRunnable, 1600);
        }
    }

    public interface Listener {
        void onAuthenticated();

        void onError();
    }

    public static final class ManagerHolder {
        public final FingerprintManager fingerprintManager;

        public ManagerHolder(FingerprintManager fingerprintManager) {
            this.fingerprintManager = fingerprintManager;
        }
    }
}
