/*
 * Opens the legal-document viewer through the showlegalrequirements function and checks what it
 * shows online and offline, and what the app's start caches. setUp clears the legal-documents
 * store, points the base URL at a fresh StandInBackend and makes E1 active, but it does not create
 * the activity. Each test first seeds the backend's cache-all response and PDFs, then calls
 * start(), because that start fetches the documents. openViewer() then sends the URL and waits for
 * a PolicyFragment. The tests cover a loaded link, cached HTML used offline, an alert when nothing
 * is cached, sharing a cached PDF, and keeping a cached PDF when a later download fails.
 */
package com.prirero.android.legalrequirements

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Environment
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.policy.PolicyFragment
import com.prirero.android.testsupport.FileProviderRoots
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import common.setBaseUrl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The legal documents' viewer, opened by the showlegalrequirements function on the open app: online and offline, with
 * the brand's documents the app's start kept from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PolicyViewerTest {

    /**
     * url is both the link handed to showlegalrequirements and the key of the seeded links map.
     * The online and offline checks compare the loaded URL and base URL against it.
     */
    private val url = "https://legal.example.org/terms"
    private lateinit var backend: StandInBackend
    private lateinit var controller: ActivityController<PrireRoActivity>

    @Before
    fun setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        EventListSupport.clear()
        // The store is cleared here and in tearDown, so documents cached by one test cannot
        // satisfy another test's offline checks.
        ServiceLocator.legalDocumentsStore().clear()
        FileProviderRoots.clear()
        backend = StandInBackend.start()
        // setBaseUrl sends the legal-document requests to the backend.
        // thePdfsOfUntaggedDocumentsAreFetched moves them under /untagged before starting.
        setBaseUrl(backend.url())
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
    }

    /** The app's start, which asks the stand-in for the brand's legal documents. */
    private fun start() {
        controller = TestActivities.setup(PrireRoActivity::class.java)
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        ServiceLocator.legalDocumentsStore().clear()
        EventListSupport.clear()
        backend.close()
    }

    /** Runs showlegalrequirements for [url] on the open app and returns the viewer it opened. */
    private fun openViewer(): PolicyFragment {
        // The function's JSON carries the link under "url". newIntent delivers it to the activity
        // that start() created, so start() must run first.
        controller.newIntent(Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", arrayListOf("prirero://showlegalrequirements?{\"url\":\"$url\"}")))
        // Waits for the current fragment to be a PolicyFragment whose view exists, because the
        // callers read its binding right away.
        EventListSupport.waitFor { EventListSupport.current(controller.get())?.view != null
            && EventListSupport.current(controller.get()) is PolicyFragment }
        assertEquals(R.id.fragment_policy, controller.get().navigator.currentDestination!!.id)
        return EventListSupport.current(controller.get()) as PolicyFragment
    }

    private fun goOffline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes connectivity checks see no connection. Tests call this after
        // start(), so the start's downloads still reach the backend.
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    @Test
    fun onlineTheViewerLoadsTheLink() {
        start()
        val viewer = openViewer()

        assertEquals(url, shadowOf(viewer.binding.webview).lastLoadedUrl)
        // No PDF is seeded in this test, and the share-PDF menu item stays hidden.
        assertFalse(viewer.binding.toolbar.menu.findItem(R.id.policy_share_pdf).isVisible)
    }

    /** Legal documents answered without an ETag still bring their PDFs. */
    @Test
    fun thePdfsOfUntaggedDocumentsAreFetched() {
        // The stand-in tags only the legal documents at its root: under a base path they come without an ETag.
        setBaseUrl(backend.url() + "/untagged")
        backend.seed("/legal/pdf/terms_en.pdf", "%PDF-1.4")
        // The cache-all response lists one en PDF and no links. It is seeded under /untagged to
        // match the base URL set above.
        backend.seed("/untagged/legal/documents/${o.appBrand()}/cache-all", """{"links":{},"pdf":{"en":"${backend.url()}/legal/pdf/terms_en.pdf"}}""")
        start()
        EventListSupport.waitFor { backend.requestCount("/legal/pdf/terms_en.pdf") > 0 }

        // Waits for the first request and then expects exactly one, so the PDF was fetched once
        // even though the documents came without an ETag.
        assertEquals(1, backend.requestCount("/legal/pdf/terms_en.pdf"))
    }

    @Test
    fun offlineTheCachedHtmlOfTheLinkShows() {
        // The link has HTML in two languages, and the offline viewer is expected to show the en
        // one.
        backend.seed("/legal/documents/${o.appBrand()}/cache-all", """{"links":{"$url":{"xx":"<p>Other</p>","en":"<p>Terms</p>"}}}""")
        start()
        // The test waits until the start has stored the HTML before going offline. Otherwise the
        // viewer could find nothing cached.
        EventListSupport.waitFor { ServiceLocator.legalDocumentsStore().getHtmlDocument(url).documents.isNotEmpty() }
        goOffline()

        // Offline, the viewer loads the cached HTML with loadDataWithBaseURL, using the link as
        // its base URL.
        val loaded = shadowOf(openViewer().binding.webview).lastLoadDataWithBaseURL

        assertEquals(url, loaded.baseUrl)
        assertEquals("<p>Terms</p>", loaded.data)
    }

    @Test
    fun offlineWithNothingCachedTheAlertShows() {
        start()
        goOffline()

        val viewer = openViewer()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The alert's message must equal the translation of the load-error key. Nothing else is
        // loaded into the WebView.
        assertEquals(ServiceLocator.translator().translate("general.legal_document_load_error.body"),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(viewer.binding.webview).lastLoadDataWithBaseURL)
    }

    @Test
    fun theCachedPdfOfTheDeviceLanguageIsShared() {
        val pdf = CachedLegalPdfLink("en", backend.url() + "/legal/pdf/terms_en.pdf")
        backend.seed("/legal/pdf/terms_en.pdf", "%PDF-1.4")
        // PDFs are listed for two languages, and only the en file is expected to be cached and
        // shared.
        backend.seed("/legal/documents/${o.appBrand()}/cache-all", """{"links":{},"pdf":{"xx":"${backend.url()}/legal/pdf/xx.pdf","en":"${pdf.pdfUrl}"}}""")
        start()
        val app = RuntimeEnvironment.getApplication()
        // Picks the external cache dir when storage is mounted and the internal cache dir
        // otherwise. Combined with pdfNameGenerator's name, this gives the file the start writes.
        val dir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) app.externalCacheDir else app.cacheDir
        val file = File(dir, ServiceLocator.pdfNameGenerator().generatePdfName(pdf))
        // A non-empty file means the download has finished, and only then does the share item
        // become visible.
        EventListSupport.waitFor { file.length() > 0 }

        val menu = openViewer().binding.toolbar.menu
        assertTrue(menu.findItem(R.id.policy_share_pdf).isVisible)
        // performIdentifierAction runs the share item as a tap would.
        menu.performIdentifierAction(R.id.policy_share_pdf, 0)

        // The started activity is a chooser that wraps the send intent in EXTRA_INTENT. Its stream
        // URI must end with the cached file's name.
        val send = shadowOf(controller.get()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        assertTrue(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith(file.name))
        // The file sits in the app's cache dir, which tearDown does not clear, so the test deletes
        // it itself.
        file.delete()
    }

    /** A PDF the server fails to send on a later start keeps the copy an earlier start cached. */
    @Test
    fun aPdfTheServerFailsToSendKeepsTheCachedCopy() {
        val pdf = CachedLegalPdfLink("en", backend.url() + "/legal/pdf/terms_en.pdf")
        backend.seed("/legal/pdf/terms_en.pdf", "%PDF-1.4")
        backend.seed("/legal/documents/${o.appBrand()}/cache-all", """{"links":{},"pdf":{"en":"${pdf.pdfUrl}"}}""")
        start()
        val app = RuntimeEnvironment.getApplication()
        val dir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) app.externalCacheDir else app.cacheDir
        val file = File(dir, ServiceLocator.pdfNameGenerator().generatePdfName(pdf))
        EventListSupport.waitFor { file.length() > 0 }
        // The activity is destroyed so that the next start() runs the start's document fetch a
        // second time.
        TestActivities.destroyAll()

        // The second start's download of the same PDF now gets a 500 status with a JSON error
        // body.
        backend.seed("/legal/pdf/terms_en.pdf", 500, """{"error":"unavailable"}""")
        start()
        // The test waits for the second request and for the OkHttp dispatcher to have no running
        // call on that path. This ensures the failed response has come back before the file is
        // read.
        EventListSupport.waitFor { backend.requestCount("/legal/pdf/terms_en.pdf") == 2 && ServiceLocator.okHttpClient.dispatcher
            .runningCalls().none { it.request().url.encodedPath == "/legal/pdf/terms_en.pdf" } }

        // The file still holds the first start's bytes, so the failed download did not overwrite
        // or delete it.
        assertEquals("%PDF-1.4", file.readText())
        file.delete()
    }
}
