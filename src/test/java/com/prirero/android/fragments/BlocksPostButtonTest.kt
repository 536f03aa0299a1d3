package com.prirero.android.fragments

import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A blocks page's post button runs the doc's "feed-ui/create-post" action and is enabled again when it ends (o.BlocksViewFunction). */
@RunWith(RobolectricTestRunner::class)
class BlocksPostButtonTest {

    private val backend = StandInBackend.start()

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    @Test
    fun postButtonRunsThePostActionAndIsEnabledAgain() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking { ServiceLocator.eventRepository().saveEvent(event); ServiceLocator.eventRepository().setActiveEvent(event) }
        backend.seed("/api/v1/eid/E1/app-scripts/feed-ui/create-post", """{"response":{},"events":[]}""")
        backend.seed("/api/v1/eid/E1/feed/blocks", """{"response":[{"_id":"b1","type":"list_header","data":{"content":{"title":"Feed"}}}]}""")
        val doc = ApiClient.mapper().readValue("""{"_id":"feed_blocks","navtype":"blocks_nav","title":"Feed",
            "navigation_bar_actions":[{"title":"Post","path":"feed-ui/create-post"}],
            "ds":{"type":"url","method":"GET","source":"/feed/blocks"}}""", NavDoc::class.java)
        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply { putSerializable("nav_doc", doc) })
        // The page's own post button, in its post container beside the blocks container (BlocksFragmentView.BlocksHolder).
        val post = { (activity.findViewById<RelativeLayout>(R.id.blocks_container)?.parent as ViewGroup?)?.let { page ->
            (0 until page.childCount).map(page::getChildAt).firstOrNull { it.id == R.id.post_container }?.findViewById<TextView>(R.id.post_button) } }
        waitFor { post()?.text?.toString() == "Post" }

        post()!!.performClick()
        waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/feed-ui/create-post") > 0 && post()!!.isEnabled }

        assertEquals(1, backend.requestCount("/api/v1/eid/E1/app-scripts/feed-ui/create-post"))
        assertTrue(post()!!.isEnabled)
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }
}
