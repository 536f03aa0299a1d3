/*
 * Checks that clicking the back arrow in the Compose top bar of the web view screen leaves the
 * screen. The test opens the screen through the nav graph with the same arguments as
 * WebViewNavTest. It then repeatedly idles the main looper and walks the unmerged semantics tree
 * of the Compose root found in the window until a node matching the back arrow appears. The
 * destination is recorded before the click and compared with the one after it.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A web page nav doc's Compose top bar is the first commit's (o.TopBarComposables.read): its back arrow leaves the page. */
@RunWith(RobolectricTestRunner::class)
class WebViewTopBarTest {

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
        TestActivities.destroyAll()
        backend.close()
    }

    @Test
    fun theBarsBackArrowLeavesThePage() {
        val doc = ApiClient.mapper().readValue("""{"_id":"nav_fstg","navtype":"webview_nav",
            "url":"${backend.url()}/frontstage"}""", NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        activity.navigator.navigate(R.id.to_fragment_webView, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        // The back arrow: the clickable node whose child carries the arrow's description.
        val isBack = { p: SemanticsNode -> p.config.getOrNull(SemanticsActions.OnClick) != null &&
            p.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) != null } }
        // Stays null until a matching node exists; the loop below fills it in.
        var back: SemanticsNode? = null
        // Up to 200 rounds of 100 ms of looper time. runCatching turns a Compose root that is not
        // attached yet into an empty list, because rootOf throws when no root is found.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            back = runCatching { allNodes(rootOf(activity.window.decorView).semanticsOwner.unmergedRootSemanticsNode) }
                .getOrDefault(emptyList()).firstOrNull(isBack)
            if (back != null) break
        }
        // Read before the click, so it holds the web view destination; the first assertion below
        // checks exactly that.
        val destination = activity.navigator.currentDestination?.id
        // Invokes the semantics OnClick action directly, which runs the same handler as a tap
        // without dispatching touch events.
        back!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Both assertions come after the click, but the value was captured earlier, so a click
        // that never ran would still fail the second one.
        assertEquals(R.id.fragment_webView, destination)
        assertNotEquals(destination, activity.navigator.currentDestination?.id)
    }

    /**
     * Returns the view itself when it is a Compose root, or else the first root found among its
     * children in order. A leaf that is not a root fails the ViewGroup cast, and the parent's
     * runCatching skips it. firstNotNullOf throws when no child yields a root.
     */
    private fun rootOf(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (0 until (view as ViewGroup).childCount).firstNotNullOf {
            runCatching { rootOf(view.getChildAt(it)) }.getOrNull()
        }

    /**
     * Pre-order flattening: each node comes before all of its descendants.
     */
    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }
}
