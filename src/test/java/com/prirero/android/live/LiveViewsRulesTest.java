/*
 * Inflates the virtual-session layout with the app theme and checks two of its views directly,
 * without an activity. The clap button turns off after 20 clicks, shows a toast and turns back on
 * once the main looper has advanced one minute. The countdown hides its timer and intro when the
 * end time has passed, and when a replay is pending, leaving only the status.
 */
package com.prirero.android.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.databinding.FragmentVirtualSessionBinding;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import o.ClapView;
import o.CountdownView;

/** The live session's clap button (20 claps a minute) and countdown (ended / replay pending), as the virtual-session layout inflates them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = app.MainApplication.class)
public class LiveViewsRulesTest {
    /**
     * Each test inflates its own binding, so no clap count or countdown state carries over between
     * tests.
     */
    private FragmentVirtualSessionBinding inflate() {
        return FragmentVirtualSessionBinding.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)));
    }

    @Test
    public void twentyClapsDisableTheButtonForAMinute() {
        ClapView claps = inflate().clappingView;
        Button button = (Button) claps.getChildAt(0);
        // Nineteen clicks must leave the button on; the twentieth is the one that turns it off.
        for (int i = 0; i < 19; i++) {
            button.performClick();
        }
        assertTrue(button.isEnabled());
        button.performClick();
        assertFalse(button.isEnabled());
        assertNotNull(ShadowToast.getLatestToast());
        // Advances the looper's clock by a minute at once, running the scheduled re-enable with no
        // real wait.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MINUTES);
        assertTrue(button.isEnabled());
    }

    @Test
    public void countdownShowsOnlyTheStatusOnceEndedOrReplayPending() {
        CountdownView countdown = inflate().countdownTimerView;
        View status = countdown.getChildAt(0);
        View intro = countdown.getChildAt(1);
        View timer = countdown.getChildAt(2);
        // endTimeSeconds is in epoch seconds; an hour ahead shows the timer and intro.
        countdown.endTimeSeconds = System.currentTimeMillis() / 1000 + 3600;
        countdown.updateCountdown();
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals(View.VISIBLE, intro.getVisibility());

        // Sixty seconds in the past counts as ended, so only the status stays visible.
        countdown.endTimeSeconds = System.currentTimeMillis() / 1000 - 60;
        countdown.updateCountdown();
        assertEquals(View.INVISIBLE, timer.getVisibility());
        assertEquals(View.INVISIBLE, intro.getVisibility());
        assertEquals(View.VISIBLE, status.getVisibility());

        // A future end time still shows only the status while a replay is pending.
        countdown.endTimeSeconds = System.currentTimeMillis() / 1000 + 3600;
        countdown.replayPending = true;
        countdown.updateCountdown();
        assertEquals(View.INVISIBLE, timer.getVisibility());
        assertEquals(View.VISIBLE, status.getVisibility());
    }
}
