/*
 * Drives the account-login path of activation in Robolectric until a password reset request
 * reaches a local backend server. setUp starts the server, registers one account with its password
 * through ActivationRoutes and points BaseUrl at the server, so every app request in the test goes
 * there. The test moves from the landing to the login entry, then the e-mail step, the password
 * step and the reset step. At each move it waits until the current fragment is a different
 * instance and has a view. It then checks the single reset request body and the success
 * destination.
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

/** Job 4, password recovery: from the password step, "forgot password" opens the reset step, which asks the stand-in to send the reset link. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    private BackendStubServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        // The account is known to the routes, so the e-mail step is expected to lead to the
        // password step and not to sign-up, which SignUpTest reaches with an unregistered e-mail.
        ActivationRoutes.install(server).account("ada@example.com", "s3cret!");
        BaseUrl.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        // The activities are destroyed before the server they send requests to is closed.
        TestActivities.destroyAll();
        server.close();
    }

    @Test
    public void forgotPasswordSendsTheResetLink() throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        activity.navigator.navigate(R.id.to_fragment_landing);
        waitFor(() -> current(activity) instanceof ActivationLandingFragment && shows(current(activity).getView(), "Welcome"));
        ((ActivationLandingFragment) current(activity)).getButton().performClick();
        waitFor(() -> current(activity) instanceof ActivationAccountLoginFragment);
        ActivationAccountLoginFragment landing = (ActivationAccountLoginFragment) current(activity);
        ((LinearLayout) landing.getView()).getChildAt(9).performClick();
        // Every step is a new ActivationAccountLoginFragment, so the wait compares identity with
        // the previous step instead of type, and also waits for the view to exist before it is
        // cast.
        waitFor(() -> current(activity) != landing && current(activity).getView() != null);
        ActivationAccountLoginFragment emailStep = (ActivationAccountLoginFragment) current(activity);
        ((EditText) ((LinearLayout) emailStep.getView()).getChildAt(2)).setText("ada@example.com");
        emailStep.getButton().performClick();
        waitFor(() -> current(activity) != emailStep && current(activity).getView() != null);

        ActivationAccountLoginFragment passwordStep = (ActivationAccountLoginFragment) current(activity);
        ((LinearLayout) passwordStep.getView()).getChildAt(9).performClick();
        waitFor(() -> current(activity) != passwordStep && current(activity).getView() != null);
        ActivationAccountLoginFragment resetStep = (ActivationAccountLoginFragment) current(activity);
        assertEquals(ActivationAccountLoginFragment.STEP_PASSWORD_RESET,
                resetStep.getArguments().getString(ActivationAccountLoginFragment.ARG_STEP));
        // The reset step comes prefilled with the e-mail typed two steps earlier, in the same
        // child 2 position.
        assertEquals("ada@example.com", ((EditText) ((LinearLayout) resetStep.getView()).getChildAt(2)).getText().toString());
        resetStep.getButton().performClick();
        waitFor(() -> activity.navigator.getCurrentDestination().getId() == R.id.fragment_email_success);

        // Exactly one reset request is expected, so a second submit would fail this assert.
        assertEquals(1, server.requests("/account/password/reset").size());
        String body = server.requests("/account/password/reset").get(0).body;
        // The body is passed as the assert message, so a failure prints what was sent; it must
        // contain both the e-mail and the branding field.
        assertTrue(body, body.contains("\"email\":\"ada@example.com\"") && body.contains("\"branding\":\"contoso\""));
        assertEquals(R.id.fragment_email_success, activity.navigator.getCurrentDestination().getId());
        // The success screen is told by its is_recover_password argument that a reset led to it.
        assertTrue(current(activity).requireArguments().getBoolean("is_recover_password"));
    }
}
