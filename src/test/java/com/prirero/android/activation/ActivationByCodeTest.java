/*
 * Robolectric tests that start the main activity and navigate it straight to the sync screen with
 * an activation code. They then check what the local backend server recorded and what the event
 * repository holds. setUp registers one event under "SPRING24" on a fresh BackendStubServer and
 * points BaseUrl at it, so each test's activation requests go to that server. tearDown destroys
 * the activities before closing the server. Each test polls with waitFor until the asynchronous
 * activation has answered, then asserts on the recorded requests or on the texts the current
 * fragment shows.
 */
package com.prirero.android.activation;

import static com.prirero.android.activation.ActivationTestSupport.current;
import static com.prirero.android.activation.ActivationTestSupport.shows;
import static com.prirero.android.activation.ActivationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.sync.SyncFragment;
import com.prirero.android.fragments.sync.data.SyncParams;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.stub.ActivationRoutes;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.navigation.NavDirections;
import common.BaseUrl;
import common.ServiceLocator;

/** Job 2: activation by code through the sync screen stores the stand-in's event and makes it active; a bad code shows the error. */
@RunWith(RobolectricTestRunner.class)
public class ActivationByCodeTest {
    private BackendStubServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        // This event map holds no "manifest" entry, and anEventWithoutItsHomeNavDocShowsTheError
        // depends on that.
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("eid", "ev1");
        event.put("pid", "p1");
        event.put("appEIDPID", "ev1_p1");
        event.put("actCode", "SPRING24");
        event.put("authKey", "k1");
        event.put("nodeUrl", server.url());
        ActivationRoutes.install(server).event("SPRING24", event);
        BaseUrl.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    private PrireRoActivity sync(String code) throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        // Skips the landing and code-entry pages: the code goes straight into the sync screen's
        // navigation arguments, so these tests cover only the sync step.
        NavDirections directions = SyncFragment.navDirection(code, SyncParams.INSTANCE.openedFromEventList(false), null);
        activity.navigator.navigate(directions);
        return activity;
    }

    @Test
    public void aKnownCodeStoresTheEventAndMakesItActive() throws Exception {
        sync("spring24");
        // The repository keeps the last active event in memory: wait for this activation's answer too
        waitFor(() -> server.requests("/activation/activate").size() == 1 && ServiceLocator.getEventRepository().hasActiveEvent()
                && "ev1".equals(ServiceLocator.getEventRepository().activeEvent().getEid()));

        assertEquals(1, server.requests("/activation/activate").size());
        // The request body must carry the code exactly as typed, in lowercase, although the route
        // was registered under "SPRING24".
        assertTrue(server.bodies("/activation/activate").get(0).contains("\"code\":\"spring24\""));
        assertEquals("ev1", ServiceLocator.getEventRepository().activeEvent().getEid());
    }

    @Test
    public void anUnknownCodeShowsTheInvalidCodeError() throws Exception {
        // No event is registered under this code.
        PrireRoActivity activity = sync("nope12");
        waitFor(() -> shows(current(activity).getView(), "Invalid activation code (1150)"));

        // The error appears on the sync screen itself, and the navigation stays there.
        assertTrue(current(activity) instanceof SyncFragment);
        assertTrue(shows(current(activity).getView(), "Invalid activation code (1150)"));
    }

    /** The stand-in's event holds no home nav doc: the sync screen shows the error instead of loading on. */
    @Test
    public void anEventWithoutItsHomeNavDocShowsTheError() throws Exception {
        // This is the same registered code as the first test, so the difference in outcome comes
        // from what the sync screen does after the activate request has answered.
        PrireRoActivity activity = sync("spring24");
        String error = "The event could not be activated. Try again or contact the organiser. (1105)";
        waitFor(() -> server.requests("/activation/activate").size() == 1 && shows(current(activity).getView(), error));

        assertTrue(current(activity) instanceof SyncFragment);
        assertTrue(shows(current(activity).getView(), error));
    }
}
