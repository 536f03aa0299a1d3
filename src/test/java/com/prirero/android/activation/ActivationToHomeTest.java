/*
 * Robolectric tests that drive the app from its first screen. With no event stored, the app opens
 * the activation landing, whose button leads to the email/code page, and a typed code goes to a
 * local BackendStubServer whose event carries an enum_nav home document. setUp empties stored
 * events both through EventListSupport and by deleting every row the DAO loads, because the Room
 * database outlives a single test. The private waitFor, current and shows helpers poll the main
 * looper, find the fragment on top of the nav host and search the view tree for a visible text.
 */
package com.prirero.android.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.email.ActivationEmailLoginFragment;
import com.prirero.android.activation.landing.ActivationLandingFragment;
import com.prirero.android.dialogs.YesNoDialog;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.eventlist.EventListFragment;
import com.prirero.android.fragments.EnumNavFragment;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import common.BaseUrl;
import common.ServiceLocator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import o.PrireRoDao;

/** From the app's start a code typed on the activation page activates the event, and its home nav doc shows. */
@RunWith(RobolectricTestRunner.class)
public class ActivationToHomeTest {
    private BackendStubServer server;

    @Before
    public void setUp() throws Exception {
        com.prirero.android.eventlist.EventListSupport.clear(); // no event stored (Room outlives a test)
        server = BackendStubServer.start();
        ActivationRoutes routes = ActivationRoutes.install(server);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("type", "standard");
        List<Object> pages = new ArrayList<>();
        pages.add(page);
        routes.activationInfo.put("pages", pages);
        // The event the code opens; its documents hold its home nav doc (under the key the program looks up).
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("_id", "nav_start");
        home.put("navtype", "enum_nav");
        home.put("title", "Spring Meeting");
        List<Object> elements = new ArrayList<>();
        // The three elements keep array order, and aCodeFromTheStartOpensTheEventsHome expects
        // three rows with "Speakers" at index 1, so this order must stay.
        for (String title : new String[]{"Agenda", "Speakers", "Venue"}) {
            Map<String, Object> element = new LinkedHashMap<>();
            element.put("title", title);
            elements.add(element);
        }
        home.put("elements", elements);
        Map<String, Object> manifest = new LinkedHashMap<>();
        manifest.put("", home);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("eid", "ev1");
        event.put("pid", "p1");
        event.put("appEIDPID", "ev1_p1");
        event.put("actCode", "SPRING24");
        event.put("authKey", "k1");
        event.put("nodeUrl", server.url());
        event.put("manifest", manifest);
        routes.event("SPRING24", event);
        BaseUrl.setBaseUrl(server.url());
        // No event stored, so the app starts at the landing (Room outlives a test).
        PrireRoDao dao = ServiceLocator.eventRepository().getDatabase().eventDao();
        // Java calls the suspend DAO methods by passing the continuation c. Each runBlocking waits
        // for its call to finish, so every deletion is done before any activity starts.
        List<PrireRoEvent> storedEvents = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.loadEvents(c));
        for (PrireRoEvent stored : storedEvents) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.removeEvent(stored, c));
        }
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 2000 times with a 10 ms sleep, about 20 s plus idling time. Idling the main
        // looper on each pass lets posted UI work such as navigation and view creation run under
        // Robolectric. On timeout it returns silently, so the assertions that follow report the
        // failure.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One last idle after the loop, so that work posted during the pass that met the condition
        // has also run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static Fragment current(PrireRoActivity activity) {
        // The nav host's primary navigation fragment is the destination currently on screen.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static boolean shows(View view, String text) {
        // The search stops at a view that is not VISIBLE before looking at its children, so such a
        // view hides its whole subtree. A null view, as for a fragment without a view yet, counts
        // as not showing.
        if (view == null || view.getVisibility() != View.VISIBLE) return false;
        // contentEquals compares the characters of the whole CharSequence, so styled text still
        // matches, but a longer text such as "Welcome back" would not match "Welcome".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aCodeFromTheStartOpensTheEventsHome() throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        // The landing's texts come with the stand-in's activation info; its button works from then on.
        enterCode(activity);
        waitFor(() -> current(activity) instanceof EnumNavFragment && current(activity).getView() != null);

        // The active event must be the one registered under "SPRING24", although enterCode types
        // the code in lowercase.
        assertEquals("ev1", ServiceLocator.getEventRepository().activeEvent().getEid());
        assertTrue(current(activity) instanceof EnumNavFragment);
        assertEquals(R.id.fragment_home, activity.navigator.getCurrentDestination().getId());
        LinearLayout content = current(activity).getView().findViewById(R.id.content);
        // There is one child per element of the home document: Agenda, Speakers and Venue give 3,
        // and index 1 holds the second title.
        assertEquals(3, content.getChildCount());
        assertEquals("Speakers", ((TextView) content.getChildAt(1).findViewById(R.id.title)).getText().toString());
    }

    /** From the landing, the code typed on the activation page. */
    private void enterCode(PrireRoActivity activity) throws InterruptedException {
        // Both conditions are needed: the landing fragment can be on top before its view shows the
        // loaded text.
        waitFor(() -> current(activity) instanceof ActivationLandingFragment && shows(current(activity).getView(), "Welcome"));
        ((ActivationLandingFragment) current(activity)).getButton().performClick();
        waitFor(() -> current(activity) instanceof ActivationEmailLoginFragment && current(activity).getView() != null);
        ActivationEmailLoginFragment page = (ActivationEmailLoginFragment) current(activity);
        ((TextView) page.getView().findViewById(R.id.emailEditText)).setText("spring24");
        // The code was typed into the field named for an email; the page's button sends whatever
        // that field holds.
        page.getButton().performClick();
    }

    /** The code of an event already on the device: YesNoDialog asks, its OK syncs the event again (o.SyncClickListener). */
    @Test
    public void anActivatedCodeAsksAndItsOkReopensTheEvent() throws Exception {
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        enterCode(activity);
        waitFor(() -> current(activity) instanceof EnumNavFragment && current(activity).getView() != null);
        // The event is now stored, so the second enterCode enters the code of an already activated
        // event.
        activity.navigator.navigate(R.id.to_fragment_landing);
        enterCode(activity);
        // The question is a child dialog of the current page, not of the activity, so the search
        // goes through that fragment's child fragment manager.
        waitFor(() -> current(activity).getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof YesNoDialog));

        YesNoDialog question = (YesNoDialog) current(activity).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof YesNoDialog).findFirst().get();
        ((androidx.appcompat.app.AlertDialog) question.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Two activate requests are expected, the first activation and the one the OK triggered;
        // the wait also requires the home to be on top again.
        waitFor(() -> server.requests("/activation/activate").size() == 2 && current(activity) instanceof EnumNavFragment);
        assertEquals(2, server.requests("/activation/activate").size());
        assertEquals(R.id.fragment_home, activity.navigator.getCurrentDestination().getId());
    }

    /** Recreated (e.g. on rotation) the question can no longer reopen the event: it closes instead of offering a dead OK. */
    @Test
    public void theActivatedCodesQuestionClosesWhenTheScreenIsRecreated() throws Exception {
        // With a stored event the app starts at the event list instead of the landing, and the
        // list's add button leads into the activation flow.
        com.prirero.android.eventlist.EventListSupport.storeEvent("SP", "Spring Meeting", "2099-01-01T09:00:00Z", "2099-01-02T18:00:00Z");
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        waitFor(() -> current(controller.get()) instanceof EventListFragment && current(controller.get()).getView() != null);
        ((EventListFragment) current(controller.get())).getBinding().eventListAdd.performClick();
        waitFor(() -> current(controller.get()) instanceof ActivationLandingFragment && shows(current(controller.get()).getView(), "Welcome"));
        ((ActivationLandingFragment) current(controller.get())).getButton().performClick();
        waitFor(() -> current(controller.get()) instanceof ActivationEmailLoginFragment && current(controller.get()).getView() != null);
        ActivationEmailLoginFragment page = (ActivationEmailLoginFragment) current(controller.get());
        ((TextView) page.getView().findViewById(R.id.emailEditText)).setText("code-sp");
        page.getButton().performClick();
        waitFor(() -> page.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof YesNoDialog));
        assertTrue(page.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof YesNoDialog));

        // recreate() destroys and rebuilds the activity as a configuration change does; fragments
        // come back from saved state, but values held only in memory by the old instances do not.
        controller.recreate();
        // The page is looked up again through the new activity, because the earlier page object
        // belongs to the destroyed one. The wait ends once the restored page has no YesNoDialog
        // child left.
        waitFor(() -> current(controller.get()) instanceof ActivationEmailLoginFragment
                && current(controller.get()).getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof YesNoDialog));
        assertTrue(current(controller.get()) instanceof ActivationEmailLoginFragment);
        assertTrue(current(controller.get()).getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof YesNoDialog));
    }
}
