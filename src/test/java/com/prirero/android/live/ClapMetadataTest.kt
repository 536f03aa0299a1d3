/*
 * Checks that a clap view shown in an activity takes its total from stream metadata, and ignores
 * metadata once it has been taken off screen. The metadata is fed by calling onMetaData on every
 * listener that VideoPlayerRepository.instance's ndkGrantedDir holds, as the player would.
 */
package com.prirero.android.live

import android.app.Activity
import o.VideoPlayerRepository
import com.bayer.ph.bayerspotme.R
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import o.ClapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Claps: on screen, the clap view takes the total the stream's metadata carries from the app's one player. */
@RunWith(RobolectricTestRunner::class)
class ClapMetadataTest {

    @After
    fun tearDown() = TestActivities.destroyAll()

    @Test
    fun theStreamMetadataSetsTheClapTotal() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        val activity = TestActivities.setup(Activity::class.java).get()
        // The app theme is supplied through a ContextThemeWrapper around the activity.
        val claps = ClapView(android.view.ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(claps)

        // What the player hands its listeners for a "prirero_metadata" frame of the stream.
        VideoPlayerRepository.instance!!.ndkGrantedDir.listeners.toList()
            .forEach { it.onMetaData(mapOf("claps" to mapOf("totalCount" to 7))) }
        // 7 comes from the nested "claps" map's "totalCount".
        assertEquals(7, claps.clapCount.get())

        // Replacing the content view takes the clap view off screen; the later total of 9 must
        // then leave the count at 7.
        activity.setContentView(android.view.View(activity))
        VideoPlayerRepository.instance!!.ndkGrantedDir.listeners.toList()
            .forEach { it.onMetaData(mapOf("claps" to mapOf("totalCount" to 9))) }
        assertEquals(7, claps.clapCount.get())
    }
}
