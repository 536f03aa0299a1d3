/*
 * Tests the activation landing against BackendStubServer's activation info. openLanding clears
 * stored events, so the activity starts at ActivationLandingFragment, and it waits for the Welcome
 * text. The tests then press continue and check where it leads. With the default pages it opens
 * fragment_account_login; with a second page added it opens ActivationListPageFragment with one
 * button per page.
 */
package com.prirero.android.activation;

import static com.prirero.android.activation.ActivationTestSupport.current;
import static com.prirero.android.activation.ActivationTestSupport.shows;
import static com.prirero.android.activation.ActivationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.activationlistpage.ActivationListPageFragment;
import com.prirero.android.activation.landing.ActivationLandingFragment;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.stub.ActivationRoutes;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import common.BaseUrl;

/** Job 1: the landing shows the welcome of the stand-in's activation info; continue opens the activation pages. */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {
    private BackendStubServer server;
    private ActivationRoutes routes;

    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        // install supplies the default activation info; the second test edits its pages list
        // before the activity starts.
        routes = ActivationRoutes.install(server);
        BaseUrl.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    private PrireRoActivity openLanding() throws Exception {
        // Runs before the activity is built, since the start destination depends on whether an
        // event is stored.
        com.prirero.android.eventlist.EventListSupport.clear(); // no event stored (Room outlives a test)
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        waitFor(() -> current(activity) instanceof ActivationLandingFragment
                && shows(current(activity).getView(), "Welcome"));
        return activity;
    }

    @Test
    public void landingShowsTheWelcomeAndContinueOpensTheOnlyPage() throws Exception {
        PrireRoActivity activity = openLanding();
        // Text from the default activation info.
        assertTrue(shows(current(activity).getView(), "Sign in to see your events"));

        ((ActivationLandingFragment) current(activity)).getButton().performClick();
        waitFor(() -> activity.navigator.getCurrentDestination().getId() == R.id.fragment_account_login);
        assertEquals(R.id.fragment_account_login, activity.navigator.getCurrentDestination().getId());
    }

    @Test
    public void severalPagesOpenTheActivationListWithOneButtonEach() throws Exception {
        Map<String, Object> email = new LinkedHashMap<>();
        email.put("type", "standard");
        @SuppressWarnings("unchecked")
        List<Object> pages = (List<Object>) routes.activationInfo.get("pages");
        // Edited before openLanding builds the activity, so the page is already there when the app
        // reads the info.
        pages.add(email);

        PrireRoActivity activity = openLanding();
        ((ActivationLandingFragment) current(activity)).getButton().performClick();
        // With more than one page, continue leads to the list, not to a page.
        waitFor(() -> current(activity) instanceof ActivationListPageFragment);

        assertTrue(current(activity) instanceof ActivationListPageFragment);
        android.view.ViewGroup buttons = current(activity).getView().findViewById(R.id.activationListButton);
        // One button per page.
        assertEquals(2, buttons.getChildCount());
    }
}
