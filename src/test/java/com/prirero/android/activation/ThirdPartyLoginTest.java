/*
 * Checks the third-party login page flow. The page builds a form from the activation info, posts
 * it to the page's endpoint, and activates the single invitation in the reply. setUp clears stored
 * events, adds a single tpl page with one text field, registers the event under its code and seeds
 * the login reply. The test types a login, submits and waits for the activate request and the
 * active event. It then checks both posted bodies.
 */
package com.prirero.android.activation;

import static com.prirero.android.activation.ActivationTestSupport.current;
import static com.prirero.android.testsupport.IdLikeTextsKt.idLikeTexts;
import static com.prirero.android.activation.ActivationTestSupport.shows;
import static com.prirero.android.activation.ActivationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.landing.ActivationLandingFragment;
import com.prirero.android.activation.thirdpartylogin.ActivationThirdPartyLoginFragment;
import com.prirero.android.eventlist.EventListSupport;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.stub.ActivationRoutes;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import common.BaseUrl;
import common.ServiceLocator;

/** The third-party login page posts its form to the page's endpoint and activates the one invitation. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private BackendStubServer server;

    @Before
    public void setUp() throws Exception {
        // Stored events are cleared before the test, so an active event left by an earlier test
        // can't satisfy the wait early.
        EventListSupport.clear();
        server = BackendStubServer.start();
        ActivationRoutes routes = ActivationRoutes.install(server);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("type", "text");
        login.put("placeholder", "Login");
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("login", login);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("type", "tpl");
        // The endpoint is relative, so the form post goes to the server BaseUrl points at.
        page.put("endpoint", "/activation/tpl");
        page.put("form", form);
        List<Object> pages = new ArrayList<>();
        pages.add(page);
        routes.activationInfo.put("pages", pages);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("eid", "ev1");
        event.put("pid", "p1");
        event.put("appEIDPID", "ev1_p1");
        event.put("actCode", "SPRING24");
        event.put("authKey", "k1");
        // nodeUrl points back at the same server, so requests for the activated event reach it
        // too.
        event.put("nodeUrl", server.url());
        routes.event("SPRING24", event);
        // The single invitation's actcode matches the registered event's code, so the app is
        // expected to post SPRING24 to the activate endpoint next.
        server.seed("/activation/tpl", "{\"account_name\": \"ada\", \"invitations\": [{\"eid\": \"ev1\", \"pid\": \"p1\", \"actcode\": \"SPRING24\"}]}");
        BaseUrl.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    @Test
    public void theLoginActivatesItsOneInvitation() throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        activity.navigator.navigate(com.bayer.ph.bayerspotme.R.id.to_fragment_landing);
        waitFor(() -> current(activity) instanceof ActivationLandingFragment && shows(current(activity).getView(), "Welcome"));
        ((ActivationLandingFragment) current(activity)).getButton().performClick();
        waitFor(() -> current(activity) instanceof ActivationThirdPartyLoginFragment && current(activity).getView() != null);

        ActivationThirdPartyLoginFragment page = (ActivationThirdPartyLoginFragment) current(activity);
        // idLikeTexts must find nothing on the third-party login page.
        assertEquals(new ArrayList<String>(), idLikeTexts(page.requireView()));
        ((EditText) page.getView().findViewWithTag("login")).setText("ada");
        page.getButton().performClick();
        // The activate request and ev1 as the active event are awaited together, so the asserts
        // below read settled state.
        waitFor(() -> server.requests("/activation/activate").size() == 1 && ServiceLocator.getEventRepository().hasActiveEvent()
                && "ev1".equals(ServiceLocator.getEventRepository().activeEvent().getEid()));

        // The form posts the typed value under its key.
        assertTrue(server.bodies("/activation/tpl").get(0).contains("\"login\":\"ada\""));
        // The code sent to activate is the invitation's actcode, in upper case as in the login
        // reply.
        assertTrue(server.bodies("/activation/activate").get(0).contains("\"code\":\"SPRING24\""));
        assertEquals("ev1", ServiceLocator.getEventRepository().activeEvent().getEid());
    }
}
