/*
 * Checks the toolbar built from a nav doc's "toolbar" array. setUp activates an event pointed at
 * the StandInBackend and seeds the list source and both toolbar script paths. The one test opens a
 * list nav whose doc holds a button and a two-segment control, and reads the ToolbarView children
 * in doc order. It then clicks the button and the second segment, checking each click against the
 * backend's recorded requests and the segments' selection state.
 */
package com.prirero.android.fragments

import android.widget.Button
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import core.ApiClient
import kotlinx.coroutines.runBlocking
import o.ButtonGroup
import o.ToolbarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A nav doc's toolbar (o.ToolbarHelper): its button and its segmented control's segments run their tap targets. */
@RunWith(RobolectricTestRunner::class)
class NavToolbarTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        // The event's node URL sends every script and data request under /api/v1/eid/E1 on the
        // local backend.
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
        // One row is enough, since the test only needs the list screen to exist.
        backend.seed("/api/v1/eid/E1/speakers", """{"response":[{"_id":"p1","name":"Ann Archer"}]}""")
        backend.seed("/api/v1/eid/E1/app-scripts/toolbar/map", """{"response":{},"events":[]}""")
        backend.seed("/api/v1/eid/E1/app-scripts/toolbar/day", """{"response":{},"events":[]}""")
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 10 s, idling the main looper and sleeping 20 ms each round; on timeout
        // it just returns, and the assertion after it reports the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun theToolbarsButtonAndSegmentsRunTheirTapTargets() {
        val doc = ApiClient.mapper().readValue("""{"_id":"speakers","navtype":"list_nav","title":"Speakers",
            "ds":{"type":"url","method":"GET","source":"/speakers"},
            "render":{"navtype":"txtrow_nav","mapping":{"title":"{{name}}"}},
            "toolbar":[
              {"type":"button","title":"Map","on":[{"type":"tap","target":"prirero://runscript?{\"path\":\"toolbar/map\"}"}]},
              {"type":"segmented_control","elements":[
                {"title":"Day 1","on":[{"type":"tap","target":"prirero://runscript?{\"path\":\"toolbar/day\",\"params\":{\"day\":1}}"}]},
                {"title":"Day 2","on":[{"type":"tap","target":"prirero://runscript?{\"path\":\"toolbar/day\",\"params\":{\"day\":2}}"}]}]}]}""",
            NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.to_fragment_list_nav, bundleOf("nav_doc" to doc, "is_home" to false, "with_toolbar" to true))
        // There is no waitFor before reading the toolbar: the test expects it to be built once
        // navigation has committed.
        ShadowLooper.idleMainLooper()
        val fragment = host.childFragmentManager.primaryNavigationFragment as ListNavFragment
        val bar = fragment.requireView().findViewById<ToolbarView>(R.id.toolbar)

        // One child per toolbar entry: the button first, then the segmented control.
        assertEquals(2, bar.childCount)
        val mapButton = bar.getChildAt(0).findViewById<Button>(R.id.button)
        assertEquals("Map", mapButton.text.toString())
        mapButton.performClick()
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/toolbar/map") > 0 }
        assertEquals(1, backend.requestCount("/api/v1/eid/E1/app-scripts/toolbar/map"))

        val segments = bar.getChildAt(1) as ButtonGroup
        // The first segment starts out selected.
        assertTrue(segments.buttons[0].isSelected)
        // The click goes to the segment's inner button view, not to the segment object itself.
        segments.buttons[1].button.performClick()
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/toolbar/day") > 0 }
        assertTrue(segments.buttons[1].isSelected)
        assertTrue(!segments.buttons[0].isSelected)
        // single() means only this click posted to toolbar/day. The first segment's initial
        // selection did not run its target; if it had, there would be two bodies.
        assertTrue(backend.bodies("/api/v1/eid/E1/app-scripts/toolbar/day").single().contains("\"day\":2"))
    }
}
