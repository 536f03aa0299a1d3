/*
 * Drives the note screen end to end under Robolectric against a stub backend. Each test parses a
 * note nav doc, opens it from PrireRoActivity and polls until the NoteNavUi fragment is showing,
 * then checks what reached the stub or what the screen shows. setUp runs ServiceLocator.init
 * before the stub starts and the event is activated, and tearDown destroys activities before
 * closing the server. The stub's notes map serves notes read through a doc's data source and also
 * records notes the save script received.
 */
package com.prirero.android.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.notes.NoteNavUi;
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

import java.util.Map;
import java.util.function.BooleanSupplier;

import common.ServiceLocator;
import core.ApiClient;

/** Writing a note and saving it: the note screen, opened from the launcher activity, sends it to the doc's save script. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {
    /**
     * Stub HTTP server started fresh for each test; its url() is passed to event activation so the
     * app's requests reach it.
     */
    private BackendStubServer server;
    /**
     * Routes for event E1; its notes map is keyed by note id, as the seeded entries in the tests
     * show.
     */
    private PeopleRoutes people;

    @Before
    public void setUp() throws Exception {
        ServiceLocator.init(RuntimeEnvironment.getApplication());
        server = BackendStubServer.start();
        // Registers the save script path notes/save and serves stored notes under /notes/, which
        // the data source URLs in the tests point at.
        people = PeopleRoutes.install(server, "E1").notes("notes/save", "/notes/");
        PeopleTestSupport.activateEvent(server.url());
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        // Closed last, after every test activity has been destroyed.
        server.close();
    }

    @Test
    public void aNewNoteIsSavedWhenLeft() throws Exception {
        // A new note with no doc_id and no ds, only a parent_doc_id that the save is expected to
        // carry along.
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_note\",\"navtype\":\"note_nav\",\"title\":\"Note\","
                + "\"parent_doc_id\":\"session-1\",\"actions\":{\"save\":{\"path\":\"notes/save\"}}}", NavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_note, doc);
        // current() may be null until navigation settles; instanceof is false for null, so the
        // wait just keeps polling.
        waitFor(() -> current(controller.get()) instanceof NoteNavUi);
        NoteNavUi note = (NoteNavUi) current(controller.get());

        ((EditText) note.getChildAt(0)).setText("Buy milk");
        // Leaving the screen by popping the back stack is what should send the typed text to the
        // save script; the test never saves explicitly.
        navController(controller.get()).popBackStack();
        // The save arrives asynchronously, so wait until the stub has stored at least one note.
        waitFor(() -> !people.notes.isEmpty());

        // The map started empty, so its first value is the note just saved.
        Map<String, Object> saved = people.notes.values().iterator().next();
        assertEquals("Buy milk", saved.get("content"));
        // parent_doc_id comes from the nav doc, not from anything typed.
        assertEquals("session-1", saved.get("parent_doc_id"));
    }

    @Test
    public void aSavedNoteIsShownFromItsDataSource() throws Exception {
        // The ds URL /notes/note-7 returns this note; it is copied into a HashMap because Map.of
        // is immutable.
        people.notes.put("note-7", new java.util.HashMap<>(Map.of("_id", "note-7", "content", "Ask about dosage")));
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_note\",\"navtype\":\"note_nav\",\"doc_id\":\"note-7\","
                + "\"ds\":{\"type\":\"url\",\"method\":\"GET\",\"source\":\"/notes/note-7\"},"
                + "\"actions\":{\"save\":{\"path\":\"notes/save\"}}}", NavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_note, doc);
        // The EditText is added only after the data source answers, so the wait also requires a
        // child view.
        waitFor(() -> current(controller.get()) instanceof NoteNavUi && ((NoteNavUi) current(controller.get())).getChildCount() > 0);

        NoteNavUi note = (NoteNavUi) current(controller.get());
        assertEquals("Ask about dosage", ((EditText) note.getChildAt(0)).getText().toString());
        // Still exactly one entry, so showing an existing note stores no new note under another
        // id.
        assertTrue(people.notes.size() == 1);
    }

    @Test
    public void aSavedNoteLinksToTheParentItsScriptAnswers() throws Exception {
        people.notes.put("note-8", new java.util.HashMap<>(Map.of("_id", "note-8", "content", "Slides", "parent_doc_id", "session-1")));
        // Answer of the parent script; its response title becomes the parent title shown on the
        // note.
        server.seed("/api/v1/eid/E1/app-scripts/notes/parent", "{\"response\":{\"title\":\"Keynote\",\"actions\":[]}}");
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_note\",\"navtype\":\"note_nav\",\"doc_id\":\"note-8\","
                + "\"ds\":{\"type\":\"url\",\"method\":\"GET\",\"source\":\"/notes/note-8\"},"
                + "\"actions\":{\"save\":{\"path\":\"notes/save\"},\"parent\":{\"path\":\"notes/parent\"}}}", NavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_note, doc);
        // Waits for both the view and its text, because the parent script answers after the note
        // screen is up.
        waitFor(() -> controller.get().findViewById(R.id.parentTitle) != null
                && "Keynote".contentEquals(((android.widget.TextView) controller.get().findViewById(R.id.parentTitle)).getText()));

        assertEquals("Keynote", ((android.widget.TextView) controller.get().findViewById(R.id.parentTitle)).getText().toString());
        // The noteParent container must be visible, not just filled in.
        assertEquals(android.view.View.VISIBLE, controller.get().findViewById(R.id.noteParent).getVisibility());
    }

    @Test
    public void aRichNoteShowsItsImagesAsMediaThumbnails() throws Exception {
        // rich_text_body holds one text part and one image part; the image's timestamp 42 later
        // identifies its view.
        people.notes.put("note-9", new java.util.HashMap<>(Map.of("_id", "note-9", "rich_text_body", java.util.List.of(
                Map.of("type", "text", "text", "Slide 3"), Map.of("type", "image", "url", server.url() + "/img/slide.png", "timestamp", 42)))));
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_note\",\"navtype\":\"note_nav\",\"doc_id\":\"note-9\","
                + "\"features\":{\"allow_rich_media_text\":true},\"ds\":{\"type\":\"url\",\"method\":\"GET\",\"source\":\"/notes/note-9\"},"
                + "\"actions\":{\"save\":{\"path\":\"notes/save\"}}}", NavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_note, doc);
        // The lookup uses the Long 42L, matching the image part's timestamp 42, and returns null
        // until the body has been laid out.
        waitFor(() -> current(controller.get()) instanceof NoteNavUi && ((NoteNavUi) current(controller.get())).getImageViewWithTag(42L) != null);

        assertTrue(((NoteNavUi) current(controller.get())).getImageViewWithTag(42L) instanceof o.MediaThumbnailView);
    }

    @Test
    public void anImagePickedIntoAnEmptyFieldOfASavedRichNoteTakesItsPlace() throws Exception {
        // A rich note whose body is one empty text part, so the screen starts with a single empty
        // field.
        people.notes.put("note-10", new java.util.HashMap<>(Map.of("_id", "note-10", "rich_text_body", java.util.List.of(
                Map.of("type", "text", "text", "")))));
        NavDoc doc = ApiClient.mapper().readValue("{\"_id\":\"nav_note\",\"navtype\":\"note_nav\",\"doc_id\":\"note-10\","
                + "\"features\":{\"allow_rich_media_text\":true},\"ds\":{\"type\":\"url\",\"method\":\"GET\",\"source\":\"/notes/note-10\"},"
                + "\"actions\":{\"save\":{\"path\":\"notes/save\"}}}", NavDoc.class);
        ActivityController<PrireRoActivity> controller = TestActivities.setup(PrireRoActivity.class);
        PeopleTestSupport.open(controller.get(), R.id.to_fragment_note, doc);
        waitFor(() -> current(controller.get()) instanceof NoteNavUi && ((NoteNavUi) current(controller.get())).getChildCount() > 0);
        NoteNavUi note = (NoteNavUi) current(controller.get());

        // Focus picks the field that the chosen image goes into.
        note.getChildAt(0).requestFocus();
        note.binding.ivGallery.performClick();
        // Robolectric records the gallery intent instead of launching it, and the same intent is
        // fed back with the result.
        Intent pick = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // RESULT_OK with a content URI plays the role of the picked image.
        shadowOf(controller.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/slide.png")));
        // Drains the main looper so the result is handled before the checks.
        ShadowLooper.idleMainLooper();

        // The empty field is replaced: the thumbnail sits at index 0 and a fresh EditText follows,
        // two children in all.
        assertEquals(2, note.getChildCount());
        assertTrue(note.getChildAt(0) instanceof o.MediaThumbnailView);
        assertTrue(note.getChildAt(1) instanceof EditText);
    }

    /**
     * Controller of the activity's NavHostFragment; popping its back stack is how a test leaves a
     * screen.
     */
    static NavController navController(PrireRoActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    static Fragment current(PrireRoActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the destination on screen; it can be null
        // before the first navigation completes, which callers handle with instanceof.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Polls up to 2000 times with a 10 ms sleep, about 20 seconds, idling the main looper each
     * round. It does not fail on timeout; the assertions that follow do.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One last idle after the condition holds or time runs out, so tasks still queued run
        // before the assertions.
        ShadowLooper.idleMainLooper();
    }
}
