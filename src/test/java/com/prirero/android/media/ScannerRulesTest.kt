/*
 * Checks ScannerViewModel, PdfDownloader and QrBitmapEncoder without any activity. View models are
 * built straight from a SavedStateHandle holding a parsed nav doc. Script and file requests go to
 * the local backend, whose request counts show how often each was fetched. setUp saves an active
 * event on that backend so app-script paths resolve under event E1, and waitFor idles the main
 * looper between polls so that work posted there can run.
 */
package com.prirero.android.media

import androidx.lifecycle.SavedStateHandle
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.ScannerScreen
import com.prirero.android.pdf.loading.PDFDocument
import com.prirero.android.testsupport.StandInBackend
import common.ServiceLocator
import core.ApiClient
import kotlinx.coroutines.runBlocking
import o.CodeScanned
import o.PdfDownloader
import o.QrBitmapEncoder
import o.ScannerViewModel
import com.google.zxing.BarcodeFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Rules of the scanner and document loader: repeated codes, tab order, cached PDFs, encoder input checks. */
@RunWith(RobolectricTestRunner::class)
class ScannerRulesTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
    }

    @After
    fun tearDown() {
        backend.close()
    }

    /**
     * Runs at most 300 rounds and returns silently on timeout; the assertions that follow decide
     * the result.
     */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        while (i++ < 300 && !condition()) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * The doc goes under the "nav_doc" key, the same key the navs in the other tests are opened
     * with.
     */
    private fun viewModel(json: String) =
        ScannerViewModel(handle = SavedStateHandle(mapOf("nav_doc" to ApiClient.mapper().readValue(json, NavDoc::class.java))))

    @Test
    fun theSameCodeScannedAgainRunsTheScriptOnce() {
        backend.seed("/api/v1/eid/E1/app-scripts/badges/scan", """{"response":{"header":{"title":"Ada"}}}""")
        val model = viewModel("""{"navtype":"scanner_nav","actions":{"scan":{"path":"badges/scan"}}}""")

        // Waiting for isLoading to drop between scans means the second BADGE-7 arrives after the
        // first has finished. That repeat is ignored while BADGE-8 goes through, giving 2 requests
        // rather than 3.
        model.onEvent(CodeScanned("BADGE-7"))
        waitFor { !model.uiState.value.isLoading }
        model.onEvent(CodeScanned("BADGE-7"))
        waitFor { !model.uiState.value.isLoading }
        model.onEvent(CodeScanned("BADGE-8"))
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/badges/scan") == 2 }

        assertEquals(2, backend.requestCount("/api/v1/eid/E1/app-scripts/badges/scan"))
    }

    @Test
    fun myCodeTabComesFirstOnlyWhenAskedAndOnlyWithACode() {
        // qr_code_first without a qr gives only Scan; with a qr, QR comes first; a qr on its own
        // puts QR second.
        assertEquals(listOf(ScannerScreen.Scan), viewModel("""{"navtype":"scanner_nav","qr_code_first":true}""").uiState.value.tabs)
        assertEquals(listOf(ScannerScreen.QR, ScannerScreen.Scan),
            viewModel("""{"navtype":"scanner_nav","qr":"A-1","qr_code_first":true}""").uiState.value.tabs)
        assertEquals(listOf(ScannerScreen.Scan, ScannerScreen.QR),
            viewModel("""{"navtype":"scanner_nav","qr":"A-1"}""").uiState.value.tabs)
    }

    @Test
    fun aCacheablePdfIsDownloadedOnceAndANoCacheOneEachTime() {
        // seed returns the backend, so the calls chain; both paths serve the same PDF bytes from
        // DocumentNavTest.
        backend.seed("/files/a.pdf", DocumentNavTest.PDF).seed("/files/b.pdf", DocumentNavTest.PDF)
        // Each load builds a new PdfDownloader and waits until its result has been set.
        fun load(doc: PDFDocument) = PdfDownloader(doc).also { model -> waitFor { model.result.value != null } }

        // The two documents differ only in the last constructor argument, true for a and false for
        // b. Across two loaders each, a is fetched once while b is fetched every time, so the
        // counts are 1 and 2.
        repeat(2) { assertNotNull(load(PDFDocument("a", backend.url() + "/files/a.pdf", "A", true)).result.value) }
        repeat(2) { load(PDFDocument("b", backend.url() + "/files/b.pdf", "B", false)) }

        assertEquals(1, backend.requestCount("/files/a.pdf"))
        assertEquals(2, backend.requestCount("/files/b.pdf"))
    }

    @Test(expected = RuntimeException::class)
    fun aNegativeQrSizeIsRefused() {
        // Size -1 must make encode throw a RuntimeException or a subclass of it, as the expected
        // attribute of @Test requires.
        QrBitmapEncoder.encode("A-1", BarcodeFormat.QR_CODE, -1)
    }
}
