/*
 * Starts the activity from an activation deep link with a code the routes don't know. It checks
 * that the sync screen shows a visible sponsor banner while it displays the invalid-code error.
 * There is no @Before: the test starts the server and sets BaseUrl itself before the activity is
 * created.
 */
package com.prirero.android.activation;

import static com.prirero.android.activation.ActivationTestSupport.current;
import static com.prirero.android.activation.ActivationTestSupport.shows;
import static com.prirero.android.activation.ActivationTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.sync.SyncFragment;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.stub.ActivationRoutes;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.BaseUrl;

/** The loading (sync) screen of an activation link shows the theme's sponsor banner; an unknown code keeps it there. */
@RunWith(RobolectricTestRunner.class)
public class SponsorBannerTest {
    private BackendStubServer server;

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    @Test
    public void theLoadingScreenShowsTheSponsorBanner() throws Exception {
        server = BackendStubServer.start();
        ActivationRoutes.install(server);
        BaseUrl.setBaseUrl(server.url());
        // The link is set as the intent's data, so activation starts at launch without any tap.
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PrireRoActivity.class).setData(Uri.parse("prirero://act?nope12"))).get();
        // The sync fragment, a drawable in the sponsors view and the error text are awaited
        // together, so the banner is checked while the error is shown.
        waitFor(() -> current(activity) instanceof SyncFragment
                && ((ImageView) current(activity).getView().findViewById(R.id.sponsors)).getDrawable() != null
                && shows(current(activity).getView(), "Invalid activation code (1150)"));

        ImageView sponsors = current(activity).getView().findViewById(R.id.sponsors);
        // A drawable alone is not enough; the view must also be VISIBLE.
        assertTrue(sponsors.getVisibility() == View.VISIBLE);
        assertNotNull(sponsors.getDrawable());
    }
}
