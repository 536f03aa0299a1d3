/*
 * Drives a list nav screen end to end under Robolectric. setUp registers an event whose node URL
 * points at the StandInBackend and seeds its speakers path. open parses a nav doc, navigates the
 * launcher activity's nav host to the list fragment and polls until rows appear; each test then
 * reads the rendered rows or clicks them and checks which app-script paths the backend received.
 * The event must be saved and active before any activity starts, because the list's data source
 * path is sent under that event's id. waitFor is the only synchronisation: it pumps the main
 * looper between sleeps while background loading finishes.
 */
package com.prirero.android.fragments

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter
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

/** A list nav opened in the launcher activity shows the rows its data source answers, rendered by its row type; a tap runs the doc's events for that row. */
@RunWith(RobolectricTestRunner::class)
class ListNavTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        // ServiceLocator is initialised first because the event repository used below comes from
        // it.
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        // nodeUrl points the event at the local backend, so the doc's relative sources resolve
        // under /api/v1/eid/E1; for example "/speakers" becomes the seeded
        // "/api/v1/eid/E1/speakers".
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        // runBlocking makes both repository calls finish before any test opens an activity.
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
        // Three rows in a fixed order, with the B names coming Bob then Bea; the indexed test
        // relies on that order.
        backend.seed("/api/v1/eid/E1/speakers", """{"response":[
            {"_id":"p1","name":"Ann Archer","role":"Chair"},
            {"_id":"p2","name":"Bob Baker","role":"Speaker"},
            {"_id":"p3","name":"Bea Brown","role":"Speaker"}]}""")
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    /**
     * Polls for up to 10 s: each round runs pending main-looper work, then sleeps 20 ms. It
     * returns silently on timeout, so a missed condition shows up as the next assertion failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * The decoration string is spliced into the doc JSON unchanged. The tap target fills {{_id}}
     * from the tapped row, so tapping Bob's row sends id p2.
     */
    private fun open(decoration: String): Pair<ListNavFragment, RecyclerView> {
        val doc = ApiClient.mapper().readValue("""{"_id":"speakers","navtype":"list_nav","title":"Speakers",
            "decoration":"$decoration","ds":{"type":"url","method":"GET","source":"/speakers"},
            "render":{"navtype":"txtdblrow_nav","mapping":{"title":"{{name}}","subtitle":"{{role}}"}},
            "on":[{"type":"tap","target":"prirero://runscript?{\"path\":\"people/open\",\"params\":{\"id\":\"{{_id}}\"}}"}]}""",
            NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.to_fragment_list_nav, bundleOf("nav_doc" to doc, "is_home" to false, "with_toolbar" to true))
        // One idle lets the navigation transaction commit, so the primary navigation fragment read
        // below is the list fragment.
        ShadowLooper.idleMainLooper()
        val fragment = host.childFragmentManager.primaryNavigationFragment as ListNavFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        // Rows arrive asynchronously from the backend; three children means all seeded speakers
        // are laid out.
        waitFor { list.childCount == 3 }
        return fragment to list
    }

    @Test
    fun rowsFromTheDataSourceShowAndATapRunsTheRowsScript() {
        // Seeded before opening so the tap's script request gets an answer carrying no events.
        backend.seed("/api/v1/eid/E1/app-scripts/people/open", """{"response":{},"events":[]}""")
        val (_, list) = open("PlainDecoration")

        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Ann Archer", "Bob Baker", "Bea Brown"), titles)
        // Index 1 is Bob Baker, whose role fills the subtitle through the {{role}} mapping.
        assertEquals("Speaker", list.getChildAt(1).findViewById<TextView>(R.id.subtitle).text.toString())

        list.getChildAt(1).performClick()
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/people/open") > 0 }
        // single() also proves that exactly one script request was sent for one tap.
        assertTrue(backend.bodies("/api/v1/eid/E1/app-scripts/people/open").single().contains("\"id\":\"p2\""))
    }

    @Test
    fun anEmptyListShowsItsNothingFoundPlaceholderWhoseButtonRunsItsEvents() {
        // An empty response array is what leads to the nothing-found placeholder.
        backend.seed("/api/v1/eid/E1/nobody", """{"response":[]}""")
        backend.seed("/api/v1/eid/E1/app-scripts/people/invite", """{"response":{},"events":[]}""")
        // Here nothing_found gives only tap events and no title or button text, so the texts
        // asserted below are the placeholder's defaults.
        val doc = ApiClient.mapper().readValue("""{"_id":"nobody","navtype":"list_nav","title":"Guests",
            "ds":{"type":"url","method":"GET","source":"/nobody"},"render":{"navtype":"txtdblrow_nav","mapping":{"title":"{{name}}"}},
            "nothing_found":{"on":[{"type":"tap","target":"prirero://runscript?{\"path\":\"people/invite\"}"}]}}""",
            NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.to_fragment_list_nav, bundleOf("nav_doc" to doc, "is_home" to false, "with_toolbar" to true))
        ShadowLooper.idleMainLooper()
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val button = view.findViewById<TextView>(R.id.no_data_button)
        // isShown is true only once the button and all its ancestors are visible, that is, once
        // the empty result has been applied.
        waitFor { button.isShown }

        assertEquals("Nothing here yet", view.findViewById<TextView>(R.id.no_data_title).text.toString())
        assertEquals("Refresh", button.text.toString())
        button.performClick()
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/people/invite") > 0 }
        // Exactly one request: the click runs the placeholder's events once.
        assertEquals(1, backend.requestCount("/api/v1/eid/E1/app-scripts/people/invite"))
    }

    @Test
    fun anIndexedListGroupsRowsByTheirTitlesFirstLetterAndAHeaderFilterKeepsOneSection() {
        val (_, list) = open("IndexedDecoration")
        // The cast expects IndexedDecoration to give the list a GroupedListRecyclerAdapter; any
        // other adapter throws here.
        val adapter = list.adapter as GroupedListRecyclerAdapter

        // Sections are the distinct first letters of the titles: Ann gives A, while Bob and Bea
        // both give B.
        assertEquals(listOf("A", "B"), adapter.sections)
        adapter.filterByHeader("B")
        // Filtering on B keeps both B rows in their source order, Bob before Bea, rather than
        // sorting them by name.
        assertEquals(listOf("Bob Baker", "Bea Brown"), adapter.visibleList.map { it.title })
    }
}
