/*
 * Starts the launcher activity against a BackendStubServer that has the activation routes. It
 * finds the landing as the nav host's primary navigation fragment and clicks the middle footer to
 * open OpenSourceDialog, which is tagged "open_source" in the landing's child fragment manager.
 * The test then checks the licence list, the detail web view for one row, and the presenter's back
 * and close actions. The main looper is idled by hand at each step so that fragment transactions
 * and clicks take effect.
 */
package com.prirero.android.attributions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import common.BaseUrl;

/** The open-source licences screen: the landing's centre footer opens it; it lists the bundled report's components. */
@RunWith(RobolectricTestRunner.class)
public class OpenSourceDialogTest {
    private BackendStubServer server;
    private ActivityController<PrireRoActivity> controller;

    /**
     * The server and BaseUrl are set before TestActivities.setup starts the activity.
     */
    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        ActivationRoutes.install(server);
        BaseUrl.setBaseUrl(server.url());
        EventListSupport.clear();
        controller = TestActivities.setup(PrireRoActivity.class);
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    /**
     * Each round idles the main looper and sleeps 10 ms, for up to 2000 rounds (about 20 s), then
     * idles once more. A timeout does not fail here; the code after the wait fails instead.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private ActivationLandingFragment landing() {
        // This returns null until the nav host exists, and also when the primary fragment is not
        // the landing, so it is safe to poll before the screen is up.
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown instanceof ActivationLandingFragment ? (ActivationLandingFragment) shown : null;
    }

    private OpenSourceDialog dialog() {
        // landing() is dereferenced without a check, so this is only valid while the landing is
        // shown. It returns null once the dialog is dismissed, which the last assertion relies on.
        return (OpenSourceDialog) landing().getChildFragmentManager().findFragmentByTag("open_source");
    }

    @Test
    public void centreFooterOpensTheLicencesAndARowShowsItsLicence() throws Exception {
        waitFor(() -> landing() != null && landing().getView() != null);
        ViewGroup root = (ViewGroup) landing().requireView();
        // The footers are taken as the root's last child, and index 1 as the centre footer, so
        // this depends on the order of views in the landing's layout.
        ViewGroup footers = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        footers.getChildAt(1).performClick();
        waitFor(() -> dialog() != null && dialog().getView() != null);

        OpenSourceDialog dialog = dialog();
        RecyclerView list = dialog.requireView().findViewById(R.id.policiesList);
        // Robolectric does not lay views out by itself. Measuring and laying out the list at 1080
        // by 1920 makes the RecyclerView bind row views, so its children can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The adapter holds 8 components in all, although only the rows bound above are searched.
        assertEquals(8, list.getAdapter().getItemCount());
        View okHttpRow = null;
        // Only the bound children are scanned. If the OkHttp row is not among them, okHttpRow
        // stays null and the click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if ("OkHttp 4.12.0".contentEquals(title.getText())) okHttpRow = list.getChildAt(i);
        }

        okHttpRow.performClick();
        ShadowLooper.idleMainLooper();
        WebView detail = dialog.requireView().findViewById(R.id.policyWebView);
        // Clicking a row swaps the views: the detail becomes VISIBLE and the list becomes
        // INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());
        // The licence text is read from the HTML last loaded into the WebView shadow.
        String html = shadowOf(detail).getLastLoadData().data;
        assertTrue(html.contains("Copyright Square, Inc.") && html.contains("Apache License 2.0"));

        // Back brings the list back, and the detail only has to be hidden in some way, INVISIBLE
        // or GONE.
        dialog.getPresenter().backButtonClicked();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertNotEquals(View.VISIBLE, detail.getVisibility());
        dialog.getPresenter().closeButtonClicked();
        // Idling the looper lets the dismissal finish, so dialog() finds no "open_source" fragment
        // afterwards.
        ShadowLooper.idleMainLooper();
        assertNull(dialog());
    }
}
