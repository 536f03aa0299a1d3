/*
 * Two tests open a new-meeting screen and check which people it offers as recipients. The first
 * gives the participants their own URL data source, "/participants", seeded with P1 to P3. It
 * expects the two people other than P1 in the answer's order, each named "first last". The second
 * turns on search on demand and installs the participants search script with P2 and P3. Typing
 * "Ada" in the participants field must bring up a one-entry drop-down, and committing that entry
 * must move the person into the recipients and empty the adapter. setUp seeds the participants
 * answer and activates event E1; tearDown destroys the activities and closes the server.
 */
package com.prirero.android.people;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.modules.meeting.NewMeetingNavUi;
import com.prirero.android.modules.meeting.data.MeetingNavDoc;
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

import java.util.List;
import java.util.Map;

import common.ServiceLocator;
import core.ApiClient;
import o.NewMeetingPresenter;

/** A new meeting whose participants come from their own data source on the event's node (o.SourceLoadCoroutine). */
@RunWith(RobolectricTestRunner.class)
public class MeetingParticipantsTest {
    /**
     * Per-test server: started in setUp and closed in tearDown.
     */
    private BackendStubServer server;

    @Before
    public void setUp() throws Exception {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        server = BackendStubServer.start();
        // The answer wraps the list in "response", and each person has "id", "fname" and "lname".
        server.seed("/api/v1/eid/E1/participants", Map.of("response", List.of(
                Map.of("id", "P1", "fname", "Me", "lname", "Self"),
                Map.of("id", "P2", "fname", "Ada", "lname", "Lovelace"),
                Map.of("id", "P3", "fname", "Alan", "lname", "Turing"))));
        PeopleTestSupport.activateEvent(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    @Test
    public void theParticipantsLoadFromTheirDataSource() throws Exception {
        // The top-level source is an empty enum, so every offered person must come from the
        // participants' own URL source.
        MeetingNavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_meeting\",\"navtype\":\"newmeeting_nav\",\"title\":\"New meeting\","
                + "\"ds\":{\"type\":\"enum\",\"source\":[]},\"participants\":{\"ds\":{\"type\":\"url\",\"method\":\"GET\",\"source\":\"/participants\"}},"
                + "\"durations_list\":{\"ds\":{\"type\":\"enum\",\"source\":[{\"duration\":30,\"title\":\"30 min\"}]}},"
                + "\"actions\":{\"action_button\":{\"path\":\"meetings/create\"}}}", MeetingNavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_new_meeting, doc);
        // Waiting for a count of 2 covers both the load and the dropping of P1; a count of 3 would
        // never meet it.
        NoteTest.waitFor(() -> NoteTest.current(controller.get()) instanceof NewMeetingNavUi
                && ((NewMeetingNavUi) NoteTest.current(controller.get())).getNavView().getRecipientsAdapter().getCount() == 2);
        NewMeetingPresenter presenter = ((NewMeetingNavUi) NoteTest.current(controller.get())).getNavView();

        // The user (P1) is not offered.
        assertEquals(2, presenter.getRecipientsAdapter().getCount());
        // P2 is first because the answer's order is kept once P1 is removed.
        assertEquals("P2", presenter.getRecipientsAdapter().getItem(0).getId());
        // The name joins fname and lname with one space.
        assertEquals("Alan Turing", presenter.getRecipientsAdapter().getItem(1).getName());
    }

    @Test
    public void searchOnDemandFindsTheTypedParticipantAndItIsPicked() throws Exception {
        // Installed on the same server after setUp's seed, adding the search script that this
        // test's screen calls.
        PeopleRoutes people = PeopleRoutes.install(server, "E1").participants("chats/participants_search");
        // Only P2 and P3 are searchable, so P1 can never be offered by the search.
        people.people.add(Map.of("id", "P2", "fname", "Ada", "lname", "Lovelace"));
        people.people.add(Map.of("id", "P3", "fname", "Alan", "lname", "Turing"));
        // This document has no participants source, so people reach the screen only through the
        // search.
        MeetingNavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_meeting\",\"navtype\":\"newmeeting_nav\",\"search_on_demand\":true,"
                + "\"ds\":{\"type\":\"enum\",\"source\":[]},\"durations_list\":{\"ds\":{\"type\":\"enum\",\"source\":[]}},"
                + "\"actions\":{\"action_button\":{\"path\":\"meetings/create\"}}}", MeetingNavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_new_meeting, doc);
        NoteTest.waitFor(() -> NoteTest.current(controller.get()) instanceof NewMeetingNavUi);
        NewMeetingNavUi screen = (NewMeetingNavUi) NoteTest.current(controller.get());
        // The field is looked up in the fragment's view, because the search is driven by typing
        // into it.
        AutoCompleteTextView field = screen.requireView().findViewById(R.id.participantsAutoCompleteContainerEdit);

        // Setting the text is enough to start the search; no button is involved.
        field.setText("Ada");
        NoteTest.waitFor(field::isPopupShowing);
        // Only P2 matches "Ada", so the drop-down holds one entry.
        assertEquals(1, screen.getNavView().getRecipientsAdapter().getCount());
        // The CompletionInfo's position 0 picks the first drop-down entry, the same as tapping it.
        field.onCommitCompletion(new CompletionInfo(0, 0, null));

        assertEquals("Ada Lovelace", screen.getNavView().getRecipients().get(0).getName());
        // The picked person no longer stays in the offered list, so the adapter is empty
        // afterwards.
        assertEquals(0, screen.getNavView().getRecipientsAdapter().getCount());
    }
}
