/*
 * Checks that an sso activation page opens its endpoint in the browser. setUp puts a single sso
 * page with an absolute endpoint into the activation info the routes serve. The test goes from the
 * landing to the SSO fragment and taps its button. It then reads the next started activity from
 * the activity's shadow and expects a view intent carrying the endpoint unchanged.
 */
package com.prirero.android.activation;

import static com.prirero.android.activation.ActivationTestSupport.current;
import static com.prirero.android.activation.ActivationTestSupport.shows;
import static com.prirero.android.activation.ActivationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.landing.ActivationLandingFragment;
import com.prirero.android.activation.sso.ActivationSsoFragment;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.stub.ActivationRoutes;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import common.BaseUrl;

/** Job 5, SSO hand-off: the SSO page opens the identity provider's endpoint in the browser. */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest {
    private BackendStubServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        ActivationRoutes routes = ActivationRoutes.install(server);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("type", "sso");
        // The endpoint is an absolute address on another host, unlike the relative endpoints of
        // the public and third-party pages, and it is expected back unchanged as the intent's
        // data.
        page.put("endpoint", "https://idp.example/login?app=events");
        List<Object> pages = new ArrayList<>();
        pages.add(page);
        // With a single page in the list, the landing button is expected to open the SSO fragment.
        routes.activationInfo.put("pages", pages);
        BaseUrl.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    @Test
    public void theSsoButtonOpensTheIdentityProvider() throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        activity.navigator.navigate(com.bayer.ph.bayerspotme.R.id.to_fragment_landing);
        waitFor(() -> current(activity) instanceof ActivationLandingFragment && shows(current(activity).getView(), "Welcome"));
        ((ActivationLandingFragment) current(activity)).getButton().performClick();
        waitFor(() -> current(activity) instanceof ActivationSsoFragment && current(activity).getView() != null);

        ((ActivationSsoFragment) current(activity)).getButton().performClick();
        // There is no wait before this read, so the button must start the activity during
        // performClick; the intent is taken from the activity's shadow, not the application's.
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://idp.example/login?app=events", opened.getDataString());
    }
}
