/*
 * Opens a carousel nav whose enum data source holds one slide and checks that the loading bar is
 * hidden once the pager has its page. The loop polls the main looper until the adapter count
 * reaches 1 or 5 s pass. It then idles once more before checking the bar's visibility.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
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

/** A carousel nav shows its loading bar until its slides arrive, then hides it (NavViewHider). */
@RunWith(RobolectricTestRunner::class)
class CarouselLoadingTest {
    @After
    fun destroyActivities() {
        TestActivities.destroyAll()
    }

    @Test
    fun theLoadingBarGoesOnceTheSlidesAreLoaded() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        // An "enum" source carries its slides inline, so this test sets up no backend and no
        // event.
        val doc = ApiClient.mapper().readValue(
            """{"_id":"tour","navtype":"carousel_nav","title":"Tour","mustache":{"title":"{{place}}"},
               "ds":{"type":"enum","source":[{"place":"Hall A"}]}}""", NavDoc::class.java)

        val activity = TestActivities.setup(PrireRoActivity::class.java).get()
        activity.navigator.navigate(R.id.to_fragment_carousel, Bundle().apply { putSerializable("nav_doc", doc) })
        val pager = { activity.findViewById<ViewPager>(R.id.pager) }
        val deadline = System.currentTimeMillis() + 5_000
        while ((pager()?.adapter?.count ?: 0) != 1 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // Runs main-looper work queued after the adapter got its slide, so the bar's state has
        // settled before the check.
        ShadowLooper.idleMainLooper()

        assertEquals(1, pager().adapter!!.count)
        // The bar is looked up in the pager's parent, beside the pager.
        assertEquals(View.GONE, (pager().parent as View).findViewById<View>(R.id.loading_progressBar).visibility)
    }
}
