/*
 * Static device helpers covering screen size and density, camera and fingerprint hardware, the
 * soft keyboard, Android release checks and the default locale's language. The display metrics and
 * density come from MainApplication's application context and are read once, when the class first
 * loads. The locale, the normalized default language and the cached language are lazily filled
 * static fields that depend on each other. getLanguage copies defaultLanguage, which is derived
 * from locale. resetLocaleCache clears all three, so the next getter reads Locale.getDefault()
 * again.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

import app.MainApplication;

public final class DeviceUtils {
    /**
     * Set only by getLanguage, from defaultLanguage, and cleared by resetLocaleCache.
     */
    private static String cachedLanguage;
    private static MainApplication appContextProvider = MainApplication.getInstance();
    private static DisplayMetrics displayMetrics = appContextProvider.getApplicationContext().getResources().getDisplayMetrics();
    /**
     * Copied as a float at class load, so scaleByDensity keeps this value for the life of the
     * process.
     */
    private static float density = displayMetrics.density;

    private static String defaultLanguage;
    private static Locale locale;

    public static float dpToPx(float dp) {
        // 10dp at density 2.0 gives 20 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /** A corner radius given in dp, in pixels (Themer's rounded backgrounds). */
    public static float radiusToPx(float radius) {
        return dpToPx(radius);
    }

    /** Whether the activity's window can take a screen brightness of its own (the scan nav's full-screen QR code). */
    public static boolean canChangeBrightness(Activity activity) {
        return activity != null && activity.getWindow() != null;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean hasCamera(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Needs at least one camera id from CameraManager and the "android.hardware.camera"
        // package feature, so a device reporting only one of them gives false.
        if (getCameraCount(context) > 0 && packageManager.hasSystemFeature("android.hardware.camera")) {
            return true;
        }
        return false;
    }

    private static int getCameraCount(Context context) {
        try {
            return ((CameraManager) context.getSystemService("camera")).getCameraIdList().length;
        } catch (CameraAccessException e) {
            return 0;
        }
    }

    public static void showKeyboard(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            // Shows the keyboard at once only when the input method already treats this view as
            // active; otherwise it retries after a delay.
            if (inputMethodManager.isActive(view)) {
                inputMethodManager.showSoftInput(view, 2);
            } else {
                showKeyboardDelayed(context, view);
            }
        }
    }

    public static void showKeyboardDelayed(Context context, final View view) {
        if (context != null && view != null) {
            final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            // Posted to the view's queue, so it runs on the view's thread after 500 ms without
            // checking isActive again.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputMethodManager.showSoftInput(view, 2);
                }
            }, 500L);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context != null && view != null) {
            ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static String getVersionName() {
        int i = Build.VERSION.SDK_INT;
        // API 28 is handled before the switch. Levels 21 to 27 map to fixed strings, and any other
        // level returns Build.VERSION.RELEASE; for example, level 30 returns whatever RELEASE
        // holds.
        if (i != 28) {
            switch (i) {
                case 21:
                    return "5.0";
                case 22:
                    return "5.1";
                case 23:
                    return "6.0";
                case 24:
                    return "7.0";
                case 25:
                    return "7.1";
                case 26:
                    return "8.0";
                case 27:
                    return "8.1";
            }
            return Build.VERSION.RELEASE;
        }
        return "9.0";
    }

    public static boolean hasFingerprintSensor(Context context) throws SecurityException {
        FingerprintManager fingerprintManager;
        // Below API 23 it returns false without asking for the service; a null manager also gives
        // false.
        if (Build.VERSION.SDK_INT < 23 || (fingerprintManager = (FingerprintManager) context.getSystemService("fingerprint")) == null) {
            return false;
        }
        return fingerprintManager.isHardwareDetected();
    }

    // Maps legacy ISO 639 language codes to their current forms.
    private static String normalizeLanguage(String language) {
        // Lowercases with the default locale before matching, so "IW" becomes "iw" and then "he";
        // unmatched codes are returned lowercased.
        String lowerCase = language.toLowerCase().intern();
        switch (lowerCase) {
            case "in":
                return "id";
            case "iw":
                return "he";
            case "ji":
                return "yi";
            default:
                return lowerCase;
        }
    }

    /**
     * Caches the default locale on first use, so later changes to it go unseen until
     * resetLocaleCache runs.
     */
    public static Locale getLocale() {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    public static String getLanguage() {
        // Fills defaultLanguage, and locale if needed, on the first call; for a default locale
        // language of "in", both cached fields become "id".
        if (cachedLanguage == null) {
            if (defaultLanguage == null) {
                if (locale == null) {
                    locale = Locale.getDefault();
                }
                defaultLanguage = normalizeLanguage(locale.getLanguage());
            }
            cachedLanguage = defaultLanguage;
        }
        return cachedLanguage;
    }

    public static String getDefaultLanguage() {
        if (defaultLanguage == null) {
            if (locale == null) {
                locale = Locale.getDefault();
            }
            defaultLanguage = normalizeLanguage(locale.getLanguage());
        }
        return defaultLanguage;
    }

    /**
     * All three caches are cleared together so the next getter rebuilds locale, defaultLanguage
     * and cachedLanguage in a consistent way.
     */
    public static void resetLocaleCache() {
        defaultLanguage = null;
        locale = null;
        cachedLanguage = null;
    }

    /**
     * Returns the cached locale's language without normalizing it, so it can differ from
     * getLanguage for the legacy codes.
     */
    public static String getCurrentLanguage() {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.getLanguage();
    }

    /**
     * Multiplies by the density captured at load, e.g. density 3.0 and 4 gives 12.0.
     */
    public static float scaleByDensity(float f) {
        return density * f;
    }

    public static int getScreenWidth(Activity activity) {
        // Fills a fresh DisplayMetrics from the activity's default display on each call instead of
        // using the shared cached metrics.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static Boolean isLandscape() {
        // Configuration orientation 2 is ORIENTATION_LANDSCAPE; the result is returned as a boxed
        // Boolean.
        return 2 == appContextProvider.getResources().getConfiguration().orientation;
    }

    public static void setSecureWindow(Activity activity) {
        if (activity != null) {
            // 8192 is WindowManager.LayoutParams.FLAG_SECURE, set in both the flags and the mask.
            activity.getWindow().setFlags(8192, 8192);
        }
    }

    public static void hideKeyboard(Activity activity) {
        // Needs a focused view, because its window token is what the input method hides the
        // keyboard from; with no focus, nothing happens.
        if (activity != null && activity.getCurrentFocus() != null) {
            View currentFocus = activity.getCurrentFocus();
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public static String getPlatformName() {
        return "android";
    }
}
