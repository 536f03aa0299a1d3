/*
 * Walks the activation flow from the landing screen to the account login's e-mail step, takes the
 * device offline, and checks that submitting shows the no-internet dialog while the server
 * receives no request. The screen is tracked through the nav host's primary navigation fragment,
 * and waitFor runs the main looper between short sleeps until each step has arrived. Each test
 * starts a BackendStubServer with the activation routes, points the base URL at it and clears
 * stored events.
 */
package com.prirero.android.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.accountlogin.ActivationAccountLoginFragment;
import com.prirero.android.activation.landing.ActivationLandingFragment;
import com.prirero.android.eventlist.EventListSupport;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.stub.ActivationRoutes;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import common.BaseUrl;

/** Offline, the account login's e-mail step shows the "no internet" dialog instead of checking the account. */
@RunWith(RobolectricTestRunner.class)
public class NoInternetDialogTest {
    private BackendStubServer server;
    private ActivityController<PrireRoActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        ActivationRoutes.install(server);
        BaseUrl.setBaseUrl(server.url());
        EventListSupport.clear();
        controller = TestActivities.setup(PrireRoActivity.class);
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    /**
     * Runs up to 2000 rounds, each running everything due on the main looper and then sleeping 10
     * ms, about 20 s in all. If the condition never holds it returns quietly.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Null while the nav host is absent; otherwise the destination fragment now shown.
     */
    private Fragment current() {
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void offlineEmailStepShowsTheNoInternetDialog() throws Exception {
        // The view must exist as well, because getButton reads from it.
        waitFor(() -> current() instanceof ActivationLandingFragment && current().getView() != null);
        ((ActivationLandingFragment) current()).getButton().performClick();
        waitFor(() -> current() instanceof ActivationAccountLoginFragment);
        // The first login screen is kept so the next wait can tell when navigation has replaced
        // it.
        Fragment landing = current();
        ((LinearLayout) landing.getView()).getChildAt(9).performClick();
        waitFor(() -> current() != landing && current().getView() != null);
        ActivationAccountLoginFragment step = (ActivationAccountLoginFragment) current();
        ((EditText) ((LinearLayout) step.getView()).getChildAt(2)).setText("ada@example.com");

        ConnectivityManager connectivity = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // From here on, the connectivity manager reports no active network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Request count taken before the submit; the final equality proves that the offline submit
        // sent nothing.
        int before = server.requests().size();
        step.getButton().performClick();
        // The dialog is added to the step's own child fragment manager, not the activity's.
        waitFor(() -> step.getChildFragmentManager().findFragmentByTag("no_internet") != null);

        NoInternetDialog dialog = (NoInternetDialog) step.getChildFragmentManager().findFragmentByTag("no_internet");
        AlertDialog shown = (AlertDialog) dialog.requireDialog();
        assertTrue(shown.isShowing());
        assertEquals("Turn on your internet connection",
                String.valueOf(((TextView) shown.findViewById(android.R.id.message)).getText()));
        assertEquals(before, server.requests().size());
    }
}
