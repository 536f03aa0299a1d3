/*
 * Each test gets a new stub server with activation routes and one account, and the base URL points
 * at it. enterEmail drives the UI from the landing through the account-login steps by clicking
 * views at fixed child positions. typePassword fills the password step and submits it. The tests
 * then check the sign-in requests and the stored accounts, or the error shown.
 */
package com.prirero.android.activation;

import static com.prirero.android.activation.ActivationTestSupport.current;
import static com.prirero.android.activation.ActivationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.accountlogin.ActivationAccountLoginFragment;
import com.prirero.android.domain.db.dto.DBAccount;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.stub.ActivationRoutes;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import common.BaseUrl;

/**
 * Job 4: account login against the stand-in: the e-mail step finds the account, the password step signs in and
 * starts the account's session (stored in Room) before it opens the event list; a wrong password shows the error
 * and stays on the step.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private BackendStubServer server;
    private ActivationRoutes routes;

    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        // account returns the same routes object, and only this e-mail and password pair is
        // registered.
        routes = ActivationRoutes.install(server).account("ada@example.com", "s3cret!");
        BaseUrl.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        // Activities are destroyed before the server closes.
        server.close();
    }

    /** From the start: the landing, continue (the only page is account login), manual login, then the e-mail. */
    private PrireRoActivity enterEmail(String email) throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        // Navigates to the landing explicitly, then waits for the landing fragment to show
        // Welcome.
        activity.navigator.navigate(R.id.to_fragment_landing);
        waitFor(() -> current(activity) instanceof com.prirero.android.activation.landing.ActivationLandingFragment
                && ActivationTestSupport.shows(current(activity).getView(), "Welcome"));
        ((com.prirero.android.activation.landing.ActivationLandingFragment) current(activity)).getButton().performClick();
        waitFor(() -> current(activity) instanceof ActivationAccountLoginFragment);

        // The root LinearLayout's tenth child is clicked by position, so reordering that layout
        // breaks this helper.
        ActivationAccountLoginFragment landing = (ActivationAccountLoginFragment) current(activity);
        ((LinearLayout) landing.getView()).getChildAt(9).performClick();
        // The next step is a new instance of the same fragment class, so the wait is for a
        // different instance that already has a view.
        waitFor(() -> current(activity) != landing && current(activity).getView() != null);
        ActivationAccountLoginFragment step = (ActivationAccountLoginFragment) current(activity);
        // The step argument confirms the e-mail step before child 2 of its layout receives the
        // address.
        assertEquals(ActivationAccountLoginFragment.STEP_EMAIL, step.getArguments().getString(ActivationAccountLoginFragment.ARG_STEP));
        ((EditText) ((LinearLayout) step.getView()).getChildAt(2)).setText(email);
        step.getButton().performClick();
        // Waits until the e-mail step has been replaced.
        waitFor(() -> current(activity) != step);
        return activity;
    }

    private ActivationAccountLoginFragment typePassword(PrireRoActivity activity, String password) throws Exception {
        ActivationAccountLoginFragment step = (ActivationAccountLoginFragment) current(activity);
        // Confirms the password step; the password goes into child 3 of its layout.
        assertEquals(ActivationAccountLoginFragment.STEP_PASSWORD,
                step.getArguments().getString(ActivationAccountLoginFragment.ARG_STEP));
        ((EditText) ((LinearLayout) step.getView()).getChildAt(3)).setText(password);
        step.getButton().performClick();
        return step;
    }

    @Test
    public void emailAndPasswordTheStandInHoldsSignIn() throws Exception {
        PrireRoActivity activity = enterEmail("ada@example.com");
        typePassword(activity, "s3cret!");
        // Waits until an account has been stored.
        waitFor(() -> !AccountStore.accounts().isEmpty());

        // Exactly one sign-in request reaches the server.
        assertEquals(1, server.requests("/account/signin").size());
        List<DBAccount> accounts = AccountStore.accounts();
        assertEquals(1, accounts.size());
        assertEquals("ada@example.com", accounts.get(0).getEmail());
        // the sign-in validates the token; the event list it opens asks for the invitations the same way
        assertFalse(server.requests("/tokens/invitations/validate").isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheError() throws Exception {
        PrireRoActivity activity = enterEmail("ada@example.com");
        ActivationAccountLoginFragment step = typePassword(activity, "wrong");
        // The error text appears asynchronously once the failed sign-in returns.
        waitFor(() -> step.errorMessage() != null);

        // String.valueOf turns the returned text into a String for the comparison.
        assertEquals("Wrong password", String.valueOf(step.errorMessage()));
        assertTrue(step.getButton().getVisibility() == android.view.View.VISIBLE);
        // A failed sign-in keeps the account-login destination.
        assertEquals(R.id.fragment_account_login, activity.navigator.getCurrentDestination().getId());
    }
}
