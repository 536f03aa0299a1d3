/*
 * Checks the sessions list nav. setUp activates an event pointed at the StandInBackend. Each test
 * seeds the sessions path, parses a sessionslist_nav doc and navigates the launcher activity to
 * the sessions fragment with the doc as a Serializable argument. The fragment groups rows into
 * ViewPager pages by the pagination key, renders each day in an ExpandableListView, and shows
 * placeholders when a day or the whole source is empty. Views are reached through lambdas that
 * look them up again on every call, since the pager and its lists appear only after loading
 * finishes; the last test calls SessionType's mapping functions directly.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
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
import com.prirero.android.testsupport.idLikeTexts

/** A sessions list nav doc opened in the app shows its data source's sessions, one pager page per day. */
@RunWith(RobolectricTestRunner::class)
class SessionsNavTest {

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

    private fun waitFor(condition: () -> Boolean) {
        // Unlike the other tests' polling, this idles first and checks after each idle, for at
        // most 2000 rounds with 10 ms sleeps, so at least 20 s; it returns without failing when
        // the condition never holds.
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun sessionsShowSplitIntoDayPages() {
        // Response order is not day order: the later day's Workshop comes first, yet the pager is
        // expected to put the earlier day first.
        backend.seed("/api/v1/eid/E1/sessions", """{"response":[
            {"_id":"s2","name":"Workshop","day":"2026-12-15","start":"09:00"},
            {"_id":"s1","name":"Keynote","day":"2026-12-14","start":"10:00"},
            {"_id":"s3","name":"Lunch talk","day":"2026-12-14","start":"12:00"}]}""")
        // pagination.key groups rows by {{day}}; pagination.title renders each page's title, with
        // {{key}} filled by that group's key.
        val doc = ApiClient.mapper().readValue(
            """{"_id":"sessions","navtype":"sessionslist_nav","title":"Agenda","ds":{"type":"url","method":"GET","source":"/sessions"},
                "render":{"navtype":"regularsession2row_nav","mapping":{"title":"{{name}}","start":"{{start}}"},
                  "pagination":{"key":"{{day}}","title":"Day {{key}}"}}}""",
            NavDoc::class.java)
        // The navtype sessionslist_nav makes the mapper produce a SessionsNavDoc, which the
        // sessions fragment is given.
        assertTrue(doc is SessionsNavDoc)

        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        activity.navigator.navigate(R.id.to_fragment_sessions, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        // These are lambdas, not vals, because the views do not exist yet; the ?. below yields
        // null until they do.
        val pager = { activity.findViewById<ViewPager>(R.id.sessions_pager) }
        val list = { pager()?.findViewById<ExpandableListView>(R.id.list) }
        // Two children means the first day's two sessions have been rendered.
        waitFor { (list()?.childCount ?: 0) == 2 }

        // Pages are the day keys in order; the first day's sessions are rendered by the session 2 row.
        assertEquals(2, pager().adapter!!.count)
        assertEquals(listOf("Day 2026-12-14", "Day 2026-12-15"), (0 until 2).map { pager().adapter!!.getPageTitle(it).toString() })
        val rows = (0 until list()!!.childCount).map { list()!!.getChildAt(it) }
        assertEquals(listOf("Keynote", "Lunch talk"), rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        // start comes from the {{start}} mapping, filled from each session's start field.
        assertEquals(listOf("10:00", "12:00"), rows.map { it.findViewById<TextView>(R.id.start).text.toString() })
        // Under the rows, no placeholder text: the "nothing found" and "no results" placeholders stay hidden.
        assertEquals(emptyList<String>(), idLikeTexts(activity.window.decorView))
    }

    @Test
    fun searchKeepsTheSessionsWhoseSearchTemplateHoldsTheText() {
        backend.seed("/api/v1/eid/E1/sessions", """{"response":[
            {"_id":"s1","name":"Keynote","room":"Hall A","day":"2026-12-14"},
            {"_id":"s2","name":"Lunch talk","room":"Foyer","day":"2026-12-14"}]}""")
        // search is a template rendered per session; "Lunch talk" with room Foyer renders to
        // "Lunch talk Foyer".
        val doc = ApiClient.mapper().readValue(
            """{"_id":"sessions","navtype":"sessionslist_nav","ds":{"type":"url","method":"GET","source":"/sessions"},
                "search":"{{name}} {{room}}","render":{"navtype":"regularsession2row_nav","mapping":{"title":"{{name}}"},
                  "pagination":{"key":"{{day}}","title":"{{key}}"}}}""",
            NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        activity.navigator.navigate(R.id.to_fragment_sessions, Bundle().apply { putSerializable("nav_doc", doc) })
        val pager = { activity.findViewById<ViewPager>(R.id.sessions_pager) }
        val list = { pager()?.findViewById<ExpandableListView>(R.id.list) }
        waitFor { (list()?.childCount ?: 0) == 2 }

        // As the fragment's search view does: the query reaches every day list, which matches it against "search".
        (pager().adapter as com.prirero.android.adapters.pagers.SessionsViewPagerAdapter).search("FOYER")
        waitFor {
            // Advances the looper clock by 600 ms each round so that work the search posts with a
            // delay gets to run.
            ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
            list()!!.childCount == 1
        }
        assertEquals("Lunch talk", list()!!.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())

        // A search nothing matches leaves the day empty: it shows its "no results" placeholder with its button.
        (pager().adapter as com.prirero.android.adapters.pagers.SessionsViewPagerAdapter).search("Gala")
        // The placeholders are siblings of the day list, so they are found from its parent.
        val page = { list()!!.parent as View }
        waitFor {
            ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
            page().findViewById<View>(R.id.no_data_button).isShown
        }
        assertEquals("No results", page().findViewById<TextView>(R.id.no_data_title).text.toString())
        // These are the default no-results texts, since the doc sets none for this case.
        assertEquals("Clear search", page().findViewById<TextView>(R.id.no_data_button).text.toString())
        assertTrue(page().findViewById<View>(R.id.no_data_button).isShown)
    }

    @Test
    fun noSessionsShowTheDocsNothingFoundPlaceholder() {
        // An empty response means no rows, so there are no day keys and no pages.
        backend.seed("/api/v1/eid/E1/sessions", """{"response":[]}""")
        val doc = ApiClient.mapper().readValue(
            """{"_id":"sessions","navtype":"sessionslist_nav","ds":{"type":"url","method":"GET","source":"/sessions"},
                "nothing_found":{"title":"No sessions yet","description":"Come back later"},
                "render":{"navtype":"regularsession2row_nav","pagination":{"key":"{{day}}","title":"{{key}}"}}}""",
            NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        activity.navigator.navigate(R.id.to_fragment_sessions, Bundle().apply { putSerializable("nav_doc", doc) })
        val title = { activity.findViewById<TextView>(R.id.no_data_title) }
        // Waiting on the text rather than just the view ensures the doc's nothing_found title has
        // been set.
        waitFor { title()?.text?.toString() == "No sessions yet" }

        assertEquals("No sessions yet", title().text.toString())
        assertEquals("Come back later", activity.findViewById<TextView>(R.id.no_data_description).text.toString())
        // With no day keys, the pager adapter has zero pages.
        assertEquals(0, activity.findViewById<ViewPager>(R.id.sessions_pager).adapter!!.count)
    }

    @Test
    fun sessionTypeComesFromTheRowsAgendaType() {
        // An agenda_type of "MASTER", in upper case as shown, maps to Master.
        assertEquals(SessionsNavFragment.SessionType.Master, SessionsNavFragment.SessionType.fromMap(mapOf("agenda_type" to "MASTER")))
        // An agenda_type of "plenary" maps to Regular.
        assertEquals(SessionsNavFragment.SessionType.Regular, SessionsNavFragment.SessionType.fromMap(mapOf("agenda_type" to "plenary")))
        // The row render type TrackSession2Row maps to Track without needing any row data.
        assertEquals(SessionsNavFragment.SessionType.Track,
            SessionsNavFragment.SessionType.fromRowRenderType(com.prirero.android.models.navdoc.RowRenderType.TrackSession2Row))
    }
}
