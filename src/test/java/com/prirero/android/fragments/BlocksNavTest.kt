/*
 * Robolectric tests that open a blocks nav in PrireRoActivity against a StandInBackend and check
 * the views that blocks_container builds from the data source's answer. setUp starts the backend
 * and activates an event pointing at it, and every test seeds its paths before navigating. Tests
 * wait with waitFor for the container's child count or for a request, then check block texts, the
 * body of a block action's script, or a block that reloads its own data source when a document
 * change matches its reload trigger.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.appreload.BaseAppReloadReceiver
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
import java.util.concurrent.TimeUnit
import com.prirero.android.testsupport.idLikeTexts

/** A blocks nav doc opened in the app lays out the blocks its data source answers. */
@RunWith(RobolectricTestRunner::class)
class BlocksNavTest {

    /**
     * A fresh backend is made for each test and closed after it.
     */
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        // Initialised before the event repository is used below.
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        backend = StandInBackend.start()
        // The event's nodeUrl makes the app call the backend, under the "E1" paths seeded in the
        // tests.
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
    }

    @After
    fun tearDown() {
        // Activities made by TestActivities are destroyed before the backend closes.
        TestActivities.destroyAll()
        backend.close()
    }

    /**
     * Drains the main looper and tests the condition up to 2000 times, sleeping 10 ms between
     * rounds; a timeout does not fail by itself.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun blocksNavShowsTheDataSourceBlocks() {
        // A header block then a row block, with nothing else.
        backend.seed("/api/v1/eid/E1/info/blocks", """{"response":[
            {"_id":"b1","type":"list_header","data":{"content":{"title":"Venue"}}},
            {"_id":"b2","type":"list_row","data":{"content":{"title":"Hall A","subtitle":"Ground floor"}}}]}""")
        val doc = ApiClient.mapper().readValue(
            """{"_id":"info_blocks","navtype":"blocks_nav","title":"Info","ds":{"type":"url","method":"GET","source":"/info/blocks"}}""",
            NavDoc::class.java)

        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        // As NavHelper.navArgs builds the arguments of a nav doc's fragment.
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        val container = { activity.findViewById<RelativeLayout>(R.id.blocks_container) }
        // The post item comes first, then one view per block.
        waitFor { (container()?.childCount ?: 0) == 3 }

        // Repeated after the wait, since waitFor returns silently when the count is never reached.
        assertEquals(3, container().childCount)
        // Child 1 is the header and child 2 is the row, after the first item at child 0.
        assertEquals("Venue", container().getChildAt(1).findViewById<TextView>(R.id.listHeaderTitle).text.toString())
        assertEquals("Hall A", container().getChildAt(2).findViewById<TextView>(R.id.block_title).text.toString())
        // The doc has no create-post action: no post button shows, nor any placeholder text.
        assertEquals(emptyList<String>(), idLikeTexts(activity.window.decorView))
    }

    @Test
    fun aBlocksTapRunsItsBlockAction() {
        backend.seed("/api/v1/eid/E1/app-scripts/meetings/open", """{"response":{},"events":[]}""")
        // A meeting block whose block_action posts {"id": "m1"} to "app-scripts/meetings/open".
        backend.seed("/api/v1/eid/E1/meetings/blocks", """{"response":[{"_id":"m1","type":"meeting","data":{
            "content":{"title":"Budget review","participants":[]},"actions":{"block_action":{"path":"meetings/open","params":{"id":"m1"}}}}}]}""")
        val doc = ApiClient.mapper().readValue(
            """{"_id":"meetings_blocks","navtype":"blocks_nav","title":"Meetings","ds":{"type":"url","method":"GET","source":"/meetings/blocks"}}""",
            NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply { putSerializable("nav_doc", doc) })
        val container = { activity.findViewById<RelativeLayout>(R.id.blocks_container) }
        waitFor { (container()?.childCount ?: 0) == 2 }

        // A tap on the block's whole view runs its block_action.
        container().getChildAt(1).performClick()
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/meetings/open") > 0 }
        assertEquals(true, backend.bodies("/api/v1/eid/E1/app-scripts/meetings/open").single().contains("\"id\":\"m1\""))
    }

    @Test
    fun aBlockWhoseSourceGaveNoDataLoadsOnItsReloadTrigger() {
        // A header block with no data of its own; it has its own data source, reloaded on a change
        // of document type "venue".
        backend.seed("/api/v1/eid/E1/info/blocks", """{"response":[{"_id":"b1","type":"list_header",
            "ds":{"type":"url","method":"GET","source":"/info/header","reload_triggers":{"fp_types":["venue"]}}}]}""")
        // The header's first fetch answers null, so its title stays empty.
        backend.seed("/api/v1/eid/E1/info/header", """{"response":null}""")
        val doc = ApiClient.mapper().readValue(
            """{"_id":"info_blocks","navtype":"blocks_nav","title":"Info","ds":{"type":"url","method":"GET","source":"/info/blocks"}}""",
            NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply { putSerializable("nav_doc", doc) })
        // Null until the header view exists.
        val title = { activity.findViewById<TextView>(R.id.listHeaderTitle)?.text?.toString() }
        // Waits until the header was fetched once and its view is laid out.
        waitFor { backend.requestCount("/api/v1/eid/E1/info/header") == 1 && title() != null }

        // The next fetch of the header's source returns content with a title.
        backend.seed("/api/v1/eid/E1/info/header", """{"response":{"content":{"title":"Venue"}}}""")
        // Sent until one takes: a trigger while the first load is still in flight is dropped (it reloads at most once per 5 s).
        waitFor {
            // The broadcast's "fp_type" matches the block's reload trigger, which makes the block
            // fetch its source again.
            BaseAppReloadReceiver.sendDocumentChanged(activity, mapOf("_id" to "v1", "fp_type" to "venue"))
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            title() == "Venue"
        }
        assertEquals("Venue", title())
    }
}
