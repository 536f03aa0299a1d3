/*
 * Checks that opennav and presentnav, and a row tap carrying opennav, show the named nav doc from
 * the event's manifest. run activates an event whose manifest has a home enum nav, nav_venue, a
 * blocks nav nav_info loading /info/blocks, and nav_menu. It then optionally delivers a URL as a
 * notification intent. Each test reads NavEventDispatcher.currentFragment and the fragment's
 * "nav_doc" argument to see which doc is shown.
 */
package com.prirero.android.functions

import android.content.Intent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import o.NavEventDispatcher
import com.prirero.android.models.navdoc.NavDoc
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** From the app's start with an event activated: prirero://opennav and prirero://presentnav (a row's tap, a notification's URL) show the named nav doc of the event's manifest. */
@RunWith(RobolectricTestRunner::class)
class OpenNavFunctionTest {

    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StandInBackend.start()
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    /**
     * Tries up to 2000 times, idling before each check and sleeping 10 ms between, and returns
     * silently on timeout so the assertions report it.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** The app, started with the event's activation (its home and nav docs in its manifest), receives [url] as a notification's URL. */
    private fun run(url: String?): ActivityController<PrireRoActivity> {
        // The home's single element has a tap target of opennav for nav_venue, which the row test
        // relies on.
        val controller = EventStart.activate(backend, """{
            "":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[{"title":"Venue",
              "on":[{"type":"tap","target":"prirero://opennav?{\"nav_id\":\"nav_venue\"}"}]}]},
            "nav_venue":{"_id":"nav_venue","navtype":"enum_nav","title":"Venue","elements":[{"title":"Hall A"},{"title":"Hall B"},{"title":"Hall C"}]},
            "nav_info":{"_id":"nav_info","navtype":"blocks_nav","title":"Info","ds":{"type":"url","method":"GET","source":"/info/blocks"}},
            "nav_menu":{"_id":"nav_menu","navtype":"enum_nav","title":"Menu","elements":[{"title":"Agenda"},{"title":"Speakers"}]}}""")
        // A null url only starts the app, leaving home on screen for the tap test.
        if (url != null) {
            controller.newIntent(Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
                .setAction("com.prirero.android.notification")
                .putStringArrayListExtra("notification_urls", arrayListOf(url)))
        }
        // One idle lets the intent be handled before returning; tests that need network data wait
        // further themselves.
        ShadowLooper.idleMainLooper()
        return controller
    }

    @Test
    fun opennavOpensTheNamedBlocksNavWithItsBlocks() {
        // One list_row block whose content title is "Hall A".
        backend.seed("/api/v1/eid/E1/info/blocks", """{"response":[
            {"_id":"b1","type":"list_row","data":{"content":{"title":"Hall A","subtitle":"Ground floor"}}}]}""")

        val activity = run("prirero://opennav?{\"nav_id\":\"nav_info\"}").get()
        val container = { activity.findViewById<RelativeLayout>(R.id.blocks_container) }
        // A count of 2 means the seeded block is in place; the test reads it at index 1.
        waitFor { (container()?.childCount ?: 0) == 2 }

        val fragment = NavEventDispatcher.currentFragment(activity) as BlocksNavFragment
        assertEquals("nav_info", (fragment.requireArguments().getSerializable("nav_doc") as NavDoc).id)
        assertEquals("Hall A", container().getChildAt(1).findViewById<TextView>(R.id.block_title).text.toString())
    }

    @Test
    fun aRowOfTheEventsHomeOpensTheNavDocItNames() {
        val activity = run(null).get()
        val home = NavEventDispatcher.currentFragment(activity) as EnumNavFragment
        // Clicks the first row of the home content, which should run the row's tap target.
        home.requireView().findViewById<LinearLayout>(R.id.content).getChildAt(0).performClick()
        // Waits until a different fragment is current, whatever it is, then checks it below.
        waitFor { NavEventDispatcher.currentFragment(activity) != home }

        val fragment = NavEventDispatcher.currentFragment(activity) as EnumNavFragment
        assertEquals("nav_venue", (fragment.requireArguments().getSerializable("nav_doc") as NavDoc).id)
        // nav_venue has three elements, so three children are expected.
        assertEquals(3, fragment.requireView().findViewById<LinearLayout>(R.id.content).childCount)
    }

    @Test
    fun presentnavPresentsTheNamedEnumNavWithABackButton() {
        val activity = run("prirero://presentnav?{\"nav_id\":\"nav_menu\"}").get()

        val fragment = NavEventDispatcher.currentFragment(activity) as EnumNavFragment
        val content = fragment.requireView().findViewById<LinearLayout>(R.id.content)
        assertEquals("nav_menu", (fragment.requireArguments().getSerializable("nav_doc") as NavDoc).id)
        assertEquals(2, content.childCount)
        // presentnav marks the fragment to show a back button through its show_nav_back argument.
        assertTrue(fragment.requireArguments().getBoolean("show_nav_back"))
        assertEquals(R.id.fragment_enum, activity.navigator.currentDestination!!.id)
    }
}
