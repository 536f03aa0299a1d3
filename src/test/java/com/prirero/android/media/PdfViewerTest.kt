/*
 * Opens a PDF document nav as a notification opens it and checks the viewer's page counter, text
 * search, page grid, notes sent to the backend and sharing. open() seeds a two-page PDF and a nav
 * with annotations and file sharing on, and activates the event through EventStart. It then
 * delivers a notification intent whose URL opens nav_pdf and returns once the current
 * ShowPdfFragment has a loaded document. Tests reach the viewer's parts by their index among the
 * root LinearLayout's children, so that order is part of what they check.
 */
package com.prirero.android.media

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.FileProviderRoots
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import com.pspdfkit.annotations.AnnotationType
import o.NavEventDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.EnumSet

/** From the app's start: a document nav's PDF opens in app.PdfPresenter's viewer; search, grid, a note sent to the node, share. */
@RunWith(RobolectricTestRunner::class)
class PdfViewerTest {

    /**
     * Serves the seeded paths and records the request bodies it receives; tests read them back
     * through bodies().
     */
    private lateinit var backend: StandInBackend
    private lateinit var activity: PrireRoActivity

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        FileProviderRoots.clear()
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    /**
     * Idles the main looper and checks the condition up to 2000 times, 10 ms apart (about 20 s).
     * It returns without failing on timeout, which leaves the next assertion to fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** The event's home, then a notification's prirero://opennav to the event's document nav; returns the viewer once its PDF is open. */
    private fun open(navExtra: String = ""): ShowPdfFragment {
        // Each page's content stream draws one line of text. Only page 2 contains parking, which
        // the search test relies on.
        backend.seed("/files/guide.pdf", "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
            "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n" +
            "3 0 obj << /Type /Page /Parent 2 0 R /Contents 5 0 R >> endobj\n" +
            "4 0 obj << /Type /Page /Parent 2 0 R /Contents 6 0 R >> endobj\n" +
            "5 0 obj << /Length 47 >> stream\nBT 72 712 Td (Welcome to the summit) Tj ET\nendstream endobj\n" +
            "6 0 obj << /Length 47 >> stream\nBT 72 712 Td (Venue map and parking) Tj ET\nendstream endobj\n" +
            "trailer << /Root 1 0 R >>\n%%EOF\n")
        // The empty key holds the home nav, and nav_pdf points at the seeded file with
        // parent_doc_id guide. navExtra is appended inside nav_pdf's object, so a test can add
        // fields such as doc_id.
        val controller = EventStart.activate(backend, """{
            "":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[{"title":"Guide"}]},
            "nav_pdf":{"_id":"nav_pdf","navtype":"document_nav","title":"Guide","doc_location":"${backend.url()}/files/guide.pdf",
              "no_cache":true,"parent_doc_id":"guide","annotations":true,"file_sharing":true$navExtra}}""")
        // The notification intent goes to the running activity through newIntent, so nav_pdf opens
        // over the home nav.
        controller.newIntent(Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", arrayListOf("prirero://opennav?{\"nav_id\":\"nav_pdf\"}")))
        activity = controller.get()
        // The fragment exists before its PDF has loaded, so the wait is for document to be
        // non-null.
        waitFor { (NavEventDispatcher.currentFragment(activity) as? ShowPdfFragment)?.document != null }
        return NavEventDispatcher.currentFragment(activity) as ShowPdfFragment
    }

    /**
     * Index into the viewer's root: 0 is the title, 1 becomes visible after a note is saved, 2 is
     * the page counter, 4 the search panel, 5 the grid and 6 the note creation panel.
     */
    private fun ShowPdfFragment.child(index: Int) = (requireView() as LinearLayout).getChildAt(index)

    @Test
    fun thePdfOpensAndItsSearchShowsThePageWithTheText() {
        val viewer = open()
        assertEquals("Guide", (viewer.child(0) as TextView).text.toString())
        // The viewer opens on page 1 of 2.
        assertEquals("1 / 2", (viewer.child(2) as TextView).text.toString())

        // searchButton makes the search panel at index 4 visible.
        viewer.toolbar.searchButton.performClick()
        val search = viewer.child(4) as LinearLayout
        assertEquals(View.VISIBLE, search.visibility)
        (search.getChildAt(0) as EditText).setText("parking")
        // Typing alone runs the search: there is one result row, for page 2.
        val results = search.getChildAt(1) as LinearLayout
        assertEquals(1, results.childCount)
        // Tapping the result jumps to page 2 and hides the search panel.
        results.getChildAt(0).performClick()
        assertEquals("2 / 2", (viewer.child(2) as TextView).text.toString())
        assertEquals(View.GONE, search.visibility)
    }

    @Test
    fun theGridShowsThePagesAndATapOpensOne() {
        val viewer = open()
        // clearButton shows the grid, which has one cell per page, 2 here.
        viewer.toolbar.clearButton.performClick()
        val grid = viewer.child(5) as GridLayout
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(2, grid.childCount)
        grid.getChildAt(1).performClick()
        assertEquals("2 / 2", (viewer.child(2) as TextView).text.toString())
        assertEquals(View.GONE, grid.visibility)
    }

    @Test
    fun aNoteIsSentToTheNodeAndTheCreatedDocumentsIdKept() {
        // The backend's answer to a new note: the document is created with id notes-1.
        backend.seed("/api/v1/eid/E1", """{"documentStatus":"created","documentId":"notes-1"}""")
        val viewer = open()
        // The toolbar's backButton opens the note creation panel at index 6.
        viewer.toolbar.backButton.performClick()
        val creation = viewer.child(6) as LinearLayout
        assertEquals(View.VISIBLE, creation.visibility)
        (creation.getChildAt(0) as EditText).setText("Check the exits")
        (creation.getChildAt(1) as Button).performClick()
        (creation.getChildAt(2) as Button).performClick()

        // The DocumentNavDoc in the fragment's arguments is where the created document's id lands,
        // so the test waits on its docId.
        val navDoc = viewer.requireArguments().getSerializable(ShowPdfFragment.NAV_DOC_ARG) as DocumentNavDoc
        waitFor { navDoc.docId != null }
        // single() requires exactly one request. Its body must carry the parent doc guide, the
        // note text, type text and page 1.
        val body = backend.bodies("/api/v1/eid/E1").single()
        assertTrue(body, body.contains("\"parent_doc_id\":\"guide\"") && body.contains("\"contents\":\"Check the exits\"")
            && body.contains("\"type\":\"text\"") && body.contains("\"page\":1"))
        assertEquals("notes-1", navDoc.docId)
        // Child 1 is visible once the note has been saved.
        assertEquals(View.VISIBLE, viewer.child(1).visibility)
    }

    @Test
    fun shareSendsTheFileWithTheTitle() {
        val viewer = open()
        // voiceButton starts a chooser. The SEND intent inside its EXTRA_INTENT must carry the PDF
        // type, the nav title as subject and a stream URI.
        viewer.toolbar.voiceButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        assertEquals("Guide", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) != null)
    }

    @Test
    fun aStoredNoteIsSentBackAtItsPosition() {
        // A stored notes document notes-1 holds one note on page 1 at (100, 200). Adding doc_id to
        // the nav makes the viewer load it.
        backend.seed("/api/v1/eid/E1/notes-1", """{"annotations":[{"page":1,"type":"text","contents":"Exits","notePosX":100.0,"notePosY":200.0}]}""")
        val viewer = open(""","doc_id":"notes-1"""")
        // Waits until that note is on the document as a NOTE annotation before adding another
        // note.
        waitFor { viewer.document!!.annotationProvider.getAllAnnotationsOfType(EnumSet.of(AnnotationType.NOTE)).isNotEmpty() }
        viewer.toolbar.backButton.performClick()
        val creation = viewer.child(6) as LinearLayout
        (creation.getChildAt(0) as EditText).setText("Meet here")
        (creation.getChildAt(1) as Button).performClick()
        (creation.getChildAt(2) as Button).performClick()

        // Adding a note now writes to notes-1, and the body still carries the loaded note's
        // position, 100 and 200.
        waitFor { backend.bodies("/api/v1/eid/E1/notes-1").isNotEmpty() }
        val body = backend.bodies("/api/v1/eid/E1/notes-1").single()
        assertTrue(body, body.contains("\"notePosX\":100.0") && body.contains("\"notePosY\":200.0"))
    }
}
