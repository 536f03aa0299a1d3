/*
 * One test fills a new-meeting screen and checks the request its create action sends. The
 * document's enum source lists P1 and P2, and only P2 may be offered because P1 is the user. The
 * test adds P2 and types a title and a place. It sets the day through onDateSelected and the time
 * through onTimeSelected, and the create button stays disabled until a duration is picked. Picking
 * the first entry of the duration dialog fills "30 min" and enables create. Clicking create must
 * post title, location, participant ids, the duration in its listed unit and start_ts in seconds.
 * The meetings route records each request body in people.meetings.
 */
package com.prirero.android.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.Recipient;
import com.prirero.android.modules.meeting.NewMeetingNavUi;
import com.prirero.android.modules.meeting.data.MeetingNavDoc;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.stub.BackendStubServer;
import com.prirero.stub.PeopleRoutes;
import com.prirero.android.testsupport.IdLikeTextsKt;

import android.view.View;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import common.ServiceLocator;
import core.ApiClient;
import o.NewMeetingPresenter;

/** Setting up a new meeting: participants from the doc's list (never the user), title, place, time and duration, then create. */
@RunWith(RobolectricTestRunner.class)
public class NewMeetingTest {
    /**
     * Per-test server: started in setUp and closed in tearDown.
     */
    private BackendStubServer server;
    /**
     * Gives the test the list of meeting bodies the create route received.
     */
    private PeopleRoutes people;

    @Before
    public void setUp() throws Exception {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        server = BackendStubServer.start();
        people = PeopleRoutes.install(server, "E1").meetings("meetings/create");
        PeopleTestSupport.activateEvent(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    @Test
    public void aMeetingIsCreatedWithItsParticipantsAndTime() throws Exception {
        // The people come inline from an enum source. The one duration entry has duration 30 and
        // title "30 min", so picking it must show the title and send the number.
        MeetingNavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_meeting\",\"navtype\":\"newmeeting_nav\",\"title\":\"New meeting\","
                + "\"ds\":{\"type\":\"enum\",\"source\":[{\"id\":\"P1\",\"fname\":\"Me\",\"lname\":\"Self\"},{\"id\":\"P2\",\"fname\":\"Ada\",\"lname\":\"Lovelace\"}]},"
                + "\"durations_list\":{\"ds\":{\"type\":\"enum\",\"source\":[{\"duration\":30,\"title\":\"30 min\"}]}},"
                + "\"actions\":{\"action_button\":{\"path\":\"meetings/create\"}}}", MeetingNavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_new_meeting, doc);
        // Visible progress means the participant load is still running, so the screen is used only
        // once it is gone.
        NoteTest.waitFor(() -> NoteTest.current(controller.get()) instanceof NewMeetingNavUi
                && ((NewMeetingNavUi) NoteTest.current(controller.get())).binding.participantsSearchProgress.getVisibility() != android.view.View.VISIBLE);
        NewMeetingNavUi screen = (NewMeetingNavUi) NoteTest.current(controller.get());
        NewMeetingPresenter presenter = screen.getNavView();

        // The user (P1) is not offered as a participant.
        assertEquals(1, presenter.getRecipientsAdapter().getCount());
        // Entry 0 is the only offered person, P2.
        presenter.addRecipient(presenter.getRecipientsAdapter().getItem(0));
        screen.binding.titleTextInputEdit.setText("Dosage review");
        screen.binding.locationTextInputEdit.setText("Room 4");
        // The DateTime sets the day at 9:00, and the time picked next replaces the hour.
        presenter.onDateSelected(new DateTime(2026, 12, 15, 9, 0), 2026, 12, 15);
        presenter.onTimeSelected(10, 30);
        // All fields but the duration are set at this point, so a disabled button shows the
        // duration is required.
        assertFalse(screen.binding.createButton.isEnabled());
        // The duration comes from the duration dialog (DurationSelectDialog).
        screen.binding.selectDurationButton.performClick();
        // Runs the click's posted work so the duration dialog exists before it is looked up.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("30 min", screen.binding.durationTextInputEdit.getText().toString());
        assertTrue(screen.binding.createButton.isEnabled());
        // With the date and the duration picked, the screen shows no placeholder text.
        assertEquals(Collections.emptyList(), IdLikeTextsKt.idLikeTexts(controller.get().getWindow().getDecorView()));

        screen.binding.createButton.performClick();
        // The create request is handled off the test thread, so the test waits until the route has
        // recorded it.
        NoteTest.waitFor(() -> !people.meetings.isEmpty());

        Map<String, Object> meeting = people.meetings.get(0);
        assertEquals("Dosage review", meeting.get("title"));
        assertEquals("Room 4", meeting.get("location"));
        // Only P2's id is sent, as a list, matching the one recipient added.
        assertEquals(List.of("P2"), meeting.get("participants"));
        // The number from the duration list goes out as is, 30, not the "30 min" title.
        assertEquals(30, meeting.get("duration"));
        // start_ts is the picked day at 10:30 in whole seconds, in the default time zone. For
        // example, a millisecond value of 1000500 becomes 1000 seconds after integer division.
        assertEquals(new DateTime(2026, 12, 15, 10, 30).getMillis() / 1000, ((Number) meeting.get("start_ts")).longValue());
    }
}
