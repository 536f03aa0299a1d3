/*
 * Stores two events, then starts the app and follows the active event's home row to the event
 * list. The active event has an i18n table and a home manifest; the other event is plain. The
 * list's current-event label should read the one text the table gives. The toolbar title, the
 * filter button and the menu items have no text in the table, so they should show the app's own
 * strings.
 */
package com.prirero.android.eventlist

import android.view.ViewGroup
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app started again with two events stored, the active one with its i18n table: the event list opened
 * from its home shows the event's texts in its labels, and the texts it doesn't give show the app's defaults.
 */
@RunWith(RobolectricTestRunner::class)
class EventListTextsTest {

    /**
     * EventListSupport state is cleared before and after each test, so that events stored by
     * another test never show in this list.
     */
    @Before
    fun setUp() = EventListSupport.clear()

    @After
    fun tearDown() {
        // The activity is destroyed before the stored data is cleared, so no running screen reads
        // the data while it is removed.
        TestActivities.destroyAll()
        EventListSupport.clear()
    }

    @Test
    fun theListShowsTheActiveEventsTextsAndTheAppsDefaultsForTheRest() {
        // The table is nested as screen, section, key and then language. Only current_event gets a
        // text, so every other label checked below has to come from the app's defaults.
        val i18n = mapOf("eventslist" to mapOf("sections" to mapOf("current_event" to mapOf("en" to "Open now"))))
        runBlocking {
            // The nav_home manifest doc has a single element whose tap target is the
            // openeventslist link. That element is the home row clicked below.
            ServiceLocator.eventRepository().saveEvent(PrireRoEvent("e1", "p1", "e1-p1", "CODE-e1", "key", nodeUrl = "http://127.0.0.1:1", i18n = i18n,
                eventDescription = mapOf("title" to "Alpha Summit"), isActiveEvent = true, manifest = mapOf("" to mapOf(
                    "_id" to "nav_home", "navtype" to "enum_nav", "elements" to listOf(mapOf("title" to "Events",
                        "on" to listOf(mapOf("type" to "tap", "target" to "prirero://openeventslist"))))))))
        }
        // A second event that is not active, so the list has other events beside the active one.
        EventListSupport.storeEvent("e2", "Beta Forum", "2099-01-01T09:00:00Z", "2099-01-02T18:00:00Z")

        // The start opens the active event's home; its row opens the event list
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        // Waits for two things: the home destination, and a created view. Clicking before the view
        // exists would throw on requireView.
        EventListSupport.waitFor { activity.navigator.currentDestination?.id == R.id.fragment_home && EventListSupport.current(activity)?.view != null }
        // The home's content holds only the manifest's one element, so its first child is the row
        // that opens the list.
        EventListSupport.current(activity)!!.requireView().findViewById<ViewGroup>(R.id.content).getChildAt(0).performClick()
        // The cast is a safe cast, so the wait keeps polling while the home fragment is still the
        // current one.
        EventListSupport.waitFor { (EventListSupport.current(activity) as? EventListFragment)?.view != null }
        val list = EventListSupport.current(activity) as EventListFragment

        // The only label that the i18n table sets.
        assertEquals("Open now", list.binding.currentEventLabel.text.toString())
        // These texts are not in the table, so they are the app's defaults.
        assertEquals("Other events", list.binding.eventsToolbar.title.toString())
        assertNotNull(EventListSupport.find(list.binding.filterControls, "All"))
        // The toolbar's items read words, not their ids.
        EventListSupport.waitFor { list.binding.eventsToolbar.menu.findItem(R.id.search) != null }
        // Menu items are only there once the toolbar menu has been inflated, hence the wait on the
        // search item above.
        assertEquals(listOf("Search", "Accounts", "Legal"),
            listOf(R.id.search, R.id.menu_accounts, R.id.legal_document).map { list.binding.eventsToolbar.menu.findItem(it).title.toString() })
    }
}
