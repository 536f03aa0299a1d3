/*
 * Robolectric tests of the bottom bar built from an event's "bottom_navigation" manifest entry.
 * Each test activates an event through EventStart against a fresh backend, seeds the tab and badge
 * sources under the event's /api/v1/eid/E1 prefix, and waits for the bar fragment the activity
 * adds under that tag. The tests check the tabs and badge, the action sent on AppEvents when a tab
 * is picked, a reload after a matching document-change broadcast, and the bar's removal on logout.
 * tearDown also clears stored events, so the next test starts without one.
 */
package com.prirero.android.bottombar

import android.content.Intent
import com.bayer.ph.bayerspotme.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prirero.android.PrireRoActivity
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appscripts.AppEvents
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import o.PrireRoKoinHelper
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The bottom bar, added by the launcher activity under the tag "bottom_navigation" (where CoreFragmentView looks it up)
 * when the event's home opens, from the event's "bottom_navigation" doc: its tabs and a tab's badge count come from
 * their data sources on the event node (the stand-in), and picking a tab runs the tab's action tagged with its "_tab_id".
 */
@RunWith(RobolectricTestRunner::class)
class BottomBarTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StandInBackend.start()
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        EventListSupport.clear()
        backend.close()
    }

    @Test
    fun tabsAndBadgeComeFromTheirSourcesAndPickingATabRunsItsAction() {
        // The second tab has a badge data source of its own; the first has only an action.
        backend.seed("/api/v1/eid/E1/tabs", """{"response":[
            {"_id":"t0","title":"Home","actions":[{"method":"presentnav","params":{"id":"home"}}]},
            {"_id":"t1","title":"Inbox","badge":{"ds":{"type":"url","method":"GET","source":"/inbox/unread"}},
             "actions":[{"method":"presentnav","params":{"id":"inbox"}}]}]}""")
        // The badge source answers 3, the count the test expects on the Inbox tab.
        backend.seed("/api/v1/eid/E1/inbox/unread", """{"response":{"badge":3}}""")
        // The app's start with the event activated: its home opens with the bar of its "bottom_navigation" doc.
        val activity = EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]},
            "bottom_navigation":{"_id":"bottom_navigation","navtype":"list_nav","ds":{"type":"url","method":"GET","source":"/tabs"}}}""").get()
        waitFor { activity.supportFragmentManager.findFragmentByTag("bottom_navigation")?.view != null }
        val bar = activity.supportFragmentManager.findFragmentByTag("bottom_navigation") as BottomNavigationNavFragment
        val tabs = bar.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Waits for both the tab list and the badge, which come from two separate sources.
        waitFor { tabs.menu.size() == 2 && tabs.getBadge(R.id.fragment_bottom_1)?.number == 3 }

        // The tab at index 1 of the response, "Inbox", gets the menu id fragment_bottom_1.
        assertEquals("Inbox", tabs.menu.findItem(R.id.fragment_bottom_1).title)
        assertEquals(3, tabs.getBadge(R.id.fragment_bottom_1)!!.number)

        // Started undispatched on Unconfined, the collector subscribes to AppEvents.events right
        // here, before the tab is selected, so the selection's emission is the first value it
        // takes.
        val picked = GlobalScope.async(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) { AppEvents.events.first() }
        tabs.selectedItemId = R.id.fragment_bottom_1
        // Idles the main looper so any work the selection posted has run before the test waits for
        // the action.
        ShadowLooper.idleMainLooper()

        val action = runBlocking { picked.await() }
        assertEquals("presentnav", action["method"])
        // The tab's params are passed on with "_tab_id" added; for the tab at index 1 its value is
        // the string "1".
        assertEquals(mapOf("id" to "inbox", "_tab_id" to "1"), action["params"])
        assertEquals(R.id.fragment_bottom_1, BottomNavigationViewModel.selectedTabId)
    }

    @Test
    fun aReloadTriggerOfTheBarSourceReloadsItsTabs() {
        // The first answer has one tab; the bar's data source lists "tab" among its reload
        // triggers.
        backend.seed("/api/v1/eid/E1/tabs", """{"response":[{"_id":"t0","title":"Home"}]}""")
        val activity = EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]},
            "bottom_navigation":{"_id":"bottom_navigation","navtype":"list_nav",
             "ds":{"type":"url","method":"GET","source":"/tabs","reload_triggers":{"fp_types":["tab"]}}}}""").get()
        waitFor { activity.supportFragmentManager.findFragmentByTag("bottom_navigation")?.view != null }
        val bar = activity.supportFragmentManager.findFragmentByTag("bottom_navigation") as BottomNavigationNavFragment
        val tabs = bar.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        waitFor { tabs.menu.size() == 1 }

        // Seeding again replaces the answer, so the next fetch returns two tabs.
        backend.seed("/api/v1/eid/E1/tabs", """{"response":[{"_id":"t0","title":"Home"},{"_id":"t1","title":"Agenda"}]}""")
        // The change names fp_type "tab", which matches the source's reload_triggers, so the bar
        // fetches its tabs again.
        BaseAppReloadReceiver.sendDocumentChanged(activity, mapOf("_id" to "t1", "fp_type" to "tab"))
        waitFor { tabs.menu.size() == 2 }

        assertEquals(2, tabs.menu.size())
        assertEquals("Agenda", tabs.menu.findItem(R.id.fragment_bottom_1).title)
    }

    @Test
    fun loggingOutOfTheEventRemovesItsBarAndItsNavDocs() {
        val controller = EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]},
            "bottom_navigation":{"_id":"bottom_navigation","navtype":"list_nav","ds":{"type":"url","method":"GET","source":"/tabs"}}}""")
        val fragments = controller.get().supportFragmentManager
        waitFor { fragments.findFragmentByTag("bottom_navigation") != null }

        controller.newIntent(Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
            .setAction("com.prirero.android.notification").putStringArrayListExtra("notification_urls", arrayListOf("prirero://logout")))
        waitFor { fragments.findFragmentByTag("bottom_navigation") == null }

        assertNull(fragments.findFragmentByTag("bottom_navigation"))
        // Logout also empties the nav documents held in the Koin config.
        assertEquals(emptyMap<String, Any>(), PrireRoKoinHelper.config.navs)
    }

    private fun waitFor(done: () -> Boolean) {
        // Checks before sleeping, so a condition that is already true returns at once. After up to
        // 2000 passes of 10 ms, about 20 s, it returns without failing and leaves the assertions
        // to report a timeout.
        for (i in 0 until 2000) {
            if (done()) return
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
    }
}
