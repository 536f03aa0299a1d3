/*
 * Checks three outcomes on the activation scan screen. An activation link posts its code to the
 * activate endpoint and stores the event. An invitation link stores an e-mail account and opens
 * the event list without activating. Any other text is posted as a code and ends on the
 * invalid-code error. setUp registers one event under a code, and openScanFromLanding clears
 * stored events, starts the activity, taps the translated scan button and returns the scan
 * fragment. Each test then calls onScanResult directly and waits on requests, stored data and
 * navigation together.
 */
package com.prirero.android.activation;

import static com.prirero.android.activation.ActivationTestSupport.current;
import static com.prirero.android.activation.ActivationTestSupport.shows;
import static com.prirero.android.activation.ActivationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.landing.ActivationLandingFragment;
import com.prirero.android.fragments.ActivationWithScanFragment;
import com.prirero.android.fragments.sync.SyncFragment;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.stub.ActivationRoutes;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import common.BaseUrl;
import common.DeepLinkConfig;
import common.ServiceLocator;
import common.Translations;

/** Scan to activate: from the landing's scan button, a scanned QR code activates its event the way a typed code does. */
@RunWith(RobolectricTestRunner.class)
public class ScanToActivateTest {
    private BackendStubServer server;
    /**
     * Kept so a test can register an account and token before the activity is started.
     */
    private ActivationRoutes routes;
    /**
     * Kept so tests can reach the activity created inside openScanFromLanding.
     */
    private ActivityController<PrireRoActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("eid", "ev1");
        event.put("pid", "p1");
        event.put("appEIDPID", "ev1_p1");
        event.put("actCode", "SPRING24");
        event.put("authKey", "k1");
        // nodeUrl points back at the same server, so requests made for the activated event reach
        // it as well.
        event.put("nodeUrl", server.url());
        routes = ActivationRoutes.install(server).event("SPRING24", event);
        BaseUrl.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        com.prirero.android.eventlist.EventListSupport.clear(); // the event or account a scan kept
        server.close();
    }

    /** The landing, its scan button tapped: the activation scan screen. */
    private ActivationWithScanFragment openScanFromLanding() throws Exception {
        com.prirero.android.eventlist.EventListSupport.clear(); // no event stored (Room outlives a test)
        controller = TestActivities.setup(PrireRoActivity.class);
        PrireRoActivity activity = controller.get();
        // Nothing navigates here: the test relies on the activity showing the landing by itself
        // when no event is stored.
        waitFor(() -> current(activity) instanceof ActivationLandingFragment && shows(current(activity).getView(), "Welcome"));
        scanButton(current(activity).getView()).performClick();
        waitFor(() -> current(activity) instanceof ActivationWithScanFragment);
        return (ActivationWithScanFragment) current(activity);
    }

    /**
     * Searches depth first and returns the first Button whose text equals the translated title, or
     * null when none does, in which case the click in openScanFromLanding throws.
     */
    private static Button scanButton(View view) {
        String label = Translations.translate("activation.welcome_screen.scan_button_title");
        // contentEquals compares the String with the CharSequence from getText without converting
        // it.
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = scanButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aScannedActivationLinkActivatesItsEvent() throws Exception {
        ActivationWithScanFragment scan = openScanFromLanding();

        // The query after act? is the code, and the assert below expects spring24 to be posted
        // exactly as scanned, in lower case.
        scan.onScanResult(DeepLinkConfig.instance.getScheme() + "://act?spring24");
        // The request, the stored event id and the active event are awaited in one condition, so
        // the asserts below read settled state.
        waitFor(() -> server.requests("/activation/activate").size() == 1
                && com.prirero.android.eventlist.EventListSupport.storedEventIds().contains("ev1")
                && ServiceLocator.getEventRepository().hasActiveEvent());

        assertTrue(server.bodies("/activation/activate").get(0).contains("\"code\":\"spring24\""));
        assertEquals("ev1", ServiceLocator.getEventRepository().activeEvent().getEid());
    }

    @Test
    public void aScannedInvitationKeepsItsEmailAccountAndOpensTheEventList() throws Exception {
        // The token is mapped to the account's e-mail, matching the email and invitationToken of
        // the scanned link.
        routes.account("ada@x.test", "secret").tokens.put("T1", "ada@x.test");
        ActivationWithScanFragment scan = openScanFromLanding();
        PrireRoActivity activity = controller.get();

        scan.onScanResult("https://x.test/invite?email=ada@x.test&invitationToken=T1");
        // The wait also needs a stored account, so the asserts don't run between the navigation
        // and the save.
        waitFor(() -> activity.navigator.getCurrentDestination().getId() == com.bayer.ph.bayerspotme.R.id.fragment_event_list
                && !com.prirero.android.eventlist.EventListSupport.accounts().isEmpty());

        com.prirero.android.domain.db.dto.DBAccount account = com.prirero.android.eventlist.EventListSupport.accounts().get(0);
        assertEquals("ada@x.test", account.getEmail());
        assertEquals("T1", account.getToken());
        // The invitation is handled without any request to the activate endpoint.
        assertEquals(0, server.requests("/activation/activate").size());
    }

    @Test
    public void aQrCodeWithoutACodeIsTriedAsItIsAndShowsTheInvalidCodeError() throws Exception {
        ActivationWithScanFragment scan = openScanFromLanding();
        PrireRoActivity activity = controller.get();

        // This text has no act query and no invitation token.
        scan.onScanResult("https://x.test/welcome");
        waitFor(() -> server.requests("/activation/activate").size() == 1 && current(activity) instanceof SyncFragment
                && shows(current(activity).getView(), "Invalid activation code (1150)"));

        // The whole scanned text is posted as the code.
        assertTrue(server.bodies("/activation/activate").get(0).contains("\"code\":\"https://x.test/welcome\""));
        assertTrue(shows(current(activity).getView(), "Invalid activation code (1150)"));
    }
}
