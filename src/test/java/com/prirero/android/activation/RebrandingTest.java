/*
 * Robolectric tests of the rebranding path of the activation flow. setUp turns on
 * universal_app_mode in the activation info of a local BackendStubServer and seeds one brand
 * record under /tr-tree/brandings/acme. openBrandPage navigates to the landing, clicks its "Change
 * brand" label and returns the brand page. The tests type the seeded brand code and submit it,
 * then check the request to the brand path, the branding stored in MainApplication and the account
 * pages that follow.
 */
package com.prirero.android.activation;

import static com.prirero.android.activation.ActivationTestSupport.current;
import static com.prirero.android.testsupport.IdLikeTextsKt.idLikeTexts;
import static com.prirero.android.activation.ActivationTestSupport.shows;
import static com.prirero.android.activation.ActivationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.accountlogin.ActivationAccountLoginFragment;
import com.prirero.android.activation.landing.ActivationLandingFragment;
import com.prirero.android.activation.universallogin.ActivationUniversalLoginFragment;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.stub.ActivationRoutes;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.MainApplication;
import common.BaseUrl;
import okhttp3.HttpUrl;

/** In universal-app mode the landing's rebrand label opens the rebranding page, whose code is checked and applied. */
@RunWith(RobolectricTestRunner.class)
public class RebrandingTest {
    private BackendStubServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        ActivationRoutes.install(server).activationInfo.put("universal_app_mode", true);
        // Only this brand code has a seeded response.
        server.seed("/tr-tree/brandings/acme", "{\"name\": \"Acme\"}");
        BaseUrl.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    @Test
    public void aKnownBrandCodeIsAppliedAndTheActivationGoesOn() throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        ActivationUniversalLoginFragment page = openBrandPage(activity);
        // This is checked before anything is typed, so it covers the page as first shown.
        assertEquals(new ArrayList<String>(), idLikeTexts(page.requireView()));
        ((EditText) page.getView().findViewById(com.bayer.ph.bayerspotme.R.id.brandingTextInputEditText)).setText("acme");
        page.getButton().performClick();
        waitFor(() -> current(activity) instanceof ActivationAccountLoginFragment);

        // The typed code must lead to exactly one request for the brand.
        assertEquals(1, server.requests("/tr-tree/brandings/acme").size());
        assertEquals("acme", MainApplication.getInstance().getBranding());
        // Comparing classes, unlike instanceof, also rejects any subclass of the account login
        // page.
        assertEquals(ActivationAccountLoginFragment.class, current(activity).getClass());
    }

    @Test
    public void theEmailCheckAfterARebrandAsksForTheNewBrand() throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        ActivationUniversalLoginFragment page = openBrandPage(activity);
        ((EditText) page.getView().findViewById(com.bayer.ph.bayerspotme.R.id.brandingTextInputEditText)).setText("acme");
        page.getButton().performClick();
        waitFor(() -> current(activity) instanceof ActivationAccountLoginFragment);

        ActivationAccountLoginFragment landing = (ActivationAccountLoginFragment) current(activity);
        ((LinearLayout) landing.getView()).getChildAt(9).performClick();
        // The next step is another instance of the same class, so the wait compares identity with
        // the previous page rather than type.
        waitFor(() -> current(activity) != landing && current(activity).getView() != null);
        ActivationAccountLoginFragment step = (ActivationAccountLoginFragment) current(activity);
        ((EditText) ((LinearLayout) step.getView()).getChildAt(2)).setText("ada@example.com");
        step.getButton().performClick();
        waitFor(() -> !server.requests("/account/exists").isEmpty());

        // Only the query string is recorded, so the server URL and path are put in front of it to
        // let HttpUrl parse and decode the parameters.
        HttpUrl exists = HttpUrl.parse(server.url() + "/account/exists?" + server.requests("/account/exists").get(0).query);
        assertEquals("acme", exists.queryParameter("branding"));
        // The scheme parameter must equal whatever scheme the application reports; the test does
        // not fix its value.
        assertEquals(MainApplication.getInstance().getScheme(), exists.queryParameter("scheme"));
    }

    private static ActivationUniversalLoginFragment openBrandPage(PrireRoActivity activity) throws Exception {
        activity.navigator.navigate(com.bayer.ph.bayerspotme.R.id.to_fragment_landing);
        ArrayList<View> label = new ArrayList<>();
        waitFor(() -> {
            // The list is cleared on every poll, because findViewsWithText appends and earlier
            // passes would leave duplicates.
            label.clear();
            if (current(activity) instanceof ActivationLandingFragment && shows(current(activity).getView(), "Change brand")) {
                // FIND_VIEWS_WITH_TEXT matches contained text without regard to case, so the exact
                // match in shows is checked first, and label then holds the view to click.
                current(activity).getView().findViewsWithText(label, "Change brand", View.FIND_VIEWS_WITH_TEXT);
            }
            return !label.isEmpty();
        });
        // If the wait timed out, label is empty and get(0) throws, so the test fails here.
        label.get(0).performClick();
        waitFor(() -> current(activity) instanceof ActivationUniversalLoginFragment && current(activity).getView() != null);
        return (ActivationUniversalLoginFragment) current(activity);
    }
}
