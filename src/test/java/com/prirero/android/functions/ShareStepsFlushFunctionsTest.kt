package com.prirero.android.functions

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.FileProviderRoots
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.NodeUrls
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import o.ViewSessionCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** shareexternal, steps and flushwebviewspool, sent as prirero:// URLs to the open app. */
@RunWith(RobolectricTestRunner::class)
class ShareStepsFlushFunctionsTest {

    private lateinit var backend: StandInBackend
    private lateinit var controller: ActivityController<PrireRoActivity>

    @Before
    fun setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        EventListSupport.clear()
        backend = StandInBackend.start()
        // nodeUrl is the backend's own URL, so the steps callback script and the image download
        // are served by it.
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        // The repository calls are suspending; runBlocking makes sure E1 is saved and active
        // before the activity is set up below.
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
        controller = TestActivities.setup(PrireRoActivity::class.java)
        ShadowLooper.idleMainLooper()
        FileProviderRoots.clear()
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        EventListSupport.clear()
        backend.close()
    }

    private fun send(url: String) {
        // newIntent delivers the intent to the running activity. notification_urls holds a single
        // element, so each call runs exactly one function.
        controller.newIntent(Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", arrayListOf(url)))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Calls value once, then up to 500 more times, idling the main looper and sleeping 10 ms
     * between calls. That gives about 5 s before it returns null, and callers then fail on !!.
     */
    private fun <T> waitFor(value: () -> T?): T? {
        var i = 0
        var result = value()
        while (result == null && i++ < 500) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
            result = value()
        }
        return result
    }

    /**
     * nextStartedActivity takes the next recorded start and returns null until one exists, so
     * waitFor can poll it directly.
     */
    private fun chooser(): Intent? = waitFor { shadowOf(controller.get()).nextStartedActivity }

    @Test
    fun shareExternalOpensTheChooserWithTheTexts() {
        send("prirero://shareexternal?{\"params\":{\"title\":\"Share\",\"data\":[{\"type\":\"text\",\"content\":\"Hello\"},{\"type\":\"url\",\"content\":\"https://example.org/a\"}]}}")

        val chooser = chooser()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals("Hello\nhttps://example.org/a\n", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("*/*", share.type)
    }

    @Test
    fun shareExternalCachesAnImageAndSharesItsFile() {
        // The seeded body is not real image data. The test only checks that the same bytes come
        // back out of the shared file.
        backend.seed("/img/badge.png", "{\"png\":1}")
        // Here data is one object rather than an array, and this test expects ACTION_SEND with the
        // item's mime_type.
        send("prirero://shareexternal?{\"params\":{\"title\":\"Badge\",\"data\":{\"type\":\"image\",\"mime_type\":\"image/png\",\"filename\":\"badge.png\",\"content\":\"" + backend.url() + "/img/badge.png\"}}}")

        val share = chooser()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/png", share.type)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream is a content URI from the file provider authority. Reading it through the
        // content resolver shows that the downloaded bytes were stored under it.
        assertEquals("com.example.eventapp.fileprovider", uri.authority)
        val bytes = controller.get().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertEquals("{\"png\":1}", String(bytes))
    }

    @Test
    fun stepsAskForActivityRecognitionAndReportAnEmptyBatchWithoutAGoogleAccount() {
        // NodeUrls.script builds the full callback URL for E1 and steps/done. Removing the
        // backend's base leaves the path that seed and bodies use.
        val script = NodeUrls.script(backend.url(), "E1", "steps/done").removePrefix(backend.url())
        backend.seed(script, "{}")
        send("prirero://steps?{\"list\":[{\"from\":1000,\"to\":2000,\"callback\":\"steps/done\"}]}")

        // ACTIVITY_RECOGNITION is not granted in this test, so the function requests it, and the
        // test expects request code 1004.
        val asked = shadowOf(controller.get()).lastRequestedPermission!!
        assertEquals(1004, asked.requestCode)
        assertEquals(listOf(Manifest.permission.ACTIVITY_RECOGNITION), asked.requestedPermissions.toList())
        // The one range's read fails (no Google account signed in): the batch goes to the callback script without it.
        val body = waitFor { backend.bodies(script).singleOrNull() }!!
        // The body is passed as the assertion message, so a failure prints what the callback
        // actually received.
        assertTrue(body, body.startsWith("{\"params\":[],"))
    }

    @Test
    fun stepsWithActivityRecognitionGrantedAskGoogleFitsSignInAndReportAnEmptyBatch() {
        // With the permission granted in advance, no permission request is made, and the flow goes
        // straight to a started-for-result sign-in activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val script = NodeUrls.script(backend.url(), "E1", "steps/done").removePrefix(backend.url())
        backend.seed(script, "{}")
        send("prirero://steps?{\"list\":[{\"from\":1000,\"to\":2000,\"callback\":\"steps/done\"}]}")

        // No account has Google Fit's read scopes: GoogleSignIn's own check sends the sign-in request (1003).
        assertNull(shadowOf(controller.get()).lastRequestedPermission)
        val signIn = shadowOf(controller.get()).nextStartedActivityForResult!!
        assertEquals(1003, signIn.requestCode)
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.intent.component!!.className)
        val body = waitFor { backend.bodies(script).singleOrNull() }!!
        assertTrue(body, body.startsWith("{\"params\":[],"))
    }

    @Test
    fun flushWebViewsPoolEmptiesThePoolAndDestroysItsViews() {
        val pool = ViewSessionCache.getInstance()
        val view = pool.obtainView(controller.get(), "https://example.org/page", emptyMap(), true, 7)
        // Attaching the pooled view to a parent lets the test check that flushing detaches it from
        // that parent.
        val parent = FrameLayout(controller.get()).apply { addView(view) }

        send("prirero://flushwebviewspool")

        // After the flush, the pool has no sessions, the view has no parent and the parent has no
        // children.
        assertTrue(pool.sessions.isEmpty())
        assertNull(view.parent)
        assertEquals(0, parent.childCount)
    }
}
