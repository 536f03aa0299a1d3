/*
 * Checks that a public_login activation page builds its form from the activation info and enables
 * submit only once the text field is filled. On submit it posts the chosen values to the page's
 * endpoint and opens the address in the reply. setUp puts a single page into the activation info
 * the routes serve, with a text field and a two-value select, and seeds the endpoint's reply. The
 * test fills the fields found by tag and picks the second select entry. After the app starts an
 * activity, it reads the posted body and the started intent.
 */
package com.prirero.android.activation;

import static com.prirero.android.activation.ActivationTestSupport.current;
import static com.prirero.android.activation.ActivationTestSupport.shows;
import static com.prirero.android.activation.ActivationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.landing.ActivationLandingFragment;
import com.prirero.android.activation.publiclogin.ActivationPublicLoginFragment;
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

/** Job 5: the public login form of the activation info posts its fields (a text, a select through app.ActivationValueAdapter) to the page's endpoint and opens the answer. */
@RunWith(RobolectricTestRunner.class)
public class PublicLoginTest {
    private BackendStubServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        ActivationRoutes routes = ActivationRoutes.install(server);
        // LinkedHashMap keeps the keys in insertion order, and each field also carries its own
        // order value, 1 for the text and 2 for the select.
        Map<String, Object> name = new LinkedHashMap<>();
        name.put("type", "text");
        name.put("label", "Name");
        name.put("order", 1);
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("name", name);
        // values is a List, so its order is fixed: index 0 is fr and index 1 is de, and selecting
        // position 1 below must post de.
        form.put("country", Map.of("type", "select", "label", "Country", "order", 2, "values",
                List.of(Map.of("identifier", "fr", "label", "France"), Map.of("identifier", "de", "label", "Germany"))));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("type", "public_login");
        page.put("endpoint", "/activation/public");
        page.put("form", form);
        List<Object> pages = new ArrayList<>();
        pages.add(page);
        // With only this one page in the list, the landing button is expected to lead straight to
        // the public login fragment.
        routes.activationInfo.put("pages", pages);
        // The seeded reply holds the address the app opens after the post succeeds.
        server.seed("/activation/public", "{\"url\": \"https://events.example/open?invitationToken=t1\"}");
        BaseUrl.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    @Test
    public void theFormIsPostedToThePageEndpoint() throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        activity.navigator.navigate(com.bayer.ph.bayerspotme.R.id.to_fragment_landing);
        waitFor(() -> current(activity) instanceof ActivationLandingFragment && shows(current(activity).getView(), "Welcome"));
        ((ActivationLandingFragment) current(activity)).getButton().performClick();
        waitFor(() -> current(activity) instanceof ActivationPublicLoginFragment && current(activity).getView() != null);

        ActivationPublicLoginFragment form = (ActivationPublicLoginFragment) current(activity);
        // With the text field still empty the button must be disabled; typing a name must enable
        // it.
        assertFalse(form.isButtonEnabled());
        // Each field is found by its view tag, which is the field's key in the form map.
        EditText name = form.getView().findViewWithTag("name");
        name.setText("Ada");
        assertTrue(form.isButtonEnabled());
        android.widget.Spinner country = form.getView().findViewWithTag("country");
        country.setSelection(1);
        // The adapter shows labels while the post carries identifiers: position 1 is displayed as
        // Germany and sent as de.
        assertEquals("Germany", ((android.widget.TextView) country.getAdapter().getView(1, null, country)).getText().toString());
        form.getButton().performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        waitFor(() -> Shadows.shadowOf(activity.getApplication()).peekNextStartedActivity() != null);

        // bodies returns one entry per request, so this also rules out a repeated post.
        assertEquals(1, server.bodies("/activation/public").size());
        assertTrue(server.bodies("/activation/public").get(0).contains("\"name\":\"Ada\""));
        assertTrue(server.bodies("/activation/public").get(0).contains("\"country\":\"de\""));
        Intent opened = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The expected data is only the query part of the address in the seeded reply, not the
        // whole address.
        assertEquals("invitationToken=t1", opened.getDataString());
    }
}
