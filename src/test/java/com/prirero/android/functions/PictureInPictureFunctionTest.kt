/*
 * Starts the activity with an active event, sends startPictureInPicturePreview with a video URL as
 * a notification intent, and polls VideoPlayerRepository.instance until its ndkGrantedDir reports
 * that URL. It then checks that the navigator sits on the player destination and that playback is
 * set to start once ready.
 */
package com.prirero.android.functions

import android.content.Intent
import o.VideoPlayerRepository
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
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

/** startPictureInPicturePreview, sent as a prirero:// URL, opens the player screen on the given video. */
@RunWith(RobolectricTestRunner::class)
class PictureInPictureFunctionTest {

    private lateinit var backend: StandInBackend
    private lateinit var controller: ActivityController<PrireRoActivity>

    @Before
    fun setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        // Cleared before and after each test, so events stored elsewhere don't change the screen
        // the app starts on.
        EventListSupport.clear()
        backend = StandInBackend.start()
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
        controller = TestActivities.setup(PrireRoActivity::class.java)
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        EventListSupport.clear()
        backend.close()
    }

    @Test
    fun uriOpensThePlayerWithTheUrl() {
        val url = "https://example.org/videos/intro.mp4"
        controller.newIntent(Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", arrayListOf("prirero://startPictureInPicturePreview?{\"url\":\"$url\"}")))
        var i = 0
        // Runs at most 500 rounds of idling and 10 ms sleeps. The !! needs the repository to exist
        // from the first check; otherwise the test fails with a NullPointerException.
        while (VideoPlayerRepository.instance!!.ndkGrantedDir.currentUrl != url && i++ < 500) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(R.id.fragment_player, controller.get().navigator.currentDestination?.id)
        assertEquals(url, VideoPlayerRepository.instance!!.ndkGrantedDir.currentUrl)
        // playWhenReady being true means the player will start on its own once buffered.
        assertTrue(VideoPlayerRepository.instance!!.ndkGrantedDir.player.playWhenReady)
    }
}
