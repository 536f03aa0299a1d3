/*
 * Exercises the video call flow across two activities: a conversation screen in PrireRoActivity
 * starts VideoCallActivity, whose onboarding, call, hang-up, participant list and unmute screens
 * are found among the call nav host's child fragments by shown. The server answers every GET at
 * the event API base with session "S1" and every POST there with token "T1", and accepts all
 * app-script calls so their bodies can be checked. openCall walks the whole join path and returns
 * the connected call, so most tests start from a live session. The VideoCallManager from
 * ServiceLocator is shared by all screens, and tearDown waits for its session to clear before the
 * next test.
 */
package com.prirero.android.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.databinding.DialogVideoCallHangUpBinding;
import com.prirero.android.databinding.DialogVideoCallOnboardingBinding;
import com.prirero.android.databinding.DialogVideoCallPaxListBinding;
import com.prirero.android.databinding.DialogVideoCallUnmuteBinding;
import com.prirero.android.databinding.FragmentVideoCallBinding;
import com.prirero.android.fragments.conversation.ConversationNavFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.android.ui.videocall.HangUpDialogFragment;
import com.prirero.android.ui.videocall.OnBoardingDialogFragment;
import com.prirero.android.ui.videocall.UnmuteDialogFragment;
import com.prirero.android.ui.videocall.VideoCallFragment;
import com.prirero.android.ui.videocall.detail.PaxListDetailBottomSheetFragment;
import com.opentok.android.Connection;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.prirero.stub.BackendStubServer;
import com.prirero.stub.PeopleRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.ArrayList;

import app.PaxAdapter;
import com.prirero.android.adapters.recyclerviews.ConversationAdapter;
import common.ServiceLocator;
import common.VideoCallLauncher;
import core.ApiClient;
import o.VideoCallActivity;
import o.VideoCallManager;
import o.VideoCallServicesKt;

/** A conversation's video call button opens the call screen: joining fetches the session and its token and connects; hang-up asks, then ends the call; the participant list shows who is in it; the moderator's signals mute, ask to unmute, remove. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * Event E1's API base; the session and token requests and the app-script paths are all built
     * on it.
     */
    private static final String API = "/api/v1/eid/E1";
    private BackendStubServer server;

    @Before
    public void setUp() throws Exception {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        server = BackendStubServer.start();
        // The token requests go to the event's API base (their paths are hidden strings): a new session on GET, its
        // token on POST.
        server.route("GET", API, (r, s) -> new BackendStubServer.Answer(200, "{\"sessionId\":\"S1\"}"));
        // The token answer's config names the same session "S1" as the GET answer, so the joined
        // session is "S1" either way.
        server.route("POST", API, (r, s) ->
                new BackendStubServer.Answer(200, "{\"token\":\"T1\",\"videoSessionConfig\":{\"apiKey\":\"K1\",\"sessionId\":\"S1\"}}"));
        // Every app script under the event is accepted, so the start, stop and add-session-id
        // calls succeed and are recorded for the assertions.
        server.accept(API + "/app-scripts/*");
        // Messages go through "chats/send" and conversations are read under "/conversations/";
        // conversation "c1" is seeded with an empty list, so its screen opens with no rows.
        PeopleRoutes.install(server, "E1").messages("chats/send", "/conversations/").conversations.put("c1", new ArrayList<>());
        PeopleTestSupport.activateEvent(server.url());
    }

    @After
    public void tearDown() throws Exception {
        TestActivities.destroyAll();
        // The closed screen leaves the call in the background: wait for it before the next test.
        VideoCallManager manager = VideoCallServicesKt.videoCallManager(ServiceLocator.INSTANCE);
        // NoteTest.waitFor gives up after about 20 seconds without failing, so a call that never
        // ends only delays the next test.
        NoteTest.waitFor(() -> manager.getSession() == null);
        server.close();
    }

    @Test
    public void theCallConnectsAndHangUpEndsIt() throws Exception {
        // openCall leaves the call connected with session "S1", so hang-up has something to end.
        ActivityController<VideoCallActivity> call = openCall();
        NavHostFragment host = host(call);
        VideoCallManager manager = VideoCallServicesKt.videoCallManager(ServiceLocator.INSTANCE);

        // Hang-up asks first; confirming leaves the call and closes the screen.
        FragmentVideoCallBinding.bind(shown(host, VideoCallFragment.class).requireView()).fabHangUp.performClick();
        NoteTest.waitFor(() -> shown(host, HangUpDialogFragment.class) != null);
        // The dialog alone leaves the call up: the session is still set while it asks.
        assertNotNull(manager.getSession());
        DialogVideoCallHangUpBinding.bind(shown(host, HangUpDialogFragment.class).requireView()).hangUp.performClick();
        // Waits for both the cleared session and the stop-video-call request, because both are
        // asserted below.
        NoteTest.waitFor(() -> manager.getSession() == null
                && !server.requests(API + "/app-scripts/chats/stop-video-call").isEmpty());
        assertTrue(call.get().isFinishing());
        assertNull(manager.getSession());
        // The stop script names conversation "c1", the conversation_id in the doc's ds_context.
        assertTrue(server.bodies(API + "/app-scripts/chats/stop-video-call").get(0).contains("\"conversation_id\":\"c1\""));
    }

    @Test
    public void theParticipantListShowsWhoIsInTheCall() throws Exception {
        ActivityController<VideoCallActivity> call = openCall();
        NavHostFragment host = host(call);
        VideoCallManager manager = VideoCallServicesKt.videoCallManager(ServiceLocator.INSTANCE);
        // Another party's stream reaches the session: it is subscribed to and shown.
        Stream stream = new Stream("st2", new Connection("cn2", "{\"id\":\"P2\",\"name\":\"Ada Lovelace\"}"), true, false);
        // Handed straight to the session's event listener, as the session would on a new stream;
        // no network is involved.
        manager.getSessionEvents().onStreamReceived(manager.getSession(), stream);
        // One remote stream gives exactly one subscriber and one participant entry.
        NoteTest.waitFor(() -> manager.getSubscribers().getValue().size() == 1
                && manager.getParticipantInfo().getValue().size() == 1);
        assertEquals(stream, manager.getSubscribers().getValue().get(0).getStream());

        FragmentVideoCallBinding.bind(shown(host, VideoCallFragment.class).requireView()).fabPaxList.performClick();
        // Two rows are expected, the local user and "P2"; the wait checks the adapter as well as
        // the sheet, since the rows are read right after.
        NoteTest.waitFor(() -> shown(host, PaxListDetailBottomSheetFragment.class) != null
                && DialogVideoCallPaxListBinding.bind(shown(host, PaxListDetailBottomSheetFragment.class).requireView())
                        .list.getAdapter().getItemCount() == 2);
        PaxAdapter list = (PaxAdapter) DialogVideoCallPaxListBinding.bind(
                shown(host, PaxListDetailBottomSheetFragment.class).requireView()).list.getAdapter();
        // Rows are (id, name) pairs: the first is the active event's person "P1", the second
        // matches the stream's connection data.
        assertEquals("P1", list.getDiffer().getCurrentList().get(0).getFirst());
        assertEquals(new kotlin.Pair<>("P2", "Ada Lovelace"), list.getDiffer().getCurrentList().get(1));
    }

    @Test
    public void aLiveCallIsJoinedFromItsLatestCallStartRow() throws Exception {
        // The node says a call of the conversation is live (the status path is hidden: the event's API base answers).
        server.route("GET", API, (r, s) -> new BackendStubServer.Answer(200, "{\"sessionId\":\"S1\",\"is_live\":true,\"session_id\":\"S1\"}"));
        // The conversation holds the call's start; the stand-in answers it once the status was asked for.
        server.route("GET", API + "/conversations/c1", (r, s) -> {
            try {
                // Holds the conversation's answer, up to 100 tries of 50 ms, until a request has
                // reached the API base, then 300 ms more, so the row arrives after the live status
                // is known.
                for (int i = 0; i < 100 && server.requests(API).isEmpty(); i++) Thread.sleep(50);
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // An interrupt leaves the handler as an IOException.
                throw new java.io.IOException(e);
            }
            // A single callstart row by "P2" in conversation "c1"; its button is what the test
            // presses.
            return new BackendStubServer.Answer(200, "{\"response\":[{\"_id\":\"m1\",\"type\":\"callstart\",\"system_notification\":\"Ada started a call\","
                    + "\"fp_owner\":\"P2\",\"conversation_id\":\"c1\",\"timestamp\":1}],\"events\":[]}");
        });
        ActivityController<PrireRoActivity> main = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(main.get(), R.id.to_fragment_conversation, ApiClient.mapper().readValue(
                "{\"_id\":\"nav_chat\",\"navtype\":\"conversation_nav\",\"chat_name\":\"Ada\",\"enable_video_calls\":true,"
                + "\"ds\":{\"type\":\"url\",\"method\":\"GET\",\"source\":\"/conversations/c1\"},"
                + "\"ds_context\":{\"conversation_id\":\"c1\",\"participants\":{\"P1\":\"Me\",\"P2\":\"Ada Lovelace\"}},"
                + "\"actions\":{\"send_button\":{\"path\":\"chats/send\"}}}", NavDoc.class));
        // Waits until the list has bound its first row, since that row's holder is read directly
        // below.
        NoteTest.waitFor(() -> NoteTest.current(main.get()) instanceof ConversationNavFragment
                && ((ConversationNavFragment) NoteTest.current(main.get())).getNavView().getHolder()
                        .getList().findViewHolderForAdapterPosition(0) != null);
        ConversationNavFragment conversation = (ConversationNavFragment) NoteTest.current(main.get());
        ConversationAdapter.ConversationViewHolder row = (ConversationAdapter.ConversationViewHolder)
                conversation.getNavView().getHolder().getList().findViewHolderForAdapterPosition(0);

        // With the call reported live, the callstart row's button is expected to be visible.
        assertEquals(android.view.View.VISIBLE, row.getButton().getVisibility());
        row.getButton().performClick();
        // Runs the click's posted work so the started activity is recorded before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only the started intent is checked; VideoCallActivity itself is not set up in this test.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aKnownSessionIsJoinedWithoutAskingForANewOne() throws Exception {
        // A web page's video breakout opens the call of its session (WebViewNavFragment -> VideoCallLauncher.newIntent).
        Intent intent = VideoCallLauncher.newIntent(RuntimeEnvironment.getApplication(), "S1", "");
        ActivityController<VideoCallActivity> call = TestActivities.setup(VideoCallActivity.class, intent);
        NavHostFragment host = host(call);
        // The onboarding dialog comes first here too; joining is pressed before any request is
        // checked.
        NoteTest.waitFor(() -> shown(host, OnBoardingDialogFragment.class) != null);
        DialogVideoCallOnboardingBinding.bind(shown(host, OnBoardingDialogFragment.class).requireView()).join.performClick();
        NoteTest.waitFor(() -> shown(host, VideoCallFragment.class) != null);

        // Only the token is asked for; no session is recorded against a conversation.
        assertEquals(1, server.requests(API).size());
        assertEquals("POST", server.requests(API).get(0).method);
        assertTrue(server.requests(API + "/app-scripts/chats/add-session-id").isEmpty());
        VideoCallManager manager = VideoCallServicesKt.videoCallManager(ServiceLocator.INSTANCE);
        // The session is set after the call screen shows, so it is polled for before its id is
        // read.
        NoteTest.waitFor(() -> manager.getSession() != null);
        assertEquals("S1", manager.getSession().getSessionId());
    }

    @Test
    public void theModeratorsSignalsMuteAskToUnmuteAndRemove() throws Exception {
        ActivityController<VideoCallActivity> call = openCall();
        NavHostFragment host = host(call);
        VideoCallManager manager = VideoCallServicesKt.videoCallManager(ServiceLocator.INSTANCE);
        // Bound once and reused: the same call screen stays up through all three signals.
        FragmentVideoCallBinding screen = FragmentVideoCallBinding.bind(shown(host, VideoCallFragment.class).requireView());
        // The user allowed the microphone (internet is granted at install).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO);

        // Muted by the moderator: the microphone goes off.
        signal(manager, "forceMute");
        // forceMute turns the publisher's audio off; the mute button's unselected state shows the
        // microphone as off.
        NoteTest.waitFor(() -> !manager.getPublisher().getValue().getPublishAudio());
        assertFalse(screen.fabMute.isSelected());

        // Asked to unmute: the dialog's Unmute turns the microphone back on.
        signal(manager, "askUnmute");
        NoteTest.waitFor(() -> shown(host, UnmuteDialogFragment.class) != null);
        DialogVideoCallUnmuteBinding dialog = DialogVideoCallUnmuteBinding.bind(shown(host, UnmuteDialogFragment.class).requireView());
        // Checks the dialog's four texts in one assertion by joining them with "|".
        assertEquals("Unmute|You were asked to unmute|Unmute|Stay", dialog.title.getText() + "|" + dialog.subtitle.getText()
                + "|" + dialog.unmute.getText() + "|" + dialog.cancel.getText());
        dialog.unmute.performClick();
        NoteTest.waitFor(() -> manager.getPublisher().getValue().getPublishAudio() && screen.fabMute.isSelected());
        // Pressing Unmute also dismisses the dialog.
        assertNull(shown(host, UnmuteDialogFragment.class));
        assertTrue(manager.getPublisher().getValue().getPublishAudio() && screen.fabMute.isSelected());

        // Removed by the moderator: told so, the call ends.
        signal(manager, "kickout");
        // kickout finishes the call activity and shows the toast checked below.
        NoteTest.waitFor(() -> call.get().isFinishing());
        assertTrue(call.get().isFinishing());
        assertEquals("A moderator removed you from the call", ShadowToast.getTextOfLatestToast());
    }

    /** Hands a signal to the listener the app set on the call's session, as the Vonage service delivers it. */
    private static void signal(VideoCallManager manager, String type) throws Exception {
        // signalListener is a private field of Session, so it is read by reflection and called
        // with the signal type, an empty data string and a null connection.
        java.lang.reflect.Field listener = Session.class.getDeclaredField("signalListener");
        listener.setAccessible(true);
        ((Session.SignalListener) listener.get(manager.getSession())).onSignalReceived(manager.getSession(), type, "", null);
    }

    private ActivityController<VideoCallActivity> openCall() throws Exception {
        // The conversation doc enables video calls and holds the participants "P1" and "P2"; it
        // matches the doc the live-call test opens.
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_chat\",\"navtype\":\"conversation_nav\",\"chat_name\":\"Ada\","
                + "\"enable_video_calls\":true,"
                + "\"ds\":{\"type\":\"url\",\"method\":\"GET\",\"source\":\"/conversations/c1\"},"
                + "\"ds_context\":{\"conversation_id\":\"c1\",\"participants\":{\"P1\":\"Me\",\"P2\":\"Ada Lovelace\"}},"
                + "\"actions\":{\"send_button\":{\"path\":\"chats/send\"}}}", NavDoc.class);
        ActivityController<PrireRoActivity> main = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(main.get(), R.id.to_fragment_conversation, doc);
        // Waits for the toolbar menu to fill, since its first item is pressed right after.
        NoteTest.waitFor(() -> NoteTest.current(main.get()) instanceof ConversationNavFragment
                && ((ConversationNavFragment) NoteTest.current(main.get())).toolbar != null
                && ((ConversationNavFragment) NoteTest.current(main.get())).toolbar.getMenu().size() > 0);
        ConversationNavFragment conversation = (ConversationNavFragment) NoteTest.current(main.get());
        // The only menu item of a chat without details actions: "Video call".
        conversation.toolbar.getMenu().performIdentifierAction(0, 0);

        // The launcher's shadow records the intent without starting the activity, so the call
        // activity is set up from that intent below.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<VideoCallActivity> call = TestActivities.setup(VideoCallActivity.class, started);
        NavHostFragment host = host(call);
        NoteTest.waitFor(() -> shown(host, OnBoardingDialogFragment.class) != null);
        // Joining from the onboarding dialog is what starts the session and token requests.
        DialogVideoCallOnboardingBinding.bind(shown(host, OnBoardingDialogFragment.class).requireView()).join.performClick();

        // No session yet: one is asked for, then its token; the call screen connects with them.
        NoteTest.waitFor(() -> shown(host, VideoCallFragment.class) != null);
        // (The conversation asked for its live status before, at the same address: see the README.)
        List<BackendStubServer.Recorded> api = server.requests(API);
        // The conversation's earlier status GETs share the address, so the list is read from its
        // end: the new-session GET, then the token POST.
        assertEquals("GET", api.get(api.size() - 2).method);
        BackendStubServer.Recorded tokenRequest = api.get(api.size() - 1);
        assertEquals("POST", tokenRequest.method);
        // The token request names the session "S1" that the GET answered; the body doubles as the
        // failure message.
        assertTrue(tokenRequest.body, tokenRequest.body.contains("\"videoCallId\":\"S1\""));
        VideoCallManager manager = VideoCallServicesKt.videoCallManager(ServiceLocator.INSTANCE);
        // Advances the main looper's clock by 1100 ms so work delayed during connecting runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Waits for a publisher and for the start-video-call request, both asserted below.
        NoteTest.waitFor(() -> manager.getPublisher().getValue() != null
                && !server.requests(API + "/app-scripts/chats/start-video-call").isEmpty());
        assertEquals("S1", manager.getSession().getSessionId());
        assertNotNull(manager.getPublisher().getValue());
        assertTrue(server.bodies(API + "/app-scripts/chats/start-video-call").get(0).contains("\"conversation_id\":\"c1\""));
        // With no known session the new one is recorded against the conversation through
        // add-session-id; a call joined with a known session sends no such request.
        assertTrue(server.bodies(API + "/app-scripts/chats/add-session-id").get(0).contains("\"session_id\":\"S1\""));
        return call;
    }

    /**
     * Call screens live in VideoCallActivity's own nav host, not in the launcher's.
     */
    private static NavHostFragment host(ActivityController<VideoCallActivity> call) {
        return (NavHostFragment) call.get().getSupportFragmentManager().findFragmentById(R.id.video_call_nav_host_fragment);
    }

    /**
     * Returns the first child fragment of the given type whose view exists, or null; requiring a
     * view skips fragments not yet shown or already torn down.
     */
    private static Fragment shown(NavHostFragment host, Class<?> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }
}
