/*
 * Checks the StandardPlus event login page. With a single standard_plus page whose pax_field is
 * email, continue on the landing opens ActivationEventLoginFragment. The test fills the e-mail and
 * code fields, clicks, and waits for the one activate request. It then reads that request's body
 * from the BackendStubServer log to find both the code and the e-mail sent as the pax field value.
 */
package com.prirero.android.activation;

import static com.prirero.android.activation.ActivationTestSupport.current;
import static com.prirero.android.testsupport.IdLikeTextsKt.idLikeTexts;
import static com.prirero.android.activation.ActivationTestSupport.shows;
import static com.prirero.android.activation.ActivationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.eventlogin.ActivationEventLoginFragment;
import com.prirero.android.activation.landing.ActivationLandingFragment;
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

/** The event login page (StandardPlus): e-mail and event code; the event is activated with the e-mail as its pax field. */
@RunWith(RobolectricTestRunner.class)
public class EventLoginTest {
    private BackendStubServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        ActivationRoutes routes = ActivationRoutes.install(server);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("type", "standard_plus");
        // The body assertion below shows the e-mail sent as pax_field_value when pax_field is
        // email.
        page.put("pax_field", "email");
        List<Object> pages = new ArrayList<>();
        pages.add(page);
        // A single page, so the landing's button opens that page and not the list of pages.
        routes.activationInfo.put("pages", pages);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("eid", "ev1");
        event.put("pid", "p1");
        event.put("appEIDPID", "ev1_p1");
        event.put("actCode", "EVLOGIN7");
        event.put("authKey", "k1");
        // Follow-up node calls go to the same stub server.
        event.put("nodeUrl", server.url());
        routes.event("EVLOGIN7", event);
        BaseUrl.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    @Test
    public void theEventIsActivatedWithTheEmailAsItsPaxField() throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        activity.navigator.navigate(com.bayer.ph.bayerspotme.R.id.to_fragment_landing);
        // Welcome comes with the activation info; only after it arrives does the button know which
        // page to open.
        waitFor(() -> current(activity) instanceof ActivationLandingFragment && shows(current(activity).getView(), "Welcome"));
        ((ActivationLandingFragment) current(activity)).getButton().performClick();
        waitFor(() -> current(activity) instanceof ActivationEventLoginFragment && current(activity).getView() != null);

        ActivationEventLoginFragment page = (ActivationEventLoginFragment) current(activity);
        // idLikeTexts must find nothing on the freshly built page.
        assertEquals(new ArrayList<String>(), idLikeTexts(page.requireView()));
        // The button starts disabled and is enabled only once both fields have text.
        assertFalse(page.isButtonEnabled());
        ((TextInputLayout) page.getView().findViewById(com.bayer.ph.bayerspotme.R.id.emailTextInput)).getEditText().setText("ann@example.com");
        ((TextInputLayout) page.getView().findViewById(com.bayer.ph.bayerspotme.R.id.passwordTextInput)).getEditText().setText("evlogin7");
        assertTrue(page.isButtonEnabled());
        page.getButton().performClick();
        waitFor(() -> server.requests("/activation/activate").size() == 1);

        String body = server.bodies("/activation/activate").get(0);
        // The body is the failure message, so a miss prints what was sent.
        assertTrue(body, body.contains("\"code\":\"evlogin7\"") && body.contains("\"pax_field_value\":\"ann@example.com\""));
    }
}
