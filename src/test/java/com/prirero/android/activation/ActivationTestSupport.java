/*
 * Static helpers shared by the activation tests. waitFor polls a condition while driving
 * Robolectric's main looper. current finds the fragment on top of the nav host, and shows searches
 * a view tree for a visible text.
 */
package com.prirero.android.activation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prirero.android.PrireRoActivity;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Helpers of the activation tests: wait for the stand-in's answers, find the shown fragment and its texts. */
final class ActivationTestSupport {
    private ActivationTestSupport() {
    }

    /** Runs the main looper until [condition] holds (the network calls answer on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 2000 tries with a 10 ms sleep each, about 20 s in all. It returns without
        // failing when the condition never holds, so callers assert afterwards.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One last idle runs main-thread work posted by the answer that made the condition true.
        ShadowLooper.idleMainLooper();
    }

    /** The fragment the nav host shows. */
    static Fragment current(PrireRoActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(com.bayer.ph.bayerspotme.R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Whether a visible text view under [view] shows [text]. */
    static boolean shows(View view, String text) {
        // A hidden parent ends the search, so text inside a GONE or INVISIBLE group never counts.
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
}
