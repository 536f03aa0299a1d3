/*
 * Opens a carousel nav with two inline slides and checks the page count, the first page's rendered
 * title and the kind of image view its pages use. The loop polls the main looper up to 300 times
 * 10 ms apart, about 3 s. It also waits for a title view, because the pages are built after the
 * adapter reports its count.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import core.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A carousel nav doc shows one page per slide of its data source, each rendered from the doc's templates. */
@RunWith(RobolectricTestRunner::class)
class CarouselNavTest {
    @After
    fun destroyActivities() {
        TestActivities.destroyAll()
    }

    @Test
    fun carouselShowsAPagePerSlideWithItsRenderedTitle() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        val doc = ApiClient.mapper().readValue(
            """{"_id":"tour","navtype":"carousel_nav","title":"Tour","mustache":{"title":"Welcome to {{place}}"},
               "ds":{"type":"enum","source":[{"place":"Hall A"},{"place":"Hall B"}]}}""", NavDoc::class.java)

        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        activity.navigator.navigate(R.id.to_fragment_carousel, Bundle().apply { putSerializable("nav_doc", doc) })
        val pager = { activity.findViewById<ViewPager>(R.id.pager) }
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if ((pager()?.adapter?.count ?: 0) == 2 && pager().findViewById<TextView>(R.id.title) != null) break
            Thread.sleep(10)
        }

        // Checked after the loop, which ends quietly if it runs out of tries.
        assertEquals(2, pager().adapter!!.count)
        // The title template "Welcome to {{place}}" with the first slide's place "Hall A" gives
        // "Welcome to Hall A".
        assertEquals("Welcome to Hall A", pager().findViewById<TextView>(R.id.title).text.toString())
        org.junit.Assert.assertTrue(pager().findViewById<android.view.View>(R.id.image) is o.AspectRatioImageView)
    }
}
