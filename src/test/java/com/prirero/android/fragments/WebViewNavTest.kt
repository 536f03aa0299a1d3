package com.prirero.android.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import core.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A web page nav doc opened in the app loads its URL (with its headers) in the web view and runs its scripts in the page. */
@RunWith(RobolectricTestRunner::class)
class WebViewNavTest {

    private lateinit var backend: StandInBackend
    private lateinit var activity: PrireRoActivity

    @Before
    fun setUp() {
        // The locator is initialised before the repository is fetched through it, so the event is
        // saved in this test's application.
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        // runBlocking finishes saving and activating the event before any activity starts, so the
        // screen never starts without an active event.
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
     * Searches depth first in child order and returns the first WebView found, or null when the
     * tree holds none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /** Opens [docJson] through the nav graph, as NavHelper.navArgs builds a nav doc's arguments, and returns its web view. */
    private fun openPage(docJson: String): WebView {
        // The doc is parsed with the app's own mapper, so it has the same fields the app would
        // build from the JSON.
        val doc = ApiClient.mapper().readValue(docJson, NavDoc::class.java)
        activity = TestActivities.setup(PrireRoActivity::class.java).get()
        // The keys "nav_doc" and "with_toolbar" are the argument names the web view destination
        // reads.
        activity.navigator.navigate(R.id.to_fragment_webView, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        // Polls up to 100 rounds of 100 ms of main looper time, about 10 s, and returns as soon as
        // the web view is attached; otherwise it fails with "no web view".
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            findWebView(activity.window.decorView)?.let { return it }
        }
        throw AssertionError("no web view")
    }

    @Test
    fun webPageLoadsItsUrlAndRunsItsOnloadScript() {
        // The script is passed through writeValueAsString below, so its inner quotes become a
        // valid JSON string literal in the doc.
        val onload = """fstgNavigateTo("session", {"fp_type":"session","model_id":"s1"}, "onloadjs")"""
        val webView = openPage("""{"_id":"nav_fstg","navtype":"webview_nav","title":"Session",
            "url":"${backend.url()}/frontstage/{{appeid}}","headers":{"x-page":"fstg"},
            "page_params":{"model_id":"s1","fp_type":"session"},"onloadjs":${ApiClient.mapper().writeValueAsString(onload)}}""")

        val page = shadowOf(webView)
        // The placeholder is filled with the event id and cbl=false is appended:
        // .../frontstage/{{appeid}} becomes .../frontstage/E1?cbl=false.
        assertEquals("${backend.url()}/frontstage/E1?cbl=false", page.lastLoadedUrl)
        assertEquals(mapOf("x-page" to "fstg"), page.lastAdditionalHttpHeaders)
        // The shadow web view loads nothing, so the test calls onPageFinished itself to trigger
        // the onload script.
        page.webViewClient.onPageFinished(webView, page.lastLoadedUrl)
        assertEquals(onload, page.lastEvaluatedJavascript)
    }

    @Test
    fun aWebViewNotificationRunsTheNotificationScriptWithItsData() {
        val webView = openPage("""{"_id":"nav_fstg","navtype":"webview_nav","url":"${backend.url()}/frontstage",
            "on_notification_js":"onNotify({{data}})"}""")

        // The fragment's receiver puts the broadcast's map, serialized as JSON, in place of
        // {{data}}, which gives onNotify({"listenerId":"l1"}).
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(WebViewNavFragment.NOTIFY_WEB_VIEW_BROADCAST)
            .putExtra(WebViewNavFragment.DATA_WEB_VIEW_BROADCAST, hashMapOf<String, Any?>("listenerId" to "l1")))
        // Local broadcasts are delivered on the main looper, so idling it runs the receiver before
        // the assertion.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

        assertEquals("""onNotify({"listenerId":"l1"})""", shadowOf(webView).lastEvaluatedJavascript)
    }
}
