/*
 * Runs a document nav against BackendStubServer. setUp starts the server, points BaseUrl at it and
 * clears FileProviderRoots. The test seeds the PDF text at a path, turns a map into a
 * DocumentNavDoc through the app's ObjectMapper, and navigates to the loading screen with it.
 * waitFor idles until the nav host's current fragment is a ShowPdfFragment with an open document.
 * The test then checks the page count, the single download and the title.
 */
package com.prirero.android.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.navdoc.DocumentNavDoc;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.pdf.loading.LoadPdfFragment;
import com.prirero.android.pdf.showpdf.ShowPdfFragment;
import com.prirero.android.testsupport.FileProviderRoots;
import com.prirero.android.testsupport.TestActivities;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import common.BaseUrl;

/** Documents: a document nav opens the loading screen, which downloads the PDF the stand-in serves and hands it to the viewer. */
@RunWith(RobolectricTestRunner.class)
public class DocumentNavTest {
    /** A two-page PDF, plain text. */
    static final String PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
            + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
            + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj\n"
            + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj\n"
            + "trailer << /Root 1 0 R >>\n%%EOF\n";

    /**
     * A new server for each test. tearDown closes it after the activities are destroyed.
     */
    private BackendStubServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        BaseUrl.setBaseUrl(server.url());
        FileProviderRoots.clear();
    }

    @After
    public void tearDown() {
        TestActivities.destroyAll();
        server.close();
    }

    /**
     * Stops as soon as the condition holds, or else after 2000 rounds of 10 ms. The final idle
     * runs pending main-thread work either way, and the assertions after it report a timeout.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    static Fragment current(PrireRoActivity activity) {
        // The nav host's primary navigation fragment is its current destination.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void documentNavDownloadsThePdfAndShowsItInTheViewer() throws Exception {
        server.seed("/files/guide.pdf", PDF);
        Map<String, Object> doc = new LinkedHashMap<>();
        // The navtype document_nav is what makes the mapper build a DocumentNavDoc, which is
        // checked just below.
        doc.put("navtype", "document_nav");
        doc.put("id", "guide");
        doc.put("title", "Guide");
        doc.put("doc_location", server.url() + "/files/guide.pdf");
        doc.put("no_cache", true);
        NavDoc navDoc = ObjectMapperFactory.getObjectMapper().convertValue(doc, NavDoc.class);
        assertTrue(navDoc instanceof DocumentNavDoc);

        PrireRoActivity activity = TestActivities.setup(PrireRoActivity.class).get();
        // As OpenNavFunction.showPdfFragment does for a document nav.
        activity.navigator.navigate(R.id.fragment_pdf_loading, LoadPdfFragment.newBundleWithNavDoc((DocumentNavDoc) navDoc));
        // The wait lasts until the viewer's document is set, not just until the viewer is the
        // current fragment.
        waitFor(() -> current(activity) instanceof ShowPdfFragment
                && ((ShowPdfFragment) current(activity)).getDocument() != null);

        ShowPdfFragment viewer = (ShowPdfFragment) current(activity);
        assertNotNull(viewer.getDocument());
        // 2 pages come from the /Count 2 in the PDF text. Exactly one request shows the file was
        // downloaded once.
        assertEquals(2, viewer.getDocument().getPageCount());
        assertEquals(1, server.requests("/files/guide.pdf").size());
        // The viewer's first child view is the title, taken from the nav doc's title.
        assertEquals("Guide", ((TextView) ((ViewGroup) viewer.getView()).getChildAt(0)).getText().toString());
    }
}
