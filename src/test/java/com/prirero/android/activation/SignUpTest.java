/*
 * Drives the sign-up path of account login. An e-mail the routes don't know leads from the e-mail
 * step to the sign-up step, and two matching passwords create the account. setUp registers no
 * account, and `routes` is kept so the test can read back what the server recorded. The test
 * clicks and types by child index, waits for each new fragment instance, then checks the sign-up
 * request, the stored password and the success screen's flag.
 */
package com.prirero.android.activation;

import static com.prirero.android.activation.ActivationTestSupport.current;
import static com.prirero.android.activation.ActivationTestSupport.shows;
import static com.prirero.android.activation.ActivationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.accountlogin.ActivationAccountLoginFragment;
import com.prirero.android.activation.landing.ActivationLandingFragment;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.stub.ActivationRoutes;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.BaseUrl;

/** Job 4, sign-up: an e-mail the stand-in doesn't know leads to the sign-up step; a confirmed password creates the account. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private BackendStubServer server;
    /**
     * Kept to read the password the routes recorded on sign-up.
     */
    private ActivationRoutes routes;

    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        // No account is registered, so any e-mail typed is new to the routes.
        routes = ActivationRoutes.install(server);
        BaseUrl.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    @Test
    public void aNewEmailSignsUpWithAConfirmedPassword() throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        activity.navigator.navigate(R.id.to_fragment_landing);
        waitFor(() -> current(activity) instanceof ActivationLandingFragment && shows(current(activity).getView(), "Welcome"));
        ((ActivationLandingFragment) current(activity)).getButton().performClick();
        // Only the type is awaited here; the next waits compare instances, because each step is
        // also an ActivationAccountLoginFragment.
        waitFor(() -> current(activity) instanceof ActivationAccountLoginFragment);
        ActivationAccountLoginFragment landing = (ActivationAccountLoginFragment) current(activity);
        ((LinearLayout) landing.getView()).getChildAt(9).performClick();
        // Child index 9 of the login entry's LinearLayout leads to the e-mail step, so reordering
        // that layout breaks this lookup.
        waitFor(() -> current(activity) != landing && current(activity).getView() != null);
        ActivationAccountLoginFragment emailStep = (ActivationAccountLoginFragment) current(activity);
        ((EditText) ((LinearLayout) emailStep.getView()).getChildAt(2)).setText("new@example.com");
        // Child 2 of the e-mail step holds the e-mail, the same index PasswordResetTest uses.
        emailStep.getButton().performClick();
        waitFor(() -> current(activity) != emailStep && current(activity).getView() != null);

        ActivationAccountLoginFragment signUp = (ActivationAccountLoginFragment) current(activity);
        // The step is read from the fragment's ARG_STEP argument, which must be STEP_SIGN_UP for
        // an unknown e-mail.
        assertEquals(ActivationAccountLoginFragment.STEP_SIGN_UP,
                signUp.getArguments().getString(ActivationAccountLoginFragment.ARG_STEP));
        ((EditText) ((LinearLayout) signUp.getView()).getChildAt(3)).setText("n3wPass!");
        ((EditText) ((LinearLayout) signUp.getView()).getChildAt(10)).setText("n3wPass!");
        // The same password is typed into children 3 and 10 of the sign-up step, after which the
        // button must be enabled.
        assertTrue(signUp.getButton().isEnabled());
        signUp.getButton().performClick();
        waitFor(() -> activity.navigator.getCurrentDestination().getId() == R.id.fragment_email_success);

        assertEquals(1, server.requests("/account/signup").size());
        // The routes record the password under the e-mail, so this checks what was sent, not just
        // that a request was made.
        assertEquals("n3wPass!", routes.passwords.get("new@example.com"));
        assertEquals(R.id.fragment_email_success, activity.navigator.getCurrentDestination().getId());
        // The success screen gets is_account_activation here, where the reset flow passes
        // is_recover_password.
        assertTrue(current(activity).requireArguments().getBoolean("is_account_activation"));
    }
}
