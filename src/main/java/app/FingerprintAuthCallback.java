/*
 * Turns fingerprint reader events into on-screen feedback and a result for its owner. Help text,
 * unrecognized readings and errors all pass through showMessage, which shows a warning icon and
 * colored text and then schedules resetRunnable to restore the idle prompt 1600 ms later. A
 * successful reading cancels that reset and calls Callback.onAuthenticated. An error, unless
 * hasError is set, reports Callback.onError after 1600 ms so the message stays readable.
 */
package app;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

/**
 * Fingerprint authentication callback that shows the reading state in an icon and a status text.
 */
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final ImageView icon;
    public final FingerprintManager fingerprintManager;

    /**
     * When true, onAuthenticationError returns at once with no message and no onError; help,
     * failure and success events are handled either way.
     */
    public boolean hasError;
    public CancellationSignal cancellationSignal;

    private final TextView statusView;
    private final Callback callback;
    /**
     * Taken once from common.Translations in the constructor; supplies the not-recognized message
     * and the idle touch-sensor prompt.
     */
    private o.Localizer strings;

    // The byte parameter is not used
    public FingerprintAuthCallback(
            FingerprintManager fingerprintManager,
            ImageView fingerprintIcon,
            TextView statusText,
            Callback callback,
            byte unused) {
        this(fingerprintManager, fingerprintIcon, statusText, callback);
    }

    /**
     * Creates a callback to handle fingerprint readings
     */
    private FingerprintAuthCallback(
            FingerprintManager fingerprintManager,
            ImageView fingerprintIcon,
            TextView statusText,
            Callback callback) {
        strings = common.Translations.getInstance();
        this.fingerprintManager = fingerprintManager;
        this.icon = fingerprintIcon;
        this.statusView = statusText;
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!hasError) {
            showMessage(errString);
            // Give users some time to read the message before reporting the error
            icon.postDelayed(new java.lang.Runnable() {
                @Override
                public final void run() {
                    // Posted on the icon view, not statusView, so the removeCallbacks calls on
                    // statusView never cancel this report.
                    callback.onError();
                }
            }, 1600);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        showMessage(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        showMessage(strings.translate("event_lock.error.fingerprint_not_recognized"));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Cancelling the pending reset stops the idle prompt from being written back after
        // success.
        statusView.removeCallbacks(resetRunnable);
        callback.onAuthenticated();
    }

    private void showMessage(CharSequence message) {

        icon.setImageResource(R.drawable.ic_fingerprint_error);
        statusView.setText(message);
        statusView.setTextColor(
                statusView.getResources().getColor(R.color.warning_color, null));
        // Removing before posting keeps at most one reset pending; a help message at 0 ms followed
        // by a failure at 1000 ms resets the view at 2600 ms, not at 1600 ms.
        statusView.removeCallbacks(resetRunnable);
        statusView.postDelayed(resetRunnable, 1600);
    }

    /**
     * As an instance field initializer this runs before the constructor body, so it is already set
     * whenever showMessage or onAuthenticationSucceeded reads it.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            statusView.setTextColor(
                    statusView.getResources().getColor(R.color.color_text_secondary_title, null));
            statusView.setText(strings.translate("event_lock.label.touch_sensor"));
            icon.setImageResource(R.drawable.ic_fp_40px);
        }
    };

    /**
     * Callback for receiving authentication results.
     */
    public interface Callback {

        /**
         * Runs once per error that passes the hasError check, 1600 ms after the message appears.
         */
        void onError();

        void onAuthenticated();
    }

    /**
     * Holds a FingerprintManager.
     */
    public static final class FingerprintWrapper {

        public final FingerprintManager manager;

        public FingerprintWrapper(FingerprintManager manager) {
            this.manager = manager;
        }
    }
}
