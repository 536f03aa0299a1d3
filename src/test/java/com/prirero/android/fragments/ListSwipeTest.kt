/*
 * Robolectric tests of swipe actions on a list nav row, driving ItemTouchHelper's callback
 * directly rather than with touch events. setUp seeds three contacts: the first has no swipe
 * actions, the second has a right one and a left one, and the third has one "any" action. It also
 * answers the "remove" and "open" scripts. open() navigates to the list nav through the
 * NavHostFragment, waits for the three rows, and reads the callback by reflection. The tests check
 * the allowed swipe directions per row, which script a swipe posts, and the colour drawn while a
 * row is swiped right.
 */
package com.prirero.android.fragments

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** A list nav row's swipe actions set the directions the row may be swiped in; a swipe runs the matching action's app script. */
@RunWith(RobolectricTestRunner::class)
class ListSwipeTest {

    private lateinit var backend: StandInBackend
    /**
     * Set by open(); null until a test calls it.
     */
    private var controller: ActivityController<PrireRoActivity>? = null

    @Before
    fun setUp() {
        // ServiceLocator must be ready before the repository calls below.
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        // The event points the app at the backend under event id "E1".
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
        // Seeded in setUp so every test opens the same three contacts: no actions, right plus
        // left, and "any".
        backend.seed("/api/v1/eid/E1/contacts", """{"response":[
            {"_id":"p1","name":"Ann Archer"},
            {"_id":"p2","name":"Bob Baker","swipe_actions":[
                {"direction":"right","background_color":"#ff0000","icon":"","icon_tint":"#ffffff",
                 "action":{"path":"contacts/remove","params":{"id":"p2"}}},
                {"direction":"left","background_color":"#00ff00","icon":"","icon_tint":"#ffffff",
                 "action":{"path":"contacts/star","params":{"id":"p2"}}}]},
            {"_id":"p3","name":"Bea Brown","swipe_actions":[
                {"direction":"any","background_color":"#0000ff","icon":"","icon_tint":"#ffffff",
                 "action":{"path":"contacts/open","params":{"id":"p3"}}}]}]}""")
        // Only the "remove" and "open" scripts are answered; the "star" path is left unseeded, and
        // one test asserts that it is never called.
        backend.seed("/api/v1/eid/E1/app-scripts/contacts/remove", """{"response":{},"events":[]}""")
        backend.seed("/api/v1/eid/E1/app-scripts/contacts/open", """{"response":{},"events":[]}""")
    }

    @After
    fun tearDown() {
        // Closes the activities first, then the backend.
        TestActivities.destroyAll()
        backend.close()
    }

    /**
     * Tests the condition before each wait, draining the main looper and sleeping 20 ms until it
     * holds or 5 s of wall time pass; a timeout returns without failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Opens the list nav in the launcher activity; returns its list and the swipe callback attached to it. */
    private fun open(): Pair<RecyclerView, ItemTouchHelper.Callback> {
        // A plain list nav whose rows are rendered as txtdblrow_nav, with each row's title mapped
        // from its "name".
        val doc = ApiClient.mapper().readValue("""{"_id":"contacts","navtype":"list_nav","title":"Contacts",
            "decoration":"PlainDecoration","ds":{"type":"url","method":"GET","source":"/contacts"},
            "render":{"navtype":"txtdblrow_nav","mapping":{"title":"{{name}}"}}}""", NavDoc::class.java)
        controller = TestActivities.setup(PrireRoActivity::class.java)
        // Navigates through the NavHostFragment's controller, with is_home false and a toolbar.
        val host = controller!!.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.to_fragment_list_nav, bundleOf("nav_doc" to doc, "is_home" to false, "with_toolbar" to true))
        // Idling lets the navigation commit, so the new fragment becomes the primary navigation
        // fragment.
        ShadowLooper.idleMainLooper()
        // The cast fails if the shown fragment is not a ListNavFragment.
        val fragment = host.childFragmentManager.primaryNavigationFragment as ListNavFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        // Three rows, one per seeded contact.
        waitFor { list.childCount == 3 }
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.single { it is ItemTouchHelper }
        // ItemTouchHelper keeps its callback in the private mCallback field, which is read by
        // reflection.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper)
        return list to callback as ItemTouchHelper.Callback
    }

    /**
     * Casts to SimpleCallback to call getSwipeDirs; !! fails if no view holder is bound at that
     * position.
     */
    private fun swipeDirs(list: RecyclerView, callback: ItemTouchHelper.Callback, position: Int) =
        (callback as ItemTouchHelper.SimpleCallback).getSwipeDirs(list, list.findViewHolderForAdapterPosition(position)!!)

    @Test
    fun swipingARowRightRunsItsRightActionsScript() {
        val (list, callback) = open()
        // Position 1 is the contact with both a right and a left action.
        assertEquals(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, swipeDirs(list, callback, 1))

        // Calls onSwiped directly with RIGHT, with no gesture, so only the right action should
        // run.
        callback.onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.RIGHT)
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/contacts/remove") > 0 }

        // The body carries the right action's params and id "p2", and the left action's "star"
        // script gets no request.
        assertTrue(backend.bodies("/api/v1/eid/E1/app-scripts/contacts/remove").single().contains("\"id\":\"p2\""))
        assertEquals(0, backend.requestCount("/api/v1/eid/E1/app-scripts/contacts/star"))
    }

    /** Bob's row has a red right action and a green left one: swiped right, it shows red. */
    @Test
    fun aRowSwipedRightShowsItsRightActionsColour() {
        val (list, callback) = open()
        val row = list.findViewHolderForAdapterPosition(1)!!
        assertEquals(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, swipeDirs(list, callback, 1))

        val drawn = ArrayList<Int>()
        val canvas = object : Canvas() { override fun drawRect(r: Rect, paint: Paint) { drawn.add(paint.color) } }
        // A dX of 120 px is to the right, so only the right action's background is drawn.
        callback.onChildDraw(canvas, list, row, 120f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        // "#ff0000" is parsed as opaque red, 0xffff0000, which is a single drawn rect.
        assertEquals(listOf(0xffff0000.toInt()), drawn)
    }

    @Test
    fun aRowWithoutActionsCannotBeSwipedAndAnAnyActionRunsForEitherDirection() {
        val (list, callback) = open()
        // A row with no swipe actions gives no swipe directions at all.
        assertEquals(0, swipeDirs(list, callback, 0))
        // A single "any" action allows both LEFT and RIGHT.
        assertEquals(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, swipeDirs(list, callback, 2))

        // A left swipe on the "any" row runs its one action, the "open" script for "p3".
        callback.onSwiped(list.findViewHolderForAdapterPosition(2)!!, ItemTouchHelper.LEFT)
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/contacts/open") > 0 }

        assertTrue(backend.bodies("/api/v1/eid/E1/app-scripts/contacts/open").single().contains("\"id\":\"p3\""))
    }
}
