/*
 * Loads a list of blocks from a url data source on the event node, builds each block's view
 * through its block creator, and checks the titles, the text body and the script posted by a tap.
 * setUp saves an active event whose node is the local backend, so both the source path and the
 * script path resolve under /api/v1/eid/E1. For each block, createNewBlockView, setupBlockView and
 * themeBlockView are chained in that order, with a 1-based position.
 */
package com.prirero.android.models.block

import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import com.bayer.ph.bayerspotme.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.testsupport.StandInBackend
import common.ServiceLocator
import core.ApiClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Blocks answered by a data source on the event node are built into their views, and a tap runs the block's action. */
@RunWith(RobolectricTestRunner::class)
class BlocksTest {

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
        backend.close()
    }

    @Test
    fun blocksFromADataSourceShowTheirContentAndATapRunsTheAction() {
        // Four blocks of different types: a list_header, a text block with one action, a list_row,
        // and a separator that has no title.
        backend.seed("/api/v1/eid/E1/home/blocks", """{"response":[
            {"_id":"b1","type":"list_header","data":{"content":{"title":"Today","subtitle":"Monday"}}},
            {"_id":"b2","type":"text","data":{"content":{"title":"Welcome","body":"Doors open at 9"},
              "actions":[{"label":"Open","params":{"path":"home/open","params":{"id":"b2"}}}]}},
            {"_id":"b3","type":"list_row","data":{"content":{"title":"Keynote","subtitle":"Hall A"}}},
            {"_id":"b4","type":"separator","data":{"theme":{"margin_top":4}}}]}""")
        // The action's script answers with an empty response; only the request it receives
        // matters.
        backend.seed("/api/v1/eid/E1/app-scripts/home/open", """{"response":{},"events":[]}""")
        val ds = ApiClient.mapper().readValue("""{"type":"url","method":"GET","source":"/home/blocks"}""", DataSource::class.java)

        // cache = false is passed on the load; first() takes the flow's first emission, and !!
        // fails the test if that emission is null.
        val blocks = runBlocking { SourceLoader.forDataSource(ds).load<List<BlockInfo<*, *>>>(false, cache = false).first() }!!
        // The container's context carries an AppCompat light theme, used when the block views are
        // inflated and themed.
        val container = LinearLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light))
        val creators = blocks.mapIndexed { index, block ->
            block.newBlockCreator.createNewBlockView(container, index + 1).setupBlockView().themeBlockView()
        }

        // mapNotNull drops the separator, which has no title, leaving three titles in block order.
        assertEquals(listOf("Today", "Welcome", "Keynote"), creators.mapNotNull { it.viewHolder.titleView?.text?.toString() })
        assertEquals("Doors open at 9", (creators[1].viewHolder as TextBlockCreator.TextBlockViewHolder).bodyView.text.toString())
        // Only the text block has an action: its params.path names the script, and its inner
        // params become the request's params.
        creators[1].viewHolder.blockView.performClick()
        // The script call happens asynchronously, so the main looper is idled every 20 ms until
        // the request arrives or 5 seconds have passed.
        val deadline = System.currentTimeMillis() + 5000
        while (backend.requestCount("/api/v1/eid/E1/app-scripts/home/open") == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val body = ApiClient.mapper().readValue(backend.bodies("/api/v1/eid/E1/app-scripts/home/open").single(), Map::class.java)
        assertEquals(mapOf("id" to "b2"), body["params"])
    }
}
