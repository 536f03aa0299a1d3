/*
 * Drives the app's main activity under Robolectric against a local backend server to check the
 * event list screen. It covers which screen opens from stored events, picking, filtering,
 * searching and removing events, and the legal document menu item. It also covers the accounts
 * dialog and the login and invitation-link paths that fill the list with an account's invitations.
 * setUp starts the server, points the base URL at it and clears stored rows, and tearDown undoes
 * these after destroying every activity. Each test seeds rows or server routes first, then starts
 * the activity and polls with waitFor until the expected fragment and rows exist before any click
 * or assertion.
 */
package com.prirero.android.eventlist;

import static com.prirero.android.eventlist.EventListSupport.current;
import static com.prirero.android.eventlist.EventListSupport.row;
import static com.prirero.android.eventlist.EventListSupport.storeEvent;
import static com.prirero.android.eventlist.EventListSupport.storedEventIds;
import static com.prirero.android.eventlist.EventListSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.activation.accountlogin.ActivationAccountLoginFragment;
import com.prirero.android.activation.landing.ActivationLandingFragment;
import com.prirero.android.domain.db.dto.DBAccount;
import com.prirero.android.eventlist.view.EventListFilterLayout;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.stub.ActivationRoutes;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import common.BaseUrl;
import common.ServiceLocator;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * From the app's start against the stand-in: with events stored and none active the app opens the event
 * list; pick an event, filter and search, remove an event, the accounts dialog; and logging in shows the account's
 * invitations. Opened from the restarted event's home, the list goes back to it or switches to a picked event.
 */
@RunWith(RobolectricTestRunner.class)
public class EventListTest {
    /**
     * The past pair ends before the test runs and the next pair starts long after it, so the PAST
     * filter keeps e1 and drops e2, as filterAndSearchNarrowTheList asserts.
     */
    private static final String PAST_START = "2020-01-01T09:00:00Z", PAST_END = "2020-01-02T18:00:00Z";
    private static final String NEXT_START = "2099-01-01T09:00:00Z", NEXT_END = "2099-01-02T18:00:00Z";

    /**
     * Started in setUp and closed in tearDown; routes installs the activation endpoints on it, and
     * tests edit its invitations and tokens maps directly to shape the answers.
     */
    private BackendStubServer server;
    private ActivationRoutes routes;

    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        routes = ActivationRoutes.install(server);
        // Set before any activity starts, so the app's requests in the test go to this server's
        // port rather than to the configured backend.
        BaseUrl.setBaseUrl(server.url());
        // Clears rows left by an earlier test, so the app's start sees only the events and
        // accounts this test stores.
        EventListSupport.clear();
    }

    @After
    public void tearDown() {
        // Rows cleared under a live event list would make it move on (to the landing) after the test.
        TestActivities.destroyAll();
        EventListSupport.clear();
        server.close();
    }

    /** An invitation of the account, as the account service lists it: its title, its dates (epoch seconds) and time zone. */
    private void invite(String email, String eid, String code, String title, long start, long end) {
        routes.invitation(email, eid, "p9", code);
        // The entry at the end of the address's list is taken as the one routes.invitation just
        // added; its map is then edited in place with the fields the event list rows show.
        Map<String, Object> invitation = routes.invitations.get(email).get(routes.invitations.get(email).size() - 1);
        invitation.put("title", title);
        // Start and end go into the answer unchanged as epoch seconds; the zone is what the row's
        // date labels are formatted in.
        invitation.put("startDate", start);
        invitation.put("endDate", end);
        invitation.put("timezone", "Europe/Oslo");
    }

    private PrireRoActivity start() {
        // setup drives the activity through its start; the screen it lands on is chosen from the
        // stored rows, so callers seed rows before calling this.
        return TestActivities.setup(PrireRoActivity.class).get();
    }

    /** Two events stored (one past, one to come), then the app's start: it shows the event list with both. */
    private EventListFragment startWithEvents() {
        storeEvent("e1", "Alpha Summit", PAST_START, PAST_END);
        storeEvent("e2", "Beta Forum", NEXT_START, NEXT_END);
        PrireRoActivity activity = start();
        // The later-stored row is awaited as well as the fragment, because rows are filled after
        // the fragment first appears.
        waitFor(() -> current(activity) instanceof EventListFragment
                && row((EventListFragment) current(activity), "Beta Forum") != null);
        EventListFragment list = (EventListFragment) current(activity);
        assertNotNull(row(list, "Alpha Summit"));
        return list;
    }

    @Test
    public void pickingAnEventOpensItsSync() {
        EventListFragment list = startWithEvents();
        PrireRoActivity activity = (PrireRoActivity) list.requireActivity();

        // Clicking a row moves the navigator to the sync destination, whose arguments carry the
        // picked event's activation code.
        row(list, "Beta Forum").performClick();
        waitFor(() -> activity.navigator.getCurrentDestination().getId() == R.id.fragment_sync);

        assertEquals(R.id.fragment_sync, activity.navigator.getCurrentDestination().getId());
        assertEquals("CODE-e2", current(activity).requireArguments().getString("activation_code_arg"));
    }

    /**
     * e1 activated by its link (its home's one row opens the event list), then the app's start again: its home, from
     * which the row opens the event list.
     */
    private EventListFragment listOverTheRestartedEventsHome() {
        // The answer for CODE-e1 holds a manifest with one home doc whose one element, on tap,
        // targets the deep link that opens the events list; nodeUrl points the event's later
        // requests at this server.
        routes.event("CODE-e1", Map.of("eid", "e1", "pid", "p1", "appEIDPID", "e1-p1", "actCode", "CODE-e1", "authKey", "key",
                "nodeUrl", server.url(), "manifest", Map.of("", Map.of("_id", "nav_home", "navtype", "enum_nav", "title", "Home",
                        "elements", List.of(Map.of("title", "Events", "on", List.of(Map.of("type", "tap", "target", "prirero://openeventslist"))))))));
        // Launched with e1's activation link and held until home shows, so e1 is stored and the
        // restart below reopens its home.
        PrireRoActivity first = TestActivities.setup(PrireRoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PrireRoActivity.class).setData(Uri.parse("prirero://act?code-e1"))).get();
        waitFor(() -> first.navigator.getCurrentDestination().getId() == R.id.fragment_home);
        TestActivities.destroyAll();
        PrireRoActivity activity = start();
        // The view is awaited too because the home's first content child is read from it next.
        waitFor(() -> activity.navigator.getCurrentDestination().getId() == R.id.fragment_home && current(activity).getView() != null);
        ((ViewGroup) current(activity).requireView().findViewById(R.id.content)).getChildAt(0).performClick();
        // The first content child is the manifest's only element, so its click opens the event
        // list over e1's home.
        waitFor(() -> current(activity) instanceof EventListFragment && current(activity).getView() != null);
        return (EventListFragment) current(activity);
    }

    @Test
    public void theCurrentEventGoesBackToItsHome() {
        EventListFragment list = listOverTheRestartedEventsHome();
        PrireRoActivity activity = (PrireRoActivity) list.requireActivity();

        // With the list opened over the event's home, the current-event card goes back to that
        // home instead of opening sync.
        list.getBinding().currentEventCard.performClick();
        waitFor(() -> activity.navigator.getCurrentDestination().getId() == R.id.fragment_home);
        assertEquals(R.id.fragment_home, activity.navigator.getCurrentDestination().getId());
    }

    @Test
    public void aPickOverTheEventsHomeSwitches() {
        // Stored before the activation, so the list shows a second row besides e1; picking it
        // switches to e2's sync although e1's home lies beneath.
        storeEvent("e2", "Beta Forum", NEXT_START, NEXT_END);
        EventListFragment list = listOverTheRestartedEventsHome();
        PrireRoActivity activity = (PrireRoActivity) list.requireActivity();
        // The row is awaited because the list fills after its view exists.
        waitFor(() -> row(list, "Beta Forum") != null);

        row(list, "Beta Forum").performClick();
        waitFor(() -> activity.navigator.getCurrentDestination().getId() == R.id.fragment_sync);
        assertEquals("CODE-e2", current(activity).requireArguments().getString("activation_code_arg"));
    }

    @Test
    public void filterAndSearchNarrowTheList() {
        EventListFragment list = startWithEvents();

        // Filter buttons are found by their FilterType tag; PAST keeps e1 and drops e2, by the
        // dates stored above.
        list.getBinding().filterControls.findViewWithTag(EventListFilterLayout.FilterType.PAST).performClick();
        waitFor(() -> row(list, "Beta Forum") == null);
        assertNull(row(list, "Beta Forum"));
        assertNotNull(row(list, "Alpha Summit"));

        // ALL is restored first so the search alone removes Alpha; the lowercase query still
        // matches the capitalised title, so matching ignores case.
        list.getBinding().filterControls.findViewWithTag(EventListFilterLayout.FilterType.ALL).performClick();
        list.getBinding().searchText.setText("beta");
        waitFor(() -> row(list, "Alpha Summit") == null && row(list, "Beta Forum") != null);
        assertNull(row(list, "Alpha Summit"));
        assertNotNull(row(list, "Beta Forum"));
    }

    /** The start asks the stand-in for the event list's legal document; the event list opened after it shows its legal item. */
    @Test
    public void theLegalItemShowsTheDocumentTheStartFetched() {
        // The first start fetches this answer and stores its link, read back through the service
        // locator until it is non-empty.
        server.seed("/legal/documents/" + o.ActivationNamesKt.appBrand() + "/event-list", "{\"url\": \"https://legal.example.org/events\"}");
        start();
        waitFor(() -> !o.ActivationNamesKt.legalRequirementsManager(ServiceLocator.INSTANCE).getStoredEventListLegalDocumentLink().isEmpty());
        // Destroyed so startWithEvents runs a fresh start, whose event list finds the stored link
        // and shows its menu item.
        TestActivities.destroyAll();

        EventListFragment list = startWithEvents();
        assertTrue(list.getBinding().eventsToolbar.getMenu().findItem(R.id.legal_document).isVisible());
    }

    /** A start whose answer names no document drops the one an earlier start stored. */
    @Test
    public void anAnswerWithoutAUrlDropsTheStoredLegalDocument() {
        String path = "/legal/documents/" + o.ActivationNamesKt.appBrand() + "/event-list";
        java.util.function.Supplier<String> stored = () -> o.ActivationNamesKt.legalRequirementsManager(ServiceLocator.INSTANCE).getStoredEventListLegalDocumentLink();
        server.seed(path, "{\"url\": \"https://legal.example.org/events\"}");
        start();
        waitFor(() -> !stored.get().isEmpty());
        TestActivities.destroyAll();

        // Reseeding the same path replaces the answer; without a url key the stored link becomes
        // the empty string instead of keeping the earlier one.
        server.seed(path, "{}");
        start();
        waitFor(() -> stored.get().isEmpty());
        assertEquals("", stored.get());
    }

    /** With no legal document stored, opening and closing the search leaves the legal item hidden. */
    @Test
    public void closingTheSearchKeepsTheLegalItemHiddenWithoutADocument() {
        EventListFragment list = startWithEvents();

        // The search is opened through the menu and closed by its close button; the search item
        // must come back while the legal item stays hidden, since no document was seeded.
        list.getBinding().eventsToolbar.getMenu().performIdentifierAction(R.id.search, 0);
        list.getBinding().searchClose.performClick();

        assertTrue(list.getBinding().eventsToolbar.getMenu().findItem(R.id.search).isVisible());
        assertFalse(list.getBinding().eventsToolbar.getMenu().findItem(R.id.legal_document).isVisible());
    }

    @Test
    public void longPressRemovesTheEvent() {
        EventListFragment list = startWithEvents();

        // A long press puts a confirmation dialog fragment under the list's child fragment
        // manager, found by its tag.
        row(list, "Beta Forum").performLongClick();
        waitFor(() -> list.getChildFragmentManager().findFragmentByTag("remove_installed_event_dialog") != null);
        DialogFragment confirm = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("remove_installed_event_dialog");
        ((AlertDialog) confirm.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the stored rows and the visible row are awaited, so the assertion runs after the
        // removal reaches the store and the list.
        waitFor(() -> !storedEventIds().contains("e2") && row(list, "Beta Forum") == null);

        assertEquals(Collections.singletonList("e1"), storedEventIds());
    }

    @Test
    public void theRemovalQuestionClosesWhenTheScreenIsRecreated() {
        storeEvent("e1", "Alpha Summit", PAST_START, PAST_END);
        storeEvent("e2", "Beta Forum", NEXT_START, NEXT_END);
        // The controller is kept, unlike start(), because recreate is called on it below.
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        waitFor(() -> current(controller.get()) instanceof EventListFragment
                && row((EventListFragment) current(controller.get()), "Beta Forum") != null);
        EventListFragment list = (EventListFragment) current(controller.get());
        row(list, "Beta Forum").performLongClick();
        waitFor(() -> list.getChildFragmentManager().findFragmentByTag("remove_installed_event_dialog") != null);

        // recreate destroys and rebuilds the activity; the rebuilt list must come back without the
        // question, and both events stay stored since nothing was confirmed.
        controller.recreate();
        waitFor(() -> current(controller.get()) instanceof EventListFragment
                && ((EventListFragment) current(controller.get())).getChildFragmentManager().findFragmentByTag("remove_installed_event_dialog") == null);

        assertTrue(current(controller.get()) instanceof EventListFragment);
        assertNull(current(controller.get()).getChildFragmentManager().findFragmentByTag("remove_installed_event_dialog"));
        assertEquals(2, storedEventIds().size());
    }

    @Test
    public void accountsDialogRemovesAnAccountWithItsInvitedEvents() throws Exception {
        // Ada's invitation is the stored event e2 (installed from it): it goes with her account
        routes.account("ada@example.com", "s3cret!").invitation("ada@example.com", "e2", "p1", "CODE-e2");
        // The token saved with the local account below is registered here, so the server resolves
        // it to this account.
        routes.tokens.put("t-ada", "ada@example.com");
        // runBlocking lets Java call the suspend saveAccount by passing the lambda's continuation,
        // and returns once the account is stored, before the app starts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> ServiceLocator.eventRepository()
                .saveAccount(new DBAccount("ada@example.com", DBAccount.Type.Email, null, null, null, null, null, null, "t-ada"), continuation));
        EventListFragment list = startWithEvents();
        // The accounts button is awaited since it becomes visible after the list's start.
        waitFor(() -> list.getAccountsButton().isVisible());

        list.getBinding().eventsToolbar.getMenu().performIdentifierAction(R.id.menu_accounts, 0);
        // The accounts dialog is the latest shown dialog; it is polled until a view with the
        // account's address appears.
        waitFor(() -> EventListSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ada@example.com") != null);
        Dialog accounts = ShadowDialog.getLatestDialog();
        // The address text's parent is the account row, which holds the trash button.
        ViewGroup row = (ViewGroup) EventListSupport.find(accounts.getWindow().getDecorView(), "ada@example.com").getParent();
        row.findViewById(R.id.trash).performClick();
        // A new latest dialog means the removal question opened over the accounts dialog; its
        // positive button confirms.
        waitFor(() -> ShadowDialog.getLatestDialog() != accounts);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removing the account also removes e2, the event installed from its invitation, while e1
        // stays.
        waitFor(() -> EventListSupport.accounts().isEmpty() && !storedEventIds().contains("e2"));

        assertTrue(EventListSupport.accounts().isEmpty());
        assertEquals(Collections.singletonList("e1"), storedEventIds());
    }

    @Test
    public void loginShowsTheAccountsInvitationsAndOneInstalls() {
        routes.account("ada@example.com", "s3cret!");
        // The two invitations span 345600 s (four days) and 172800 s (two days), the
        // end-minus-start gaps the date labels asserted below show.
        invite("ada@example.com", "e8", "FJORD1", "Fjord Week", 4083998400L, 4084344000L);
        invite("ada@example.com", "e9", "GLACIER2", "Glacier Talks", 4092724800L, 4092897600L);
        PrireRoActivity activity = start();
        // The landing's view is awaited by its welcome text before its button is used.
        waitFor(() -> current(activity) instanceof ActivationLandingFragment
                && EventListSupport.find(current(activity).getView(), "Welcome") != null);
        ((ActivationLandingFragment) current(activity)).getButton().performClick();
        waitFor(() -> current(activity) instanceof ActivationAccountLoginFragment && current(activity).getView() != null);
        ActivationAccountLoginFragment landing = (ActivationAccountLoginFragment) current(activity);
        ((LinearLayout) landing.getView()).getChildAt(9).performClick();
        waitFor(() -> current(activity) != landing && current(activity).getView() != null);
        ActivationAccountLoginFragment emailStep = (ActivationAccountLoginFragment) current(activity);
        ((EditText) ((LinearLayout) emailStep.getView()).getChildAt(2)).setText("ada@example.com");
        emailStep.getButton().performClick();
        waitFor(() -> current(activity) != emailStep && current(activity).getView() != null);
        ActivationAccountLoginFragment passwordStep = (ActivationAccountLoginFragment) current(activity);
        ((EditText) ((LinearLayout) passwordStep.getView()).getChildAt(3)).setText("s3cret!");
        passwordStep.getButton().performClick();

        // After the password step the event list shows the account's invitations although no event
        // is stored.
        waitFor(() -> current(activity) instanceof EventListFragment && row((EventListFragment) current(activity), "Glacier Talks") != null);
        EventListFragment list = (EventListFragment) current(activity);
        // Each row's date label joins the short numeric start and end dates with " - ", in the
        // invitation's time zone.
        assertNotNull(EventListSupport.find(row(list, "Fjord Week"), "6/1/99 - 6/5/99"));
        assertNotNull(EventListSupport.find(row(list, "Glacier Talks"), "9/10/99 - 9/12/99"));

        // Picking an invitation opens sync with that invitation's own code.
        row(list, "Glacier Talks").performClick();
        waitFor(() -> activity.navigator.getCurrentDestination().getId() == R.id.fragment_sync);
        assertEquals(R.id.fragment_sync, activity.navigator.getCurrentDestination().getId());
        assertEquals("GLACIER2", current(activity).requireArguments().getString("activation_code_arg"));
    }

    /** An invitation link (prirero://invite): its e-mail account is kept with the link's token, the event list shows its invitations. */
    @Test
    public void anInvitationLinkShowsTheAccountsInvitations() {
        invite("ada@example.com", "e9", "CODE9", "Fjord Week", 4083998400L, 4084344000L);
        routes.tokens.put("t-link", "ada@example.com");
        // The link carries the token and the address; the token is registered above, so the server
        // answers the invitations for it.
        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PrireRoActivity.class)
                .setData(Uri.parse("prirero://invite?invitationToken=t-link&email=ada@example.com"))).get();

        waitFor(() -> current(activity) instanceof EventListFragment && row((EventListFragment) current(activity), "Fjord Week") != null);
        assertNotNull(row((EventListFragment) current(activity), "Fjord Week"));
        // The account the link creates is the first stored one, and it keeps the link's token.
        assertEquals("t-link", EventListSupport.accounts().get(0).getToken());
    }
}
