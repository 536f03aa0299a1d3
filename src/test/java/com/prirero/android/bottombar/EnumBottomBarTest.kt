/*
 * Activates an event whose "bottom_navigation" doc holds its two tabs inline in an enum data
 * source, so no route has to be seeded. The test then polls until the bar's menu shows both tabs
 * and checks the second tab's title.
 */
package com.prirero.android.bottombar

import com.bayer.ph.bayerspotme.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A bottom bar whose "bottom_navigation" doc holds its tabs inline (an Enum source) shows them (bottombar/EmitConvertedSource). */
@RunWith(RobolectricTestRunner::class)
class EnumBottomBarTest {

    private val backend = StandInBackend.start()

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        EventListSupport.clear()
        backend.close()
    }

    @Test
    fun inlineTabsAreShown() {
        // The "enum" source is the inline list of tab objects; their empty actions are never run
        // here.
        val activity = EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]},
            "bottom_navigation":{"_id":"bottom_navigation","navtype":"list_nav","ds":{"type":"enum","source":[
              {"_id":"t0","title":"Home","actions":[]},{"_id":"t1","title":"Agenda","actions":[]}]}}}""").get()
        // The lambda looks the fragment up again on each call, because the bar and its view appear
        // only later and the lookup gives null until then.
        val tabs = { activity.supportFragmentManager.findFragmentByTag("bottom_navigation")?.view?.findViewById<BottomNavigationView>(R.id.bottom_navigation) }
        // The loop runs up to 2000 rounds of 10 ms and idles the main looper after each sleep; it
        // breaks as soon as the menu holds two items.
        for (i in 0 until 2000) {
            if ((tabs()?.menu?.size() ?: 0) == 2) break
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }

        // The second tab is the one with the id fragment_bottom_1. If the bar never appeared, the
        // !! throws here.
        assertEquals("Agenda", tabs()!!.menu.findItem(R.id.fragment_bottom_1).title)
    }
}
