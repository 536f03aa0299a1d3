/*
 * Robolectric tests of session renewal for an event's node calls. setUp maps the activation code
 * SPRING24 on a BackendStubServer to event ev1, with auth key k1 and the server itself as node
 * URL, then listens for the event teardown broadcast. activate goes from the landing to the email
 * login page, types the code and submits; the device status POST that follows is the node call
 * that each test answers with 401. One test refuses every renewal and expects a teardown to the
 * landing; the other accepts one and expects the status call to be sent again.
 */
package com.prirero.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.email.ActivationEmailLoginFragment;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import common.BaseUrl;

/**
 * An event's node calls go through PrireRoApi; a 401 renews the event's session (o.SessionRenewer through the
 * HTTP client's authenticator), and the third 401 to the renewal closes the event: the app shows the landing.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRenewalTest {
    private static final String STATUS = "/api/v1/eid/ev1/log/app/status";
    private static final String RENEW = "/api/v1/eid/ev1/renew-session";
    private BackendStubServer server;
    /**
     * Filled by the receiver registered in setUp, one entry per teardown broadcast.
     */
    private final List<Intent> teardowns = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        EventListSupport.clear(); // Room outlives a test: the app starts at the landing
        server = BackendStubServer.start();
        ActivationRoutes routes = ActivationRoutes.install(server);
        routes.activationInfo.put("pages", Collections.singletonList(Map.of("type", "standard")));
        // authKey k1 is the token the renewal must carry, and nodeUrl points node calls back at
        // the same server.
        routes.event("SPRING24", Map.of("eid", "ev1", "pid", "p1", "appEIDPID", "ev1_p1", "actCode", "SPRING24",
                "authKey", "k1", "nodeUrl", server.url(), "manifest", Map.of()));
        // Activation calls go to the same server.
        BaseUrl.setBaseUrl(server.url());
        // Registered on the application's instance, so a broadcast sent from anywhere in the app
        // is caught.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                teardowns.add(intent);
            }
        }, new IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT"));
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    /** From the start, the code SPRING24 opens event ev1, whose device status is the first node call. */
    private PrireRoActivity activate() {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        // Waits until the landing fragment shows its "Welcome" text before tapping its button.
        EventListSupport.waitFor(() -> EventListSupport.current(activity) instanceof ActivationLandingFragment
                && EventListSupport.find(EventListSupport.current(activity).getView(), "Welcome") != null);
        ((ActivationLandingFragment) EventListSupport.current(activity)).getButton().performClick();
        EventListSupport.waitFor(() -> EventListSupport.current(activity) instanceof ActivationEmailLoginFragment
                && EventListSupport.current(activity).getView() != null);
        Fragment page = EventListSupport.current(activity);
        ((TextView) page.getView().findViewById(R.id.emailEditText)).setText("spring24");
        ((ActivationEmailLoginFragment) page).getButton().performClick();
        return activity;
    }

    @Test
    public void threeRefusedRenewalsCloseTheEvent() {
        // Both the status call and the renewal always answer 401.
        server.seed(STATUS, 401, Map.of());
        server.seed(RENEW, 401, Map.of());
        PrireRoActivity activity = activate();
        // The teardown broadcast comes first; idling the main looper then lets the app switch to
        // the landing.
        EventListSupport.waitFor(() -> !teardowns.isEmpty());
        ShadowLooper.idleMainLooper();

        // Exactly three renewals: the third refusal ends the event, and no fourth is tried.
        assertEquals(3, server.requests(RENEW).size());
        // The renewal sends the activation's authKey as its token.
        assertEquals("k1", server.requests(RENEW).get(0).header("x-auth-token"));
        // The event is removed from storage.
        assertTrue(EventListSupport.storedEventIds().isEmpty());
        assertEquals(1, teardowns.size());
        assertTrue(teardowns.get(0).getBooleanExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", false));
        // No event is left: the app shows the landing again.
        assertTrue(EventListSupport.current(activity) instanceof ActivationLandingFragment);
    }

    @Test
    public void aRenewedSessionSendsTheCallAgain() {
        AtomicInteger statusCalls = new AtomicInteger();
        // Only the first status call is refused; later ones get 200.
        server.route("POST", STATUS, (request, s) ->
                new BackendStubServer.Answer(statusCalls.incrementAndGet() == 1 ? 401 : 200, "{}"));
        server.seed(RENEW, Map.of());
        activate();
        // Waits for the second status call, the one sent again after the renewal.
        EventListSupport.waitFor(() -> statusCalls.get() == 2);

        // One renewal suffices, and the event stays stored with no teardown.
        assertEquals(1, server.requests(RENEW).size());
        assertEquals(2, statusCalls.get());
        assertEquals(List.of("ev1"), EventListSupport.storedEventIds());
        assertTrue(teardowns.isEmpty());
    }
}
