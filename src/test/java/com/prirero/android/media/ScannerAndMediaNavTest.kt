/*
 * Opens scanner, scan and media navs in PrireRoActivity by navigating with a nav doc parsed from
 * JSON, passed under "nav_doc". The tests check what each screen shows and which app scripts it
 * posts to the local backend. setUp saves an active event whose manifest holds a nav_visitor enum
 * nav, which a scan answer can name. Each test seeds a script answer, drives the fragment directly
 * (onCodeScanned, onScanResult or a click), polls the main looper, and then reads back the
 * recorded request bodies and the view state.
 */
package com.prirero.android.media

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bayer.ph.bayerspotme.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.MediaNavFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.lock.event.view.LockBottomSheet
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.modules.qrscanner.ScannerQrFragment
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import core.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Scanner and media navs opened in the launcher activity as the app opens a nav doc: scan a code, show my code, media nav items. */
@RunWith(RobolectricTestRunner::class)
class ScannerAndMediaNavTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        // The nav_visitor manifest entry has one header titled "Visitor card". The scan answer in
        // the first test names this nav, and the expanded sheet is checked for that title.
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url(),
            manifest = mapOf("nav_visitor" to mapOf("_id" to "nav_visitor", "navtype" to "enum_nav",
                "headers" to listOf(mapOf("title" to "Visitor card", "render" to mapOf("navtype" to "spotmanheaderrow_nav"))))))
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    /**
     * Runs at most 500 rounds, each a full main-looper idle followed by a 10 ms sleep. It returns
     * silently if the condition never holds, leaving the caller's assertion to fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        var i = 0
        while (i++ < 500 && !condition()) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Throws if the nav host is missing, and returns null if the host has no primary fragment yet.
     */
    private fun current(activity: PrireRoActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /** Opens [json]'s nav doc the way the app's nav functions do: its NavDirectionsType action with the doc as "nav_doc". */
    private fun open(action: Int, json: String): PrireRoActivity {
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        val doc = ApiClient.mapper().readValue(json, NavDoc::class.java)
        activity.navigator.navigate(action, Bundle().apply { putSerializable("nav_doc", doc) })
        // Idling commits the navigation, so current() sees the new fragment.
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * qr feeds the my-code tab. actions.scan posts to badges/scan with booth B1, and
     * actions.dismiss names the script that runs when the sheet is closed.
     */
    private val scannerDoc = """{"_id":"scanner","navtype":"scanner_nav","title":"Badges","qr":"ATTENDEE-42",
        "actions":{"scan":{"path":"badges/scan","params":{"booth":"B1"}},"dismiss":{"path":"badges/dismiss"}}}"""

    /** The answer's header block shows in the scanner bottom sheet; a tap on it expands the sheet to the answer's nav (from the nav cache); closed, it runs the dismiss script. */
    @Test
    fun scannedCodeRunsTheScanScriptAndItsAnswerShowsInTheSheet() {
        // The answer carries a list_header block that fills the sheet's header, and a nav
        // reference to the manifest's nav_visitor.
        backend.seed("/api/v1/eid/E1/app-scripts/badges/scan", """{"response":{
            "header":{"_id":"h1","type":"list_header","data":{"content":{"title":"Ada Lovelace","subtitle":"Booth B1"}}},
            "nav":{"_id":"nav_visitor"}}}""")
        val activity = open(R.id.to_fragment_scanner, scannerDoc)
        val scanner = current(activity) as ScannerNavFragment

        // Called directly rather than through the camera. The sheet is looked up by tag inside a
        // lambda because it only appears after the script has answered.
        scanner.onCodeScanned("BADGE-7")
        val sheet = { scanner.childFragmentManager.findFragmentByTag("ScannerBottomSheet") as LockBottomSheet? }
        waitFor { sheet()?.view?.findViewById<TextView>(R.id.listHeaderSubtitle) != null }

        // The posted params merge the doc's fixed booth value with the scanned text under "data":
        // booth B1 plus data BADGE-7.
        val body = ApiClient.mapper().readValue(backend.bodies("/api/v1/eid/E1/app-scripts/badges/scan").single(), Map::class.java)
        assertEquals(mapOf("booth" to "B1", "data" to "BADGE-7"), body["params"])
        val view = sheet()!!.requireView()
        assertEquals("Ada Lovelace", view.findViewById<TextView>(R.id.listHeaderTitle).text.toString())
        assertEquals("Booth B1", view.findViewById<TextView>(R.id.listHeaderSubtitle).text.toString())

        // The behavior is taken from the dialog's design_bottom_sheet view, which holds the
        // sheet's state.
        val behavior = BottomSheetBehavior.from(sheet()!!.dialog!!.findViewById<View>(R.id.design_bottom_sheet)!!)
        view.findViewById<View>(R.id.header).performClick()
        waitFor { behavior.state == BottomSheetBehavior.STATE_EXPANDED }

        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        assertEquals(0f, view.findViewById<View>(R.id.header).alpha) // the nav in front of the header
        val nav = sheet()!!.childFragmentManager.findFragmentById(R.id.nav) as EnumNavFragment
        assertEquals("Visitor card", nav.requireView().findViewById<ViewGroup>(R.id.content).getChildAt(0)
            .findViewById<TextView>(R.id.title).text.toString())

        val close = view.findViewById<View>(R.id.closeSheetButton) // expanded -> collapsed -> hidden: the doc's dismiss script runs
        close.performClick()
        // The first click only steps the sheet from expanded to collapsed; the second click hides
        // it, and hiding is what posts to the dismiss script.
        waitFor { behavior.state == BottomSheetBehavior.STATE_COLLAPSED }
        close.performClick()
        waitFor { backend.bodies("/api/v1/eid/E1/app-scripts/badges/dismiss").isNotEmpty() }
        // Exactly one dismiss request arrives, not one for each click.
        assertEquals(1, backend.bodies("/api/v1/eid/E1/app-scripts/badges/dismiss").size)
    }

    @Test
    fun myCodeTabShowsTheDocsCodeAsAQrImage() {
        val activity = open(R.id.to_fragment_scanner, scannerDoc)
        val scanner = current(activity) as ScannerNavFragment
        // Page 1 is the my-code tab: this doc has a qr but no qr_code_first, so the tabs run Scan,
        // then QR.
        scanner.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem = 1
        // The QR page and its bitmap are created asynchronously, so the wait is for a drawable to
        // be set on qrContainer.
        waitFor {
            scanner.childFragmentManager.fragments.filterIsInstance<ScannerQrFragment>().firstOrNull()
                ?.view?.findViewById<ImageView>(R.id.qrContainer)?.drawable != null
        }

        val qrPage = scanner.childFragmentManager.fragments.filterIsInstance<ScannerQrFragment>().single()
        val bitmap = (qrPage.requireView().findViewById<ImageView>(R.id.qrContainer).drawable as BitmapDrawable).bitmap
        // Decoding the image with ZXing shows that it encodes the doc's qr value, not merely that
        // some image is shown.
        assertEquals("ATTENDEE-42", decode(bitmap))
    }

    /**
     * Copies the bitmap's ARGB pixels into an RGBLuminanceSource. PURE_BARCODE tells the reader
     * that the image holds only the code, with nothing around it.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun scanNavRunsOnlyItsSuccessEventsWithTheScannedText() {
        // Only checkin is seeded; badges/tap is counted afterwards to show that it was never
        // called.
        backend.seed("/api/v1/eid/E1/app-scripts/badges/checkin", """{"response":{}}""")
        // The doc has two handlers: a success handler whose runscript target puts {{scan_result}}
        // into params.code, and a tap handler that must not fire on a scan.
        val activity = open(R.id.to_fragment_scan, """{"_id":"scan","navtype":"scan_nav","title":"Check-in","on":[
            {"type":"success","target":"prirero://runscript?{\"path\":\"badges/checkin\",\"params\":{\"code\":\"{{scan_result}}\"}}"},
            {"type":"tap","target":"prirero://runscript?{\"path\":\"badges/tap\"}"}]}""")

        (current(activity) as ScanNavFragment).onScanResult("BADGE-9")
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/badges/checkin") == 1 }

        val body = ApiClient.mapper().readValue(backend.bodies("/api/v1/eid/E1/app-scripts/badges/checkin").single(), Map::class.java)
        // The template has been replaced by the scanned text, so params is exactly code BADGE-9.
        assertEquals(mapOf("code" to "BADGE-9"), body["params"])
        assertEquals(0, backend.requestCount("/api/v1/eid/E1/app-scripts/badges/tap"))
    }

    @Test
    fun mediaNavShowsItsTitleAndPlayButtonAndPlaysItsUrl() {
        // The url points at the backend, but the test checks only the player's media item, not a
        // download.
        val activity = open(R.id.to_fragment_media,
            """{"_id":"keynote","navtype":"media_nav","title":"Keynote video","url":"${backend.url()}/media/keynote.mp4"}""")
        val media = current(activity) as MediaNavFragment
        val view = media.requireView()
        assertEquals("Keynote video", view.findViewById<TextView>(R.id.media_title).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.icon_play).visibility)

        // Clicking play is what makes player_view visible and gives the url to the fragment's
        // player.
        view.findViewById<View>(R.id.icon_play).performClick()

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.player_view).visibility)
        assertEquals("${backend.url()}/media/keynote.mp4", media.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
