/*
 * Opens a blocks_nav doc whose top-level blocks are a list and a slider, each with its own url
 * data source on a local backend. setUp stores and activates an event whose nodeUrl is the
 * backend, so all three sources are fetched under /api/v1/eid/E1. The test waits for the outer
 * blocks and then for each container's nested data. It checks that the list shows its title, its
 * right button text and only three of its four rows, and that the slider's pager holds both news
 * blocks.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.ViewGroup
import android.widget.Button
import com.prirero.android.testsupport.TestActivities
import common.AutoScrollViewPager
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.testsupport.StandInBackend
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** Container blocks of a blocks nav (list, slider): their nested blocks come from their own data sources on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BlocksNavContainerTest {

    /**
     * A new backend per test, closed in tearDown.
     */
    private lateinit var backend: StandInBackend
    /**
     * Holds the activity's controller. tearDown relies on TestActivities.destroyAll to end the
     * activity.
     */
    private var controller: ActivityController<PrireRoActivity>? = null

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

    /**
     * Polls up to 2000 times, idling the main looper and sleeping 10 ms each pass; it returns
     * quietly on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun listShowsThreeOfItsRowsAndSliderPagesThroughItsBlocks() {
        // The list's right button carries an openNav action. The slider has only a title and its
        // own source.
        backend.seed("/api/v1/eid/E1/home/blocks", """{"response":[
            {"_id":"l1","type":"list","data":{"content":{"title":"Speakers","right_button_text":"All"},
              "ds":{"type":"url","method":"GET","source":"/home/speakers"},
              "right_button_actions":[{"method":"openNav","params":{"nav_id":"speakers"}}]}},
            {"_id":"s1","type":"slider","data":{"content":{"title":"News"},
              "ds":{"type":"url","method":"GET","source":"/home/news"}}}]}""")
        // Four rows, one more than the three the list shows.
        backend.seed("/api/v1/eid/E1/home/speakers", """{"response":[
            {"_id":"r1","type":"list_row","data":{"content":{"title":"Ada"}}},
            {"_id":"r2","type":"list_row","data":{"content":{"title":"Grace"}}},
            {"_id":"r3","type":"list_row","data":{"content":{"title":"Linus"}}},
            {"_id":"r4","type":"list_row","data":{"content":{"title":"Barbara"}}}]}""")
        // Two text blocks, which become the slider's two pages.
        backend.seed("/api/v1/eid/E1/home/news", """{"response":[
            {"_id":"n1","type":"text","data":{"content":{"title":"Doors open"}}},
            {"_id":"n2","type":"text","data":{"content":{"title":"Lunch at noon"}}}]}""")
        val doc = ApiClient.mapper().readValue(
            """{"_id":"home_blocks","navtype":"blocks_nav","title":"Home","ds":{"type":"url","method":"GET","source":"/home/blocks"}}""",
            NavDoc::class.java)

        controller = TestActivities.setup(PrireRoActivity::class.java)
        val activity = controller!!.get()
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        val container = { activity.findViewById<RelativeLayout>(R.id.blocks_container) }
        // The container holds three children, with the list at index 1 and the slider at index 2.
        waitFor { (container()?.childCount ?: 0) == 3 }
        val listView = container().getChildAt(1)
        val rows = listView.findViewById<ViewGroup>(R.id.list_row_blocks_container)
        val pager = container().getChildAt(2).findViewById<AutoScrollViewPager>(R.id.block_pager)
        // The nested sources load after the outer blocks, so their rows and pages are awaited
        // separately.
        waitFor { rows.childCount == 3 && (pager.adapter?.count ?: 0) == 2 }

        assertEquals("Speakers", listView.findViewById<TextView>(R.id.block_title).text.toString())
        assertEquals("All", listView.findViewById<Button>(R.id.block_right_button).text.toString())
        // Only the first three rows show, in the order the answer gives.
        assertEquals(listOf("Ada", "Grace", "Linus"), (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(R.id.block_title).text.toString()
        })
        // One adapter page per news block.
        assertEquals(2, pager.adapter!!.count)
        assertEquals("News", container().getChildAt(2).findViewById<TextView>(R.id.block_title).text.toString())
    }
}
