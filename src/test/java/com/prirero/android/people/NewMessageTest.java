/*
 * Five tests cover composing a new message. The first searches the server for "Ada", picks the one
 * result and sends "Hello Ada" with the keyboard's send action. The stored message must carry
 * "root" as previous message and a participants map holding the pick and the user but no one else.
 * Other tests remove a picked chip and run a new search, type a name and let the debounce start
 * the search, and leave the field to clear it. The last checks that a send with no recipients
 * never reaches the send script. setUp installs the participants search and message routes for E1
 * with P2 and P3, keyed by "_id".
 */
package com.prirero.android.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.conversation.NewMessageNavFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.stub.BackendStubServer;
import com.prirero.stub.PeopleRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import common.ServiceLocator;
import core.ApiClient;
import core.NewMessageNavView;

/** Writing a new message: a recipient found through the participants search, a body, and the send script gets both. */
@RunWith(RobolectricTestRunner.class)
public class NewMessageTest {
    /**
     * Per-test server: started in setUp and closed in tearDown, so its request log starts empty.
     */
    private BackendStubServer server;
    /**
     * Exposes the searchable people and the conversations created by sends, which the tests read.
     */
    private PeopleRoutes people;

    @Before
    public void setUp() throws Exception {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        server = BackendStubServer.start();
        people = PeopleRoutes.install(server, "E1").participants("chats/participants_search").messages("chats/send", "/conversations/");
        // People here are keyed by "_id"; the display name is built from fname and lname by the
        // document's template.
        people.people.add(Map.of("_id", "P2", "fname", "Ada", "lname", "Lovelace"));
        people.people.add(Map.of("_id", "P3", "fname", "Alan", "lname", "Turing"));
        PeopleTestSupport.activateEvent(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    @Test
    public void aMessageGoesToTheChosenRecipient() throws Exception {
        // The "{{fname}} {{lname}}" templates turn P2's record into the name "Ada Lovelace" that
        // the recipient checks expect.
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_new_message\",\"navtype\":\"newmessage_nav\",\"title\":\"New message\","
                + "\"mustache\":{\"name\":\"{{fname}} {{lname}}\"},\"participant_list\":{\"mustache\":{\"name\":\"{{fname}} {{lname}}\"}},\"actions\":{\"send_button\":{\"path\":\"chats/send\"}}}", NavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_new_message, doc);
        NoteTest.waitFor(() -> NoteTest.current(controller.get()) instanceof NewMessageNavFragment);
        NewMessageNavFragment screen = (NewMessageNavFragment) NoteTest.current(controller.get());
        NewMessageNavView view = screen.getNavView();

        // Called directly, so no typing and no debounce are involved.
        screen.performSearchOnServer("Ada");
        NoteTest.waitFor(() -> screen.getRecipientAdapter().getCount() > 0);
        // Only P2 matches "Ada", so exactly one entry is offered.
        assertEquals(1, screen.getRecipientAdapter().getCount());
        view.onRecipientSelected(screen.getRecipientAdapter().getItem(0));
        assertEquals(List.of("Ada Lovelace"), view.getRecipients().stream().map(r -> r.getName()).toList());

        view.getHolder().getActionEditText().setText("Hello Ada");
        view.getHolder().getActionEditText().onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The conversations map is empty until the send route stores a message, so any entry means
        // the send arrived.
        NoteTest.waitFor(() -> !people.conversations.isEmpty());

        // The conversation id is chosen by the send side, so the test takes the first and only
        // conversation's first message.
        Map<String, Object> message = people.conversations.values().iterator().next().get(0);
        assertEquals("Hello Ada", message.get("body"));
        // "root" marks the message as the start of a new conversation.
        assertEquals("root", message.get("previous_message_id"));
        Map<?, ?> participants = (Map<?, ?>) message.get("participants");
        assertEquals("Ada Lovelace", participants.get("P2"));
        // The sender's own entry P1 is included even though the user picked only P2, while the
        // unpicked P3 is left out.
        assertTrue(participants.containsKey("P1"));
        assertFalse(participants.containsKey("P3"));
    }

    @Test
    public void aChipsRemoveIconDropsTheRecipientAndANewSearchReplacesTheDropDown() throws Exception {
        // No top-level mustache here; the participant_list template alone names the search
        // results.
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_new_message\",\"navtype\":\"newmessage_nav\","
                + "\"participant_list\":{\"mustache\":{\"name\":\"{{fname}} {{lname}}\"}},\"actions\":{\"send_button\":{\"path\":\"chats/send\"}}}", NavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_new_message, doc);
        NoteTest.waitFor(() -> NoteTest.current(controller.get()) instanceof NewMessageNavFragment);
        NewMessageNavFragment screen = (NewMessageNavFragment) NoteTest.current(controller.get());
        NewMessageNavView view = screen.getNavView();
        screen.performSearchOnServer("Ada");
        NoteTest.waitFor(() -> screen.getRecipientAdapter().getCount() > 0);
        view.onRecipientSelected(screen.getRecipientAdapter().getItem(0));

        // The chip's remove icon (RecipientViewRemover).
        android.view.ViewGroup chips = view.getHolder().getAutocompleteContainer().getContainer();
        // Taken before the removal and compared relatively, so other children of the container do
        // not affect the check.
        int chipCount = chips.getChildCount();
        // The first chip's icon view is its remove control.
        chips.getChildAt(0).findViewById(R.id.icon).performClick();
        assertTrue(view.getRecipients().isEmpty());
        // The dropped recipient moves to the removed list and keeps its name.
        assertEquals("Ada Lovelace", view.getRemovedRecipients().get(0).getName());
        assertEquals(chipCount - 1, chips.getChildCount());

        // The next search's answer clears the drop-down before its people come in (ClearAndReloadAdapter).
        screen.performSearchOnServer("Alan");
        // The name check stops the wait from passing on a leftover "Ada" entry, since count above
        // zero alone would.
        NoteTest.waitFor(() -> screen.getRecipientAdapter().getCount() > 0 && "Alan Turing".equals(screen.getRecipientAdapter().getItem(0).getName()));
        assertEquals(1, screen.getRecipientAdapter().getCount());
        // The single entry shows that the earlier results were dropped before the new ones came
        // in.
        assertEquals("Alan Turing", screen.getRecipientAdapter().getItem(0).getName());
    }

    @Test
    public void aNameTypedInTheToFieldIsSearchedAndPickedFromTheDropDown() throws Exception {
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_new_message\",\"navtype\":\"newmessage_nav\","
                + "\"participant_list\":{\"mustache\":{\"name\":\"{{fname}} {{lname}}\"}},\"actions\":{\"send_button\":{\"path\":\"chats/send\"}}}", NavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_new_message, doc);
        NoteTest.waitFor(() -> NoteTest.current(controller.get()) instanceof NewMessageNavFragment);
        NewMessageNavView view = ((NewMessageNavFragment) NoteTest.current(controller.get())).getNavView();
        AutoCompleteTextView field = view.getHolder().getAutocompleteContainer().getEditText();

        field.setText("Alan");
        // Advances the main looper by one second so the delayed search for "Alan" fires.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen's search debounce
        NoteTest.waitFor(field::isPopupShowing);
        // Position 0 commits the first drop-down entry, Alan Turing.
        field.onCommitCompletion(new CompletionInfo(0, 0, null));

        assertEquals(List.of("Alan Turing"), view.getRecipients().stream().map(r -> r.getName()).toList());
        // Picking a person empties the typed text, leaving the pick only as a recipient.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void leavingTheToFieldClearsWhatWasTyped() throws Exception {
        // A bare document with no actions or templates; the clearing needs none of them.
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_new_message\",\"navtype\":\"newmessage_nav\"}", NavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_new_message, doc);
        NoteTest.waitFor(() -> NoteTest.current(controller.get()) instanceof NewMessageNavFragment);
        NewMessageNavView view = ((NewMessageNavFragment) NoteTest.current(controller.get())).getNavView();
        AutoCompleteTextView field = view.getHolder().getAutocompleteContainer().getEditText();

        // The field must hold focus first, or clearFocus would not count as losing it.
        field.requestFocus();
        field.setText("Al");
        field.clearFocus(); // o.SearchFocusListener empties the field when it loses the focus

        assertEquals("", field.getText().toString());
    }

    @Test
    public void withoutRecipientsNothingIsSent() throws Exception {
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_new_message\",\"navtype\":\"newmessage_nav\","
                + "\"actions\":{\"send_button\":{\"path\":\"chats/send\"}}}", NavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_new_message, doc);
        NoteTest.waitFor(() -> NoteTest.current(controller.get()) instanceof NewMessageNavFragment);
        NewMessageNavView view = ((NewMessageNavFragment) NoteTest.current(controller.get())).getNavView();

        view.getHolder().getActionEditText().setText("Hello?");
        view.getHolder().getActionEditText().onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The condition never holds, so waitFor spends its whole wait, giving any wrongly sent
        // request time to reach the server.
        NoteTest.waitFor(() -> false);

        // No request logged at the send script's path proves the send stopped on the client.
        assertTrue(server.requests("/api/v1/eid/E1/app-scripts/chats/send").isEmpty());
    }
}
