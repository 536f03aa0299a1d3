package com.prirero.android.cardblock

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** A card block of a blocks nav served by the stand-in draws its image (with overlay title) and divider elements. */
@RunWith(RobolectricTestRunner::class)
class CardBlockElementsTest {

    private lateinit var backend: StandInBackend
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
        controller?.pause()?.stop()?.destroy()
        backend.close()
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun cardShowsItsImageAndDividerElements() {
        backend.seed("/api/v1/eid/E1/cards/blocks", """{"response":[
            {"_id":"c1","type":"card","data":{"elements":[
              {"type":"image","config":{"url":"${backend.url()}/img/none.png","height":120,"title":"Keynote","title_style":"italic"}},
              {"type":"divider","config":{"color":"#ff0000","thickness":2}}]}}]}""")
        val doc = ApiClient.mapper().readValue(
            """{"_id":"cards","navtype":"blocks_nav","title":"Cards","ds":{"type":"url","method":"GET","source":"/cards/blocks"}}""",
            NavDoc::class.java)

        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller!!.get()
        activity.navigator.navigate(R.id.to_fragment_blocks, Bundle().apply {
            putSerializable("nav_doc", doc)
            putBoolean("with_toolbar", true)
        })
        val card = { activity.findViewById<LinearLayout>(R.id.blockCardLayout) }
        waitFor { (card()?.childCount ?: 0) == 2 }

        assertEquals(2, card().childCount)
        val title = card().getChildAt(0).findViewById<TextView>(R.id.cb_image_title_text)
        assertEquals("Keynote", title.text.toString())
        val divider = card().getChildAt(1)
        assertEquals(R.id.cb_divider_view, divider.id)
        assertEquals(Color.RED, (divider.background as ColorDrawable).color)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cardBlockPlaceholder).visibility)
    }
}
