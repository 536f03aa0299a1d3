/*
 * Tests e-mail activation with a PIN against BackendStubServer routes that know one account. setUp
 * gives the activation info one standard page and a translated invalid-PIN text.
 * openEmailPageAndSend goes from the landing to the e-mail page and sends, and sendEmail also
 * waits for the PIN step. The tests then type the PIN, fill a required form field or press resend,
 * and check stored accounts, shown texts, dialogs and request bodies.
 */
package com.prirero.android.activation;

import static com.prirero.android.activation.ActivationTestSupport.current;
import static com.prirero.android.activation.ActivationTestSupport.shows;
import static com.prirero.android.activation.ActivationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.email.ActivationEmailLoginFragment;
import com.prirero.android.activation.email.EmailActivationFragment;
import com.prirero.android.activation.email.EmailFormFragment;
import com.prirero.android.activation.landing.ActivationLandingFragment;
import com.prirero.android.domain.db.dto.DBAccount;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.stub.ActivationRoutes;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import common.BaseUrl;
import common.Translations;

/** Job 6, e-mail activation with PIN: the e-mail page sends the e-mail, the PIN step checks the PIN the e-mail brought. */
@RunWith(RobolectricTestRunner.class)
public class EmailPinActivationTest {
    private BackendStubServer server;
    private ActivationRoutes routes;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        // account registers the e-mail the tests type; routes.pin and routes.tokens are read later
        // to enter the right PIN and to check the stored token.
        routes = ActivationRoutes.install(server).account("ann@example.com", "unused");
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("type", "standard");
        List<Object> pages = new ArrayList<>();
        pages.add(page);
        routes.activationInfo.put("pages", pages);
        Map<String, Object> emailScreen = new LinkedHashMap<>();
        emailScreen.put("invalid_pin_code", "Wrong PIN");
        ((Map<String, Object>) ((Map<String, Object>) routes.activationInfo.get("i18n")).get("activation")).put("email_login_screen", emailScreen);
        BaseUrl.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        // Room outlives a test, so a leftover account would let the next test's wait for a stored
        // account end too early.
        AccountStoreKt.clear(AccountStore.INSTANCE);
        server.close();
    }

    /** From the landing to the e-mail page; the e-mail is sent and the PIN step shows. */
    private EmailActivationFragment sendEmail(PrireRoActivity activity) throws Exception {
        openEmailPageAndSend(activity);
        waitFor(() -> current(activity) instanceof EmailActivationFragment && current(activity).getView() != null);
        return (EmailActivationFragment) current(activity);
    }

    private void openEmailPageAndSend(PrireRoActivity activity) throws Exception {
        // Navigates to the landing explicitly instead of relying on where the activity starts.
        activity.navigator.navigate(R.id.to_fragment_landing);
        waitFor(() -> current(activity) instanceof ActivationLandingFragment && shows(current(activity).getView(), "Welcome"));
        ((ActivationLandingFragment) current(activity)).getButton().performClick();
        waitFor(() -> current(activity) instanceof ActivationEmailLoginFragment && current(activity).getView() != null);

        ActivationEmailLoginFragment page = (ActivationEmailLoginFragment) current(activity);
        ((TextView) page.getView().findViewById(R.id.emailEditText)).setText("ann@example.com");
        // The button is enabled once the e-mail is typed.
        assertTrue(page.getButton().isEnabled());
        page.getButton().performClick();
        // Waits only for the send request; the page shown next differs by test, so each caller
        // waits for its own page.
        waitFor(() -> !server.requests("/activation/email").isEmpty());
        assertTrue(server.requests("/activation/email").get(0).body.contains("\"email\":\"ann@example.com\""));
    }

    @Test
    public void theRightPinSignsTheEmailAccountIn() throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        EmailActivationFragment pinStep = sendEmail(activity);

        // Setting the PIN text alone starts the check; no button is clicked.
        pinStep.getPinField().setText(routes.pin);
        // A stored account is the sign of success; tearDown makes sure the list starts empty.
        waitFor(() -> !AccountStore.accounts().isEmpty());

        List<DBAccount> accounts = AccountStore.accounts();
        assertEquals("ann@example.com", accounts.get(0).getEmail());
        assertEquals(DBAccount.Type.Email, accounts.get(0).getType());
        // The stored token must be one that the routes issued.
        assertTrue(routes.tokens.containsKey(accounts.get(0).getToken()));
    }

    @Test
    public void aWrongPinShowsTheError() throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        EmailActivationFragment pinStep = sendEmail(activity);

        pinStep.getPinField().setText("000000");
        waitFor(() -> shows(pinStep.getView(), "Wrong PIN"));

        assertEquals("Wrong PIN", String.valueOf(((TextView) pinStep.getView().findViewById(R.id.invalidPin)).getText()));
        // After the wrong PIN the app stays on the PIN step, at the fragment_email_success
        // destination, and shows the text set in setUp under invalid_pin_code.
        assertEquals(R.id.fragment_email_success, activity.navigator.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, pinStep.getView().findViewById(R.id.invalidPin).getVisibility());
    }

    @Test
    public void aRequiredFormFieldIsAskedBeforeThePinAndSentWithIt() throws Exception {
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("type", "text");
        company.put("label", "Company");
        // A text field keyed company in the e-mail form, added before the activity starts, so the
        // form page shows after sending.
        routes.emailForm.put("company", company);
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        openEmailPageAndSend(activity);
        waitFor(() -> current(activity) instanceof EmailFormFragment && current(activity).getView() != null);

        EmailFormFragment form = (EmailFormFragment) current(activity);
        // The form's button stays disabled until the field has text.
        assertFalse(form.getButton().isEnabled());
        ((TextView) form.getView().findViewWithTag("company")).setText("Acme");
        assertTrue(form.getButton().isEnabled());
        form.getButton().performClick();
        waitFor(() -> current(activity) instanceof EmailActivationFragment && current(activity).getView() != null);

        ((EmailActivationFragment) current(activity)).getPinField().setText(routes.pin);
        waitFor(() -> !AccountStore.accounts().isEmpty());
        // The form values are sent with the PIN validation, as a map of each key to its typed
        // value.
        assertTrue(server.requests("/tokens/invitations/validate").get(0).body.contains("\"form\":{\"company\":\"Acme\"}"));
    }

    /** The PIN step's resend sends the e-mail again and says so in a one-button dialog (o.DialogDefaults). */
    @Test
    public void resendSendsTheEmailAgainAndSaysSo() throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        EmailActivationFragment pinStep = sendEmail(activity);
        // Remembers the dialog shown so far, so the wait can tell a new dialog from it.
        android.app.Dialog before = ShadowDialog.getLatestDialog();

        pinStep.getView().findViewById(R.id.resend).performClick();
        // Two e-mail requests: the first send and the resend.
        waitFor(() -> server.requests("/activation/email").size() == 2 && ShadowDialog.getLatestDialog() != before);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Translations.translate("general.ok"), String.valueOf(dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()));
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }
}
