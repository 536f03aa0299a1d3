package com.prirero.android.activation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import com.prirero.android.PrireRoActivity;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers of the activation tests: wait for the stand-in's answers, find the shown fragment and its texts. */
final class ActivationTestSupport {
    private ActivationTestSupport() {
    }

    /** Runs the main looper until [condition] holds (the network calls answer on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The fragment the nav host shows. */
    static Fragment current(PrireRoActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(com.bayer.ph.bayerspotme.R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Whether a visible text view under [view] shows [text]. */
    static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The texts and hints a visible view under [view] shows that are translation keys (e.g. "activation.x.title"). */
    static List<String> keysShown(View view) {
        List<String> keys = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) return keys;
        List<CharSequence> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText());
        if (view instanceof TextView) texts.add(((TextView) view).getHint());
        if (view instanceof TextInputLayout) texts.add(((TextInputLayout) view).getHint());
        for (CharSequence text : texts) {
            if (text != null && text.toString().matches("[a-z_]+(\\.[a-z_]+)+")) keys.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) keys.addAll(keysShown(((ViewGroup) view).getChildAt(i)));
        }
        return keys;
    }
}
