/*
 * Opens an agenda screen from a nav doc parsed in the test and checks what it asks a local backend
 * and what it shows. The checks cover the day picker built from the calendar answer, each day's
 * sessions, search, filters, disabled days and a slots answer that cannot be read. setUp stores
 * and activates an event whose node URL is the backend and seeds a default filters answer. Each
 * test then seeds the calendar and sessions paths under the event's app-scripts prefix before
 * openAgenda navigates to the agenda. waitFor idles the main looper until a condition holds, and
 * tests read the requests back through the backend's recorded bodies and counts.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.DayPickerView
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

/** An agenda nav doc opened in the app shows its calendar's days and, per day, the sessions its data source answers. */
@RunWith(RobolectricTestRunner::class)
class AgendaNavTest {

    private lateinit var backend: StandInBackend

    /**
     * Each data source path in the doc is requested under this prefix for event E1, so seeds go to
     * the prefix plus the doc's path.
     */
    private val scripts = "/api/v1/eid/E1/app-scripts"

    @Before
    fun setUp() {
        // Initialised before the repository is used below.
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        // Blocks until the event is saved and active, so the activity started later opens it and
        // sends its requests to the backend's URL.
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
        // Default filters answer: one tags filter on the track field with one option; a test that
        // wants no filters overrides it with an empty list.
        backend.seed("$scripts/agenda/filters", """{"response":[{"label":"Track","field":"track","mode":"tags",
            "options":[{"label":"Science","value":"sci"}]}]}""")
    }

    /** Destroyed after each test: a day page left alive would answer the next test's search broadcast. */
    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 2000 rounds of 10 ms, about 20 s: idling runs posted UI work, and the sleep gives
        // background requests time to answer; on timeout it returns without failing, so the
        // assertions after it report the failure.
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun openAgenda(): PrireRoActivity {
        // The doc's sessions source carries a fixed kind param, and no_content holds the label
        // shown when no day is usable.
        val doc = ApiClient.mapper().readValue(
            """{"_id":"agenda","navtype":"agenda_nav","title":"Agenda","list_id":"sessions",
               "ds":{"type":"js","source":{"path":"agenda/sessions","params":{"kind":"session"}}},
               "calendar_ds":{"type":"js","source":{"path":"agenda/calendar","params":{}}},
               "filters_ds":{"type":"js","source":{"path":"agenda/filters","params":{}}},
               "no_content":{"label":"Nothing planned"}}""",
            NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        // Navigated after setup over whatever first screen the activity chose; with_toolbar is set
        // because the tests use the fragment toolbar's search and filter items.
        activity.navigator.navigate(R.id.to_fragment_agenda, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        return activity
    }

    private fun sessionTitles(activity: PrireRoActivity): List<String> {
        // An empty list while no page is aligned yet keeps size checks in waitFor polling instead
        // of failing.
        val list = activity.findViewById<ViewPager>(R.id.sessions_pager).focusedOrShownList() ?: return emptyList()
        // Only the recycler's current child views are read, and rows without a title view are
        // dropped.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
    }

    /** The recycler view of the day page the pager shows. */
    private fun ViewPager.focusedOrShownList(): RecyclerView? {
        for (i in 0 until childCount) {
            val page = getChildAt(i)
            // Children without a recycler view are skipped.
            val list = page.findViewById<RecyclerView>(R.id.recyclerView) ?: continue
            // ViewPager lays pages side by side and scrolls itself, so the page on screen has left
            // equal to scrollX; with width 480 and item 1, scrollX is 480 and the page at left 480
            // is returned.
            if (page.left - scrollX == 0) return list
        }
        return null
    }

    @Test
    fun agendaShowsItsDaysAndTheSessionsOfTheDayPicked() {
        backend.seed("$scripts/agenda/calendar", """{"response":{"selected_day":0,"days":[
            {"date":"15","day_of_week":"Mon","page":{"day":"2026-12-15"}},
            {"date":"16","day_of_week":"Tue","page":{"day":"2026-12-16"}}]}}""")
        backend.seed("$scripts/agenda/sessions", """{"response":[
            {"_id":"s1","row_type":"regular","title":"Keynote","start":"09:00","end":"10:00"},
            {"_id":"s2","title":"Workshop","subtitle":"Room 2","start":"10:30","end":"12:00"}]}""")
        val activity = openAgenda()

        val picker = { activity.findViewById<DayPickerView>(R.id.dayPicker) }
        // Both the two day cells and the two rows are awaited, since the calendar and the sessions
        // arrive in separate requests.
        waitFor { picker().childCount == 2 && sessionTitles(activity).size == 2 }
        assertEquals(View.VISIBLE, picker().visibility)
        // Each day cell shows the calendar entry's date field.
        assertEquals(listOf("15", "16"), (0 until 2).map { picker().getChildAt(it).findViewById<TextView>(R.id.day).text.toString() })
        assertEquals(listOf("Keynote", "Workshop"), sessionTitles(activity))
        // The first day's sessions were asked with its page key, the doc's params, the search and the filters left out.
        // The pager builds the next day's page beside it, so the two days' requests may arrive in either order.
        val first = backend.bodies("$scripts/agenda/sessions").map { ApiClient.mapper().readValue(it, Map::class.java) }
            .first { (it["params"] as Map<*, *>)["page"] == mapOf("day" to "2026-12-15") }
        // The first day's request carries the doc's kind param alongside its page key.
        assertEquals("session", (first["params"] as Map<*, *>)["kind"])

        // Picking the second day turns the pager to it, whose page asks for that day's sessions.
        picker().getChildAt(1).performClick()
        // Both the pager turning to index 1 and a request naming the second day are awaited.
        waitFor { activity.findViewById<ViewPager>(R.id.sessions_pager).currentItem == 1 &&
            backend.bodies("$scripts/agenda/sessions").any { it.contains("2026-12-16") } }
        assertEquals(1, activity.findViewById<ViewPager>(R.id.sessions_pager).currentItem)
        assertTrue(backend.bodies("$scripts/agenda/sessions").any { it.contains("2026-12-16") })
    }

    @Test
    fun theDaySwipedToStaysShownAfterTheFiltersScreenPastADisabledDay() {
        // The middle day is disabled, so it gets no pager page while the picker still lists all
        // three days.
        backend.seed("$scripts/agenda/calendar", """{"response":{"selected_day":0,"days":[
            {"date":"15","day_of_week":"Mon","page":{"day":"2026-12-15"}},
            {"date":"16","day_of_week":"Tue","enabled":false,"page":{"day":"2026-12-16"}},
            {"date":"17","day_of_week":"Wed","page":{"day":"2026-12-17"}}]}}""")
        backend.seed("$scripts/agenda/sessions", """{"response":[{"_id":"s1","title":"Keynote"}]}""")
        val activity = openAgenda()
        val pager = { activity.findViewById<ViewPager>(R.id.sessions_pager) }
        val picker = { activity.findViewById<DayPickerView>(R.id.dayPicker) }
        waitFor { picker().childCount == 3 && sessionTitles(activity).isNotEmpty() }

        // Swiping to the second page shows the 17th, the 16th being disabled.
        pager().currentItem = 1
        // Pager pages count enabled days while picker positions count all days, so page 1 is
        // position 2.
        waitFor { picker().selectedPosition == 2 }
        // Back from the filters screen, the agenda still shows the 17th.
        activity.findViewById<Toolbar>(R.id.fragment_toolbar_id).menu.performIdentifierAction(R.id.menu_filtering_trigger, 0)
        // The filters screen is open once its apply button exists.
        waitFor { activity.findViewById<View>(R.id.agenda_filters_apply) != null }
        activity.findViewById<View>(R.id.agenda_filters_apply).performClick()
        // Back on the agenda, the apply button is gone and the picker is rebuilt with three days;
        // the pager and picker must keep the swiped day.
        waitFor { activity.findViewById<View>(R.id.agenda_filters_apply) == null && pager() != null && picker().childCount == 3 }
        assertEquals(1, pager().currentItem)
        assertEquals(2, picker().selectedPosition)
    }

    @Test
    fun aCalendarWithNoEnabledDayShowsTheNoContentStateInsteadOfDays() {
        backend.seed("$scripts/agenda/calendar", """{"response":{"selected_day":0,"days":[
            {"date":"15","day_of_week":"Mon","enabled":false,"page":{"day":"2026-12-15"}}]}}""")
        // The empty filters answer replaces the default from setUp.
        backend.seed("$scripts/agenda/filters", """{"response":[]}""")
        val activity = openAgenda()

        val label = { activity.findViewById<TextView>(R.id.noDataDescription) }
        waitFor { label().visibility == View.VISIBLE }
        assertEquals("Nothing planned", label().text.toString())
        assertEquals(View.GONE, activity.findViewById<DayPickerView>(R.id.dayPicker).visibility)
        // With no enabled day, no sessions request is sent, so the count stays zero.
        assertEquals(0, backend.requestCount("$scripts/agenda/sessions"))
    }

    @Test
    fun aSearchAsksTheDaySessionsAgainWithTheQuery() {
        backend.seed("$scripts/agenda/calendar", """{"response":{"selected_day":0,"days":[
            {"date":"15","day_of_week":"Mon","page":{"day":"2026-12-15"}}]}}""")
        backend.seed("$scripts/agenda/sessions", """{"response":[{"_id":"s1","title":"Keynote"}]}""")
        val activity = openAgenda()
        waitFor { sessionTitles(activity) == listOf("Keynote") }

        // The search view is the action view of the toolbar's search item; submitting with true
        // sends the query.
        val search = activity.findViewById<Toolbar>(R.id.fragment_toolbar_id).menu.findItem(R.id.menu_search).actionView as SearchView
        search.setQuery("key", true)
        // The raw JSON body is matched for the search key, then the last body is parsed to check
        // the search param itself.
        waitFor { backend.bodies("$scripts/agenda/sessions").any { it.contains("\"search\":\"key\"") } }
        val last = ApiClient.mapper().readValue(backend.bodies("$scripts/agenda/sessions").last(), Map::class.java)
        assertEquals("key", (last["params"] as Map<*, *>)["search"])
    }

    @Test
    fun pickingAFilterOnTheFiltersScreenNarrowsTheDaySessions() {
        backend.seed("$scripts/agenda/calendar", """{"response":{"selected_day":0,"days":[
            {"date":"15","day_of_week":"Mon","page":{"day":"2026-12-15"}}]}}""")
        backend.seed("$scripts/agenda/sessions", """{"response":[{"_id":"s1","title":"Keynote"},{"_id":"s2","title":"Workshop"}]}""")
        val activity = openAgenda()
        waitFor { sessionTitles(activity).size == 2 }
        // The spinner the agenda shows while loading is gone once the calendar is in.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_progressBar).visibility)

        activity.findViewById<Toolbar>(R.id.fragment_toolbar_id).menu.performIdentifierAction(R.id.menu_filtering_trigger, 0)
        val option = { (activity.findViewById<ViewGroup>(R.id.filtersList)?.findViewById<ViewGroup>(R.id.options))?.getChildAt(0) as TextView? }
        waitFor { option()?.text == "Science" }
        // Reseeded before the option is picked, so the request sent after apply gets the narrowed
        // one-row answer instead of the two rows shown first.
        backend.seed("$scripts/agenda/sessions", """{"response":[{"_id":"s1","title":"Keynote"}]}""")
        option()!!.performClick()
        activity.findViewById<View>(R.id.agenda_filters_apply).performClick()

        waitFor { sessionTitles(activity) == listOf("Keynote") }
        assertEquals(listOf("Keynote"), sessionTitles(activity))
        val last = ApiClient.mapper().readValue(backend.bodies("$scripts/agenda/sessions").last(), Map::class.java)
        // The filter goes out as a list of field and value pairs, each value a list of the picked
        // option values.
        assertEquals(listOf(mapOf("field" to "track", "value" to listOf("sci"))), (last["params"] as Map<*, *>)["filters"])
    }

    @Test
    fun aMasterRowWhoseSlotsCannotBeReadStopsItsSpinner() {
        backend.seed("$scripts/agenda/calendar", """{"response":{"selected_day":0,"days":[
            {"date":"15","day_of_week":"Mon","page":{"day":"2026-12-15"}}]}}""")
        // The master row names its own slots source; the slots answer's response is a string
        // rather than the list a rows answer holds.
        backend.seed("$scripts/agenda/sessions", """{"response":[{"_id":"m1","row_type":"master","title":"Track A",
            "in_slots_ds":{"type":"js","source":{"path":"agenda/slots","params":{}}}}]}""")
        backend.seed("$scripts/agenda/slots", """{"response":"down"}""")
        val activity = openAgenda()
        waitFor { sessionTitles(activity) == listOf("Track A") }

        val row = activity.findViewById<ViewPager>(R.id.sessions_pager).focusedOrShownList()!!.getChildAt(0)
        // Clicking the master row starts its slots request.
        row.performClick()
        val arrow = row.findViewById<View>(R.id.expandCollapse)
        // After the slots request fails, the row shows its expand arrow again and hides its
        // progress bar.
        waitFor { backend.requestCount("$scripts/agenda/slots") > 0 && arrow.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, arrow.visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.progressBar).visibility)
    }
}
