/*
 * Checks that a conversation's details screen fetches its participants once and lists them in the
 * order the server gives. setUp registers the app with the service locator and starts a local HTTP
 * server. It installs the people routes for event E1 with an empty conversation c1, seeds the
 * chat_details answer and points the event at the server. The test opens a conversation whose nav
 * document carries a "details" sub-document, then fires the toolbar menu item with identifier 0.
 * It waits until the details view holds two participant rows before asserting. tearDown destroys
 * every activity and closes the server, so each test starts with fresh routes and an empty request
 * log.
 */
package com.prirero.android.people;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment;
import com.prirero.android.fragments.conversation.ConversationNavFragment;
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

import java.util.ArrayList;

import app.ConversationDetailsView;
import app.ParticipantItemView;
import common.ServiceLocator;
import core.ApiClient;

/** The conversation's "Details" menu item opens its details, which list the participants its details source answers. */
@RunWith(RobolectricTestRunner.class)
public class ConversationDetailsTest {
    /**
     * Started in setUp and closed in tearDown; it records every request, which the assertions
     * count.
     */
    private BackendStubServer server;
    /**
     * Assigned inside the test rather than setUp, and kept as a field so the wait lambdas can
     * reach the running activity.
     */
    private ActivityController<PrireRoActivity> controller;

    @Before
    public void setUp() throws Exception {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        server = BackendStubServer.start();
        PeopleRoutes people = PeopleRoutes.install(server, "E1").messages("chats/send", "/conversations/");
        // An empty message list, so the conversation screen loads with no rows and only the menu
        // matters here.
        people.conversations.put("c1", new ArrayList<>());
        // The path joins the event prefix "/api/v1/eid/E1" with the details source
        // "/chat_details/c1". P1 comes first in the answer, so it is expected as the first row.
        server.seed("/api/v1/eid/E1/chat_details/c1", "{\"participants\":{\"P1\":{\"_id\":\"P1\",\"name\":\"Me\"},"
                + "\"P2\":{\"_id\":\"P2\",\"name\":\"Ada Lovelace\"}}}");
        PeopleTestSupport.activateEvent(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    @Test
    public void theDetailsOfAConversationShowItsParticipants() throws Exception {
        // The details document has its own id and data source; "chat_name" sits on the
        // conversation document, yet it is what the details screen's rename field shows.
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_chat\",\"navtype\":\"conversation_nav\",\"chat_name\":\"Team\","
                + "\"ds\":{\"type\":\"url\",\"method\":\"GET\",\"source\":\"/conversations/c1\"},"
                + "\"ds_context\":{\"conversation_id\":\"c1\",\"participants\":{\"P1\":\"Me\",\"P2\":\"Ada Lovelace\"}},"
                + "\"details\":{\"_id\":\"nav_chat_details\",\"ds\":{\"type\":\"url\",\"method\":\"GET\",\"source\":\"/chat_details/c1\"}},"
                + "\"actions\":{\"send_button\":{\"path\":\"chats/send\"},\"rename_chat_room\":{\"path\":\"chats/rename\"},"
                + "\"participant_interactions\":{\"path\":\"chats/participants\"}}}", NavDoc.class);
        controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_conversation, doc);
        // The toolbar is read only after it is non-null, because the fragment can be current
        // before its views are bound.
        NoteTest.waitFor(() -> NoteTest.current(controller.get()) instanceof ConversationNavFragment
                && ((ConversationNavFragment) NoteTest.current(controller.get())).toolbar != null);
        ConversationNavFragment conversation = (ConversationNavFragment) NoteTest.current(controller.get());
        // The menu fills in after the toolbar exists; firing the action before that would find no
        // item and nothing would open.
        NoteTest.waitFor(() -> conversation.toolbar.getMenu().size() > 0);
        // The details item is reached by identifier 0 with no flags; if it carried another id, the
        // wait below would never be met.
        conversation.toolbar.getMenu().performIdentifierAction(0, 0);

        // Both parts are needed: the screen switches before the fetch answers, so the rows arrive
        // later than the fragment.
        NoteTest.waitFor(() -> NoteTest.current(controller.get()) instanceof ConversationDetailsNavFragment
                && ((ConversationDetailsView) ((ConversationDetailsNavFragment) NoteTest.current(controller.get())).getNavView())
                        .holder.participantsContainer.getChildCount() == 2);
        assertEquals(ConversationDetailsNavFragment.class, NoteTest.current(controller.get()).getClass());
        // Exactly one request to the seeded path shows that opening the details triggered one
        // fetch and no repeat.
        assertEquals(1, server.requests("/api/v1/eid/E1/chat_details/c1").size());
        ConversationDetailsView view = (ConversationDetailsView) ((ConversationDetailsNavFragment) NoteTest.current(controller.get())).getNavView();
        LinearLayout rows = view.holder.participantsContainer;
        assertEquals("Me", ((ParticipantItemView) rows.getChildAt(0)).getNameView().getText().toString());
        assertEquals("Ada Lovelace", ((ParticipantItemView) rows.getChildAt(1)).getNameView().getText().toString());
        // The rename field starts from the parent conversation's "chat_name", "Team".
        assertEquals("Team", view.holder.renameInput.getEditText().getText().toString());
    }
}
