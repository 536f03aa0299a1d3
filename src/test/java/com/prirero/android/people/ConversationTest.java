/*
 * Three tests cover conversation c1, which is seeded with one message "Hi there" from P2. The
 * first types a message and sends it. The row must appear on the next main-loop pass, the send
 * route must store it with the conversation's participants, and the row must then settle as the
 * stored message; reopening must show it from P1. The second loads 40 messages and scrolls to the
 * top. A "mail" document-change broadcast then reloads the list, and the test checks that the view
 * scrolls down to the new last row. The third points the send action at a route that answers a
 * plain text, and expects the send error dialog. setUp maps token-1 to P1.
 */
package com.prirero.android.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.appreload.BaseAppReloadReceiver;
import com.prirero.android.fragments.conversation.ConversationNavFragment;
import com.prirero.android.models.navdoc.NavDoc;
import o.ConversationReplyPage;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.ServiceLocator;
import core.ApiClient;

/** Opening a conversation shows its messages from the data source; a message sent there reaches the send script and shows up without reopening. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    /**
     * Fresh per test: setUp starts it and tearDown closes it, so custom routes added by one test
     * do not leak into another.
     */
    private BackendStubServer server;
    /**
     * Holds the conversation lists the routes serve. Tests append to these same lists and read
     * them back, so changes show up in later answers without re-seeding.
     */
    private PeopleRoutes people;

    @Before
    public void setUp() throws Exception {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        server = BackendStubServer.start();
        // The send script path and the conversation source prefix are the ones the nav documents
        // below refer to as "chats/send" and "/conversations/c1".
        people = PeopleRoutes.install(server, "E1").messages("chats/send", "/conversations/");
        // The reopened conversation's check that the sent message belongs to P1 relies on this
        // mapping from token-1 to P1.
        people.senders.put("token-1", "P1");
        List<Map<String, Object>> messages = new ArrayList<>();
        // Wrapped in a HashMap because Map.of yields an immutable map; the stored messages are
        // plain maps with the same keys the route writes for sent ones.
        messages.add(new HashMap<>(Map.of("_id", "m1", "body", "Hi there", "conversation_id", "c1", "fp_owner", "P2", "timestamp", 1)));
        people.conversations.put("c1", messages);
        PeopleTestSupport.activateEvent(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    @Test
    public void aMessageIsSentAndShownInTheConversation() throws Exception {
        // Only the send action is declared, and ds_context supplies the conversation id and the
        // participants that the send must forward.
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_chat\",\"navtype\":\"conversation_nav\",\"chat_name\":\"Ada\","
                + "\"ds\":{\"type\":\"url\",\"method\":\"GET\",\"source\":\"/conversations/c1\"},"
                + "\"ds_context\":{\"conversation_id\":\"c1\",\"participants\":{\"P1\":\"Me\",\"P2\":\"Ada Lovelace\"}},"
                + "\"actions\":{\"send_button\":{\"path\":\"chats/send\"}}}", NavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_conversation, doc);
        // One item means the seeded m1 has loaded, so the send below appends to a populated list.
        NoteTest.waitFor(() -> NoteTest.current(controller.get()) instanceof ConversationNavFragment
                && ((ConversationNavFragment) NoteTest.current(controller.get())).adapter.getItemCount() == 1);
        ConversationNavFragment screen = (ConversationNavFragment) NoteTest.current(controller.get());
        // Item 0 is the seeded message, because the list holds nothing else yet.
        assertEquals("Hi there", screen.adapter.getItem(0).body);

        ConversationReplyPage view = screen.getNavView();
        EditText input = view.getHolder().getInput().editText;
        input.setText("Hello Ada");
        // The send is triggered through the input's own button view, the same path a tap takes.
        view.getHolder().getInput().findViewById(R.id.button).performClick();
        // The message shows once the main thread runs what the send posted: as sending, or already as the node keeps
        // it when the send's reload came first.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Checked right after idling, before any wait, so it proves the row appears without
        // reopening the screen, whatever its sending state.
        assertTrue(screen.adapter.getList().stream().anyMatch(row -> "Hello Ada".equals(row.body)));
        // The route appends the sent message to c1's list, so a size of 2 means the server stored
        // it after m1.
        NoteTest.waitFor(() -> people.conversations.get("c1").size() == 2);

        // Index 1 is the new message because the route appended after the seeded one at index 0.
        Map<String, Object> sent = people.conversations.get("c1").get(1);
        assertEquals("Hello Ada", sent.get("body"));
        assertEquals("c1", sent.get("conversation_id"));
        // The participants map travels unchanged from ds_context into the stored message.
        assertEquals(Map.of("P1", "Me", "P2", "Ada Lovelace"), sent.get("participants"));
        // The bar is emptied.
        assertEquals("", input.getText().toString());
        // Still open, the conversation then shows it as the node keeps it (the reload after the send reaches its flow).
        NoteTest.waitFor(() -> screen.adapter.getList().stream().anyMatch(row -> !row.isSending && "Hello Ada".equals(row.body)));
        // Checked again after the wait so that the confirmed row itself, not just the wait's
        // condition, is asserted.
        assertTrue(screen.adapter.getList().stream().anyMatch(row -> !row.isSending && "Hello Ada".equals(row.body)));

        // Opened again, the conversation shows the message as the node keeps it, from the user.
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_conversation, doc);
        // Comparing with the old instance keeps the wait from passing on the screen already open,
        // which also has two items.
        NoteTest.waitFor(() -> NoteTest.current(controller.get()) != screen
                && ((ConversationNavFragment) NoteTest.current(controller.get())).adapter.getItemCount() == 2);
        ConversationNavFragment reopened = (ConversationNavFragment) NoteTest.current(controller.get());
        assertEquals("Hello Ada", reopened.adapter.getItem(1).body);
        // remoteUserId comes from the stored message's owner, which the send route set through the
        // token mapping.
        assertEquals("P1", reopened.adapter.getItem(1).remoteUserId);
    }
    @Test
    public void aMessageArrivingScrollsTheConversationToIt() throws Exception {
        // Adds m2 to m40 with timestamps 2 to 40, giving 40 messages whose last index is 39; after
        // the new one it is 40.
        for (int i = 2; i <= 40; i++) {
            people.conversations.get("c1").add(new HashMap<>(Map.of("_id", "m" + i, "body", "Message " + i, "conversation_id", "c1", "fp_owner", "P2", "timestamp", i)));
        }
        // reload_triggers lists "mail", so a changed document of that fp_type makes this source
        // load again. No send action is needed here.
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_chat\",\"navtype\":\"conversation_nav\","
                + "\"ds\":{\"type\":\"url\",\"method\":\"GET\",\"source\":\"/conversations/c1\",\"reload_triggers\":{\"fp_types\":[\"mail\"]}},"
                + "\"ds_context\":{\"conversation_id\":\"c1\",\"participants\":{\"P1\":\"Me\"}}}", NavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_conversation, doc);
        NoteTest.waitFor(() -> NoteTest.current(controller.get()) instanceof ConversationNavFragment
                && ((ConversationNavFragment) NoteTest.current(controller.get())).adapter.getItemCount() == 40);
        ConversationNavFragment screen = (ConversationNavFragment) NoteTest.current(controller.get());
        RecyclerView list = screen.requireView().findViewById(R.id.list);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // The user has scrolled up to the first message when a new one comes in (a changed "mail" document).
        list.scrollToPosition(0);
        // scrollToPosition takes effect on a later layout pass, so the test waits until row 0 is
        // really the first visible one.
        NoteTest.waitFor(() -> layout.findFirstVisibleItemPosition() == 0);
        // Appended before the broadcast, so the reload it causes already finds m41.
        people.conversations.get("c1").add(new HashMap<>(Map.of("_id", "m41", "body", "New", "conversation_id", "c1", "fp_owner", "P2", "timestamp", 41)));
        // The broadcast carries only the id and the fp_type; the new message's content reaches the
        // screen through the reload.
        BaseAppReloadReceiver.sendDocumentChanged(controller.get(), Map.of("_id", "m41", "fp_type", "mail"));
        // Forty-one rows means the reload has delivered m41, which sits at index 40.
        NoteTest.waitFor(() -> screen.adapter.getItemCount() == 41);
        // The posts' display scrolls the list down to the new message.
        for (int i = 0; i < 200 && layout.findLastVisibleItemPosition() != 40; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // Fails if the 200 steps ran out without the list reaching the new message.
        assertEquals(40, layout.findLastVisibleItemPosition());
    }

    @Test
    public void aSendTheNodeRefusesShowsTheSendError() throws Exception {
        // The node answers the send script with a text instead of the message it keeps.
        server.route("POST", "/api/v1/eid/E1/app-scripts/chats/refuse", (r, s) -> new BackendStubServer.Answer(200, "{\"response\":\"not sent\"}"));
        // The send action is pointed at that refusing route instead of "chats/send".
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_chat\",\"navtype\":\"conversation_nav\","
                + "\"ds\":{\"type\":\"url\",\"method\":\"GET\",\"source\":\"/conversations/c1\"},"
                + "\"ds_context\":{\"conversation_id\":\"c1\",\"participants\":{\"P1\":\"Me\"}},"
                + "\"actions\":{\"send_button\":{\"path\":\"chats/refuse\"}}}", NavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_conversation, doc);
        // One item means the seeded message has loaded before the send is tried.
        NoteTest.waitFor(() -> NoteTest.current(controller.get()) instanceof ConversationNavFragment
                && ((ConversationNavFragment) NoteTest.current(controller.get())).adapter.getItemCount() == 1);
        ConversationNavFragment screen = (ConversationNavFragment) NoteTest.current(controller.get());

        screen.getNavView().getHolder().getInput().editText.setText("Hello Ada");
        // Same send path as a tap on the input's button.
        screen.getNavView().getHolder().getInput().findViewById(R.id.button).performClick();
        // The page's onSendFailed shows the send error (request code 1282).
        NoteTest.waitFor(() -> screen.getParentFragmentManager().findFragmentByTag("error_dialog_1282") != null);
        // The dialog is found by its tag in the parent fragment manager, the same one the wait
        // polled.
        assertTrue(screen.getParentFragmentManager().findFragmentByTag("error_dialog_1282") != null);
    }
}
