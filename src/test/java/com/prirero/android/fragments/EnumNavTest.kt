/*
 * Opens enum nav docs through the activity's NavHostFragment and checks the rows they build.
 * openEnumNav navigates to the enum fragment, idles the main looper once and returns the
 * LinearLayout that holds one row per shown header and element. Tests then read row titles,
 * measure a row, or click a row and poll the backend for its script call. setUp stores an active
 * event pointing at the backend, so a runscript target posts to "/api/v1/eid/E1/app-scripts/" plus
 * its path.
 */
package com.prirero.android.fragments

import android.widget.LinearLayout
import android.widget.TextView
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** An enum nav opened in the launcher activity shows its header and element rows (not the bottom-bar ones); a row tap runs its app script. */
@RunWith(RobolectricTestRunner::class)
class EnumNavTest {

    /**
     * Started fresh per test in setUp and closed in tearDown.
     */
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
    fun rowsAreShownAndATapRunsTheRowsScript() {
        // Seeded under the path named inside the row's runscript target.
        backend.seed("/api/v1/eid/E1/app-scripts/actions/agenda", """{"response":{},"events":[]}""")
        // Headers come before elements, and the "Home" element has in_nav_bar true, so it is
        // expected to get no row.
        val doc = ApiClient.mapper().readValue("""{"_id":"nav_menu","navtype":"enum_nav","title":"Menu",
            "headers":[{"title":"Welcome","render":{"navtype":"spotmanheaderrow_nav"}}],
            "elements":[
              {"title":"Agenda","render":{"navtype":"spotmanitemrow_nav"},
               "on":[{"type":"tap","target":"prirero://runscript?{\"path\":\"actions/agenda\",\"params\":{\"from\":\"menu\"}}"}]},
              {"title":"Home","in_nav_bar":true}]}""", NavDoc::class.java)
        val content = openEnumNav(doc)
        val titles = (0 until content.childCount).map { content.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Welcome", "Agenda"), titles)

        // Index 1 is the "Agenda" row.
        content.getChildAt(1).performClick()
        // Polls for up to 10 s, 20 ms apart, until the script request is recorded.
        val deadline = System.currentTimeMillis() + 10_000
        while (backend.requestCount("/api/v1/eid/E1/app-scripts/actions/agenda") == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // The body carries the params from the target's JSON; single() shows that the tap posted
        // once.
        assertTrue(backend.bodies("/api/v1/eid/E1/app-scripts/actions/agenda").single().contains("\"from\":\"menu\""))
    }

    @Test
    fun theNewProfileRowShowsOnItsBannerBackground() {
        // The row theme sets a background colour and the mustache data gives a banner image, with
        // no overlay alpha.
        val doc = ApiClient.mapper().readValue("""{"_id":"nav_menu","navtype":"enum_nav",
            "elements":[{"title":"My profile","render":{"navtype":"profile_new_row_nav","theme":{"background_color":"#ff336699"}},"mustache":{"background_img":"http://127.0.0.1:1/banner.png"}}]}""",
            NavDoc::class.java)
        val content = openEnumNav(doc)
        val row = content.getChildAt(0)
        assertEquals("My profile", row.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(row.findViewById<android.view.View>(R.id.image) is o.AvatarView)
        // A banner picture and no overlay alpha in the theme: the overlay dims it by 20%.
        assertEquals(0.2f, row.findViewById<android.view.View>(R.id.backgroundOverlay).alpha, 0.001f)
    }

    @Test
    fun aSpacerRowTakesItsHeightFromTheRowDoc() {
        // The second element is an empty row with "row_height" 40 and no title.
        val doc = ApiClient.mapper().readValue("""{"_id":"nav_menu","navtype":"enum_nav",
            "elements":[{"title":"Agenda","render":{"navtype":"spotmanitemrow_nav"}},{"render":{"navtype":"emptyrow_nav"},"row_height":40}]}""",
            NavDoc::class.java)
        val content = openEnumNav(doc)
        assertEquals(2, content.childCount)
        val spacer = content.getChildAt(1)
        // Width is exactly 480 px and the height spec is 0, which is MeasureSpec.UNSPECIFIED, so
        // each row picks its own height.
        content.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), 0)
        // row_height is in dp: 40 times the display density, for example 40 px at density 1.0 or
        // 80 px at 2.0.
        assertEquals((40 * content.resources.displayMetrics.density).toInt(), spacer.measuredHeight)
    }

    /** Opens [doc] as an enum nav in the launcher activity and gives its rows' container. */
    private fun openEnumNav(doc: NavDoc): LinearLayout {
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Navigates the host's NavController directly with the doc, "is_home" false and
        // "with_toolbar" true.
        host.navController.navigate(R.id.to_fragment_enum, bundleOf("nav_doc" to doc, "is_home" to false, "with_toolbar" to true))
        ShadowLooper.idleMainLooper()
        // The host's primary navigation fragment is the destination just shown; requireView throws
        // if its view was not created by the single idle.
        return (host.childFragmentManager.primaryNavigationFragment as EnumNavFragment).requireView().findViewById(R.id.content)
    }
}
