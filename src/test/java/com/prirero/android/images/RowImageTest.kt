/*
 * A Robolectric test that starts the app on a list nav whose rows render as mail message rows. It
 * seeds the backend with one message and a small bitmap, then polls until the row's sender
 * ImageView holds a RoundedBitmapDrawable. It then checks that the drawable is circular, that the
 * image was fetched exactly once, and that the request's User-Agent came from OkHttp.
 */
package com.prirero.android.images

import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import com.bayer.ph.bayerspotme.R
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * From the app's start: a message row's sender picture on the event's node loads through the first commit's o.ImageLoader,
 * fetched by Glide through the app's OkHttp client (the first commit's PrireRoGlideModule).
 */
@RunWith(RobolectricTestRunner::class)
class RowImageTest {

    /**
     * Built with the test instance, so each test gets its own backend. tearDown closes it after
     * the activities are destroyed.
     */
    private val backend = StandInBackend.start()

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    /** A 4 x 4 px 24-bit BMP; its bytes are all below 0x80, so the stand-in's text answer carries them unchanged. */
    private val bmp = String(byteArrayOf(66, 77, 102, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 4, 0, 0, 0, 4, 0, 0, 0,
        1, 0, 24, 0, 0, 0, 0, 0, 48, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0) + ByteArray(48) { 0x40 }, Charsets.ISO_8859_1)

    @Test
    fun aMessageRowsPictureShowsAsACircle() {
        backend.seed("/media/ada.bmp", bmp)
        backend.seed("/api/v1/eid/E1/inbox", """{"response":[{"_id":"m1","name":"Ada","photo":"${backend.url()}/media/ada.bmp"}]}""")
        // The row mapping fills title from name and img from photo, so the row's picture URL is
        // the seeded bmp path.
        val activity = EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"list_nav","title":"Inbox",
            "ds":{"type":"url","method":"GET","source":"/inbox"},
            "render":{"navtype":"mailmessagerow_nav","mapping":{"title":"{{name}}","img":"{{photo}}"}}}}""").get()

        val picture = { activity.findViewById<ImageView>(R.id.image_sender)?.drawable }
        // Polls up to 2000 rounds of 10 ms, idling the main looper so Glide's result reaches the
        // view.
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (picture() is RoundedBitmapDrawable) break
            Thread.sleep(10)
        }
        // loadWithFallback's circle target: the picture, circle-cropped to the view's size, rounded at half its side.
        val circle = picture() as RoundedBitmapDrawable
        // A corner radius of half the bitmap's width rounds a square bitmap into a circle.
        assertEquals(circle.bitmap!!.width / 2f, circle.cornerRadius)
        assertEquals(1, backend.requestCount("/media/ada.bmp"))
        // Through the first commit's PrireRoGlideModule: Glide fetches an image url with the app's OkHttp client.
        assertEquals("okhttp", backend.lastHeader("/media/ada.bmp", "User-Agent")?.substringBefore('/'))
    }
}
