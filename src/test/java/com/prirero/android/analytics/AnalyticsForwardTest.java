/*
 * Drives the real activation flow against a BackendStubServer, then tracks one LiveStreamEvent
 * through ConfigHolder and checks the request it causes at the manifest's analytics endpoint. The
 * flow goes through the landing, then the email login with the activation code, until the active
 * event is the one whose node is this server. setUp must register the activation routes and the
 * event before BaseUrl points at the server and before any activity starts. Activation and
 * forwarding run off the test thread, so the test polls the UI and then the server instead of
 * asserting at once.
 */
package com.prirero.android.analytics;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.email.ActivationEmailLoginFragment;
import com.prirero.android.activation.landing.ActivationLandingFragment;
import com.prirero.android.eventlist.EventListSupport;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.analytics.events.LiveStreamEvent;
import com.prirero.stub.ActivationRoutes;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import common.BaseUrl;
import common.ServiceLocator;
import o.ConfigHolder;

/**
 * An analytics event tracked while an event is open goes on to the event node, at the analytics endpoint its
 * manifest names (o.AnalyticsForwarder). The event is the one the live-stream screen tracks with its player statistics
 * (app.LiveStreamViewModel.sendStatistics), which needs a playing video that Robolectric's player never gives.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsForwardTest {
    /**
     * The same path goes into the event's manifest and is read by the assertions, so the two
     * always agree; "ev1" is the eid given to the event below.
     */
    private static final String ENDPOINT = "/api/v1/eid/ev1/analytics";
    private BackendStubServer server;

    @Before
    public void setUp() throws Exception {
        // Clears what earlier tests left so that the landing is the first screen shown.
        EventListSupport.clear();
        server = BackendStubServer.start();
        ActivationRoutes routes = ActivationRoutes.install(server);
        routes.activationInfo.put("pages", Collections.singletonList(Map.of("type", "standard")));
        // The event is stored under the code SPRING24, and its nodeUrl is this same server, so
        // analytics forwarded to the event node come back here. Its authKey "k1" is the value
        // later expected in the x-auth-token header.
        routes.event("SPRING24", Map.of("eid", "ev1", "pid", "p1", "appEIDPID", "ev1_p1", "actCode", "SPRING24",
                "authKey", "k1", "nodeUrl", server.url(), "manifest", Map.of("analytics_endpoint", ENDPOINT)));
        // Gives the analytics endpoint a route on the server, so the forwarder's post gets a
        // response.
        server.seed(ENDPOINT, Map.of());
        // This has to run before the activity starts, so that the activation calls go to this
        // server.
        BaseUrl.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        // Activities are destroyed before the server closes, so a screen still running does not
        // post to a closed server.
        TestActivities.destroyAll();
        server.close();
    }

    @Test
    public void aTrackedEventReachesTheEventNode() throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        // Waiting for the "Welcome" text, and not only for the fragment type, makes sure the
        // landing has built its view before its button is clicked.
        EventListSupport.waitFor(() -> EventListSupport.current(activity) instanceof ActivationLandingFragment
                && EventListSupport.find(EventListSupport.current(activity).getView(), "Welcome") != null);
        ((ActivationLandingFragment) EventListSupport.current(activity)).getButton().performClick();
        EventListSupport.waitFor(() -> EventListSupport.current(activity) instanceof ActivationEmailLoginFragment
                && EventListSupport.current(activity).getView() != null);
        // The code is typed in lower case while the event is stored as SPRING24, so the test
        // passes only if "spring24" still resolves to that event.
        Fragment page = EventListSupport.current(activity);
        ((TextView) page.getView().findViewById(R.id.emailEditText)).setText("spring24");
        ((ActivationEmailLoginFragment) page).getButton().performClick();
        // The wait ends only when the active event's nodeUrl is this server, which is the event
        // registered in setUp. Tracking before that point would have no such node to forward to.
        EventListSupport.waitFor(() -> ServiceLocator.eventRepository().getActiveEvent() != null
                && server.url().equals(ServiceLocator.eventRepository().getActiveEvent().getNodeUrl()));

        // Only the name and document id are asserted below; the nulls leave the player statistics
        // empty.
        ConfigHolder.getInstance().track(new LiveStreamEvent("doc1", "video", null,
                new LiveStreamEvent.NetworkInfo("wifi", true), null, null, null, null, null, null));
        // The forwarder waits a random jitter of up to 10 s before it posts.
        for (int i = 0; i < 150 && server.requests(ENDPOINT).isEmpty(); i++) Thread.sleep(100);

        // Polling 150 times at 100 ms allows up to 15 s, which covers the 10 s jitter. Exactly one
        // request must arrive, so a repeated post also fails.
        assertEquals(1, server.requests(ENDPOINT).size());
        // The query string is compared whole, so both its order and its exact text matter.
        assertEquals("platform=android&env=native", server.requests(ENDPOINT).get(0).query);
        assertEquals("k1", server.requests(ENDPOINT).get(0).header("x-auth-token"));
        // The body is parsed with the app's own mapper, and the event's fields are read from the
        // top level of the JSON.
        JsonNode sent = ObjectMapperFactory.getMapper().readTree(server.requests(ENDPOINT).get(0).body);
        assertEquals("video", sent.get("name").asText());
        assertEquals("doc1", sent.get("document_id").asText());
    }
}
