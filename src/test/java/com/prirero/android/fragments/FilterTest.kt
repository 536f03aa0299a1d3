/*
 * Opens a list nav whose rows come from the backend and narrows them through the filter screen.
 * setUp stores the active event and seeds three talks, two of them in "Hall A". The test opens the
 * list, opens the filter screen from the toolbar menu, picks a choice, confirms with the done item
 * and reads the list again. Each step polls the main looper, because loading and navigation finish
 * on later looper turns.
 */
package com.prirero.android.fragments

import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowLooper

/** A list nav with "filters" shows all its rows; a choice picked in the filter screen keeps only the rows that have it. */
@RunWith(RobolectricTestRunner::class)
class FilterTest {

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
        // Three talks, two of them in "Hall A", so the filter later keeps two rows.
        backend.seed("/api/v1/eid/E1/talks", """{"response":[
            {"_id":"t1","name":"Keynote","room":"Hall A"},
            {"_id":"t2","name":"Workshop","room":"Room 2"},
            {"_id":"t3","name":"Panel","room":"Hall A"}]}""")
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    /**
     * Polls for up to 10 s, 20 ms apart, and ends quietly on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Reads only the rows the RecyclerView has laid out as children, in their on-screen order.
     */
    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }

    @Test
    fun pickingARoomInTheFilterScreenNarrowsTheList() {
        // Each row's title maps "{{name}}", and the filter's choice comes from each row's "room".
        val doc = ApiClient.mapper().readValue("""{"_id":"talks","navtype":"list_nav","title":"Talks",
            "ds":{"type":"url","method":"GET","source":"/talks"},
            "render":{"navtype":"txtdblrow_nav","mapping":{"title":"{{name}}"}},
            "filters":[{"title":"Room","choice":"{{room}}"}]}""", NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.to_fragment_list_nav, bundleOf("nav_doc" to doc, "is_home" to false, "with_toolbar" to true))
        ShadowLooper.idleMainLooper()
        val listView = { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.list) }
        waitFor { listView()?.childCount == 3 }
        assertEquals(listOf("Keynote", "Workshop", "Panel"), titles(listView()!!))

        // The list's filter menu item opens the filter screen: one group "Room" with its choices, sorted.
        val listFragment = host.childFragmentManager.primaryNavigationFragment as ListNavFragment
        listFragment.toolbar!!.menu.performIdentifierAction(R.id.menu_filtering_trigger, 0)
        waitFor { host.childFragmentManager.primaryNavigationFragment is FilterFragment }
        val filterScreen = host.childFragmentManager.primaryNavigationFragment as FilterFragment
        val choices = filterScreen.requireView().findViewById<ExpandableListView>(R.id.filters_list)
        // The group header sits at flat index 0, so the choices "Hall A" and "Room 2" are at 1 and
        // 2.
        waitFor { choices.childCount == 3 }
        assertEquals("Hall A", (choices.getChildAt(1) as TextView).text.toString())
        // Flat position 1 picks "Hall A".
        choices.performItemClick(choices.getChildAt(1), 1, choices.getItemIdAtPosition(1))
        // Done closes the filter screen and returns to the list with the choice applied.
        filterScreen.toolbar!!.menu.performIdentifierAction(R.id.menu_done, 0)

        waitFor { host.childFragmentManager.primaryNavigationFragment is ListNavFragment && listView()?.childCount == 2 }
        // Keynote and Panel are both in "Hall A"; Workshop, in "Room 2", is dropped.
        assertEquals(listOf("Keynote", "Panel"), titles(listView()!!))
    }
}
