package com.prirero.android.fragments

import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import o.NavEventDispatcher
import o.RemoteFiltersViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import com.prirero.android.testsupport.idLikeTexts

/** A list nav with a remote data source, opened by opennav, shows the paginated list: pages by bookmark, remote filters, empty state. */
@RunWith(RobolectricTestRunner::class)
class PaginatedListTest {

    /**
     * Created in setUp and closed in tearDown, so each test seeds an empty backend.
     */
    private lateinit var backend: StandInBackend
    /**
     * Stays null until openTalks runs, because EventStart.activate creates the controller only
     * once the manifest is known.
     */
    private var controller: ActivityController<PrireRoActivity>? = null
    /**
     * The event-scoped path the test expects the list's remote source "/talks" to be requested at;
     * seeded keys must match it exactly, query string included.
     */
    private val talks = "/api/v1/eid/E1/talks"

    @Before
    fun setUp() {
        backend = StandInBackend.start()
    }

    @After
    fun tearDown() {
        // Activities are destroyed before the filter reset and the backend close, so no live list
        // is still requesting or observing when they go.
        TestActivities.destroyAll()
        // The picked filters are kept app-wide by the list's id.
        RemoteFiltersViewModel.sharedRepository.addEmpty("nav_talks")
        backend.close()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Gives up silently after five seconds; the assertion that follows each wait is what
        // reports a timeout.
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Idling the main looper lets posted UI work run, and the short sleep gives background
            // loads time to finish before the condition is checked again.
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * Builds one JSON page for ids from..to inclusive; even ids get type "panel" and odd ids
     * "talk". For example, page(2, 2, "") yields the single document t2, "Talk 2", type panel,
     * with an empty bookmark.
     */
    private fun page(from: Int, to: Int, bookmark: String) = """{"documents":[${(from..to).joinToString(",") {
        """{"_id":"t$it","name":"Talk $it","type":"${if (it % 2 == 0) "panel" else "talk"}"}""" }}],"bookmark":"$bookmark"}"""

    /** From the app's start with the event activated (the remote list nav in its manifest), prirero://opennav for it, as for a notification's URL. */
    private fun openTalks(): Pair<PrireRoActivity, RecyclerView> {
        // The "" key holds the home nav. nav_talks maps doc.name to the row title and doc.type to
        // the subtitle, and offers one filter on "type".
        controller = EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]},
            "nav_talks":{"_id":"nav_talks","navtype":"list_nav","title":"Talks","remote_ds":{"type":"url","source":"/talks"},
              "render":{"navtype":"txtdblrow_nav","mapping":{"title":"{{doc.name}}","subtitle":"{{doc.type}}"}},
              "filters":[{"title":"type"}]}}""")
        // Sends opennav through the same notification target and extra that a tapped notification
        // uses.
        controller!!.newIntent(Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", arrayListOf("prirero://opennav?{\"nav_id\":\"nav_talks\"}")))
        val activity = controller!!.get()
        // Waits for the list fragment first, because requireView on any earlier fragment would
        // return the wrong screen.
        waitFor { NavEventDispatcher.currentFragment(activity) is PaginatedListNavFrg }
        val list = (NavEventDispatcher.currentFragment(activity) as PaginatedListNavFrg).requireView().findViewById<RecyclerView>(R.id.list)
        return activity to list
    }

    /**
     * Reads only the rows currently laid out, not every adapter item, which is why the tests
     * scroll before looking for later titles.
     */
    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }

    @Test
    fun opennavShowsTheFirstPageAndScrollingLoadsTheNextByItsBookmark() {
        // The first page holds 30 rows and bookmark b2; only a request carrying ?bookmark=b2 gets
        // rows 31 and 32.
        backend.seed(talks, page(1, 30, "b2")).seed("$talks?bookmark=b2", page(31, 32, ""))
        val (activity, list) = openTalks()
        waitFor { list.childCount > 0 }

        assertEquals("Talk 1", titles(list).first())
        // With rows, the no-data placeholder shows nothing (its title, description and button stay hidden).
        assertEquals(emptyList<String>(), idLikeTexts(activity.window.decorView))
        // The second row is id 2, which is even, so the doc.type mapping gives "panel".
        assertEquals("panel", list.getChildAt(1).findViewById<TextView>(R.id.subtitle).text.toString())

        // Scrolling to 29, the last of the 30 loaded rows, is what leads to the bookmark request;
        // 30 plus 2 makes the awaited count of 32.
        list.scrollToPosition(29)
        waitFor { list.adapter!!.itemCount == 32 }
        // A second scroll lays out row 32 so titles can see it.
        list.scrollToPosition(31)
        waitFor { titles(list).contains("Talk 32") }
        assertEquals(32, list.adapter!!.itemCount)
    }

    @Test
    fun theRemoteFiltersNarrowTheRowsAndNoRowsShowTheEmptyState() {
        // The seeds cover the unfiltered four rows, the options for "type", "panel" alone (only
        // t2), and panel then talk, with the comma encoded as %2C, which returns no documents.
        backend.seed(talks, page(1, 4, ""))
            .seed("$talks?filters=type", """[{"key":"type","options":["talk","panel"]}]""")
            .seed("$talks?type=panel", page(2, 2, ""))
            .seed("$talks?type=panel%2Ctalk", """{"documents":[]}""")
        val (activity, list) = openTalks()
        // Rows 1 to 4 of the unfiltered page.
        waitFor { list.childCount == 4 }

        // The list's filter menu item opens the remote filters screen with the options the data source offers.
        val listFragment = NavEventDispatcher.currentFragment(activity) as PaginatedListNavFrg
        // The fragment inflates its options menu into a detached MenuBuilder, and the item is
        // fired from there without any toolbar.
        MenuBuilder(activity).also { listFragment.onCreateOptionsMenu(it, activity.menuInflater) }
            .performIdentifierAction(R.id.menu_filtering_trigger, 0)
        waitFor { NavEventDispatcher.currentFragment(activity) is RemoteFiltersFragment }
        val filters = NavEventDispatcher.currentFragment(activity) as RemoteFiltersFragment
        val options = filters.requireView().findViewById<ExpandableListView>(R.id.filters_list)
        // There are three children: one at index 0 ahead of the options, "talk" at 1 and "panel"
        // at 2, in the order the source returned them.
        waitFor { options.childCount == 3 }
        assertEquals("panel", (options.getChildAt(2) as TextView).text.toString())

        // Pick "panel", done: the list asks the data source again with the filter and shows the one row.
        options.getChildAt(2).performClick()
        // The done item ends the filter screen and brings the list back with the pick applied.
        MenuBuilder(activity).also { filters.onCreateOptionsMenu(it, activity.menuInflater) }
            .performIdentifierAction(R.id.menu_done, 0)
        waitFor { NavEventDispatcher.currentFragment(activity) is PaginatedListNavFrg }
        // The list is looked up again instead of reusing the earlier view, since returning may
        // have given the fragment a new view.
        val rows = (NavEventDispatcher.currentFragment(activity) as PaginatedListNavFrg).requireView().findViewById<RecyclerView>(R.id.list)
        // Requiring both the count and the title keeps a leftover unfiltered layout from passing
        // the wait.
        waitFor { rows.childCount == 1 && titles(rows) == listOf("Talk 2") }
        assertEquals(listOf("Talk 2"), titles(rows))

        // Both options picked: the data source has no rows, and the list gives way to the no-data title.
        val listAgain = NavEventDispatcher.currentFragment(activity) as PaginatedListNavFrg
        MenuBuilder(activity).also { listAgain.onCreateOptionsMenu(it, activity.menuInflater) }
            .performIdentifierAction(R.id.menu_filtering_trigger, 0)
        waitFor { NavEventDispatcher.currentFragment(activity) is RemoteFiltersFragment }
        val filtersAgain = NavEventDispatcher.currentFragment(activity) as RemoteFiltersFragment
        val optionsAgain = filtersAgain.requireView().findViewById<ExpandableListView>(R.id.filters_list)
        waitFor { optionsAgain.childCount == 3 }
        // "panel" is still picked from the first round, because picks are kept by the list's id;
        // clicking "talk" at index 1 adds it, giving the panel%2Ctalk request.
        optionsAgain.getChildAt(1).performClick()
        MenuBuilder(activity).also { filtersAgain.onCreateOptionsMenu(it, activity.menuInflater) }
            .performIdentifierAction(R.id.menu_done, 0)
        waitFor { NavEventDispatcher.currentFragment(activity) is PaginatedListNavFrg }
        // Taken from whichever list fragment is current after the second round, not the earlier
        // ones.
        val view = NavEventDispatcher.currentFragment(activity)!!.requireView()
        waitFor { view.findViewById<View>(R.id.no_data_title).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.no_data_title).visibility)
        // With no rows, the RecyclerView itself is hidden, not merely empty.
        assertEquals(View.GONE, view.findViewById<View>(R.id.list).visibility)
    }
}
