/*
 * Registers a ReloadAwareConnectivity that counts onReloadTriggered calls on
 * LocalBroadcastManager, with an AppReloadFilter built from ReloadTriggers. It sends
 * document-change and notification broadcasts through BaseAppReloadReceiver and moves the main
 * looper's clock forward to see when reloads run. Matching broadcasts that come within 5 s of the
 * last reload are held back and later merged into one reload; broadcasts that do not match never
 * cause one.
 */
package com.prirero.android.appreload

import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.ReloadAwareConnectivity
import com.prirero.android.utils.ReloadTriggers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A data source's reload triggers pick which changed documents and notices reload it, at most once per 5 s. */
@RunWith(RobolectricTestRunner::class)
class AppReloadFilterTest {

    @Test
    fun onlyMatchingDocumentsAndNoticesTriggerAReload() {
        val context = RuntimeEnvironment.getApplication()
        // Only fp_type "session" and the notice "agenda_update" are triggers. "mail" and
        // "conversation_update" are sent later as broadcasts that do not match.
        val triggers = ReloadTriggers().apply {
            fpTypes.add("session")
            timersAndInAppNotices.add("agenda_update")
        }
        var reloads = 0
        val receiver = object : ReloadAwareConnectivity() {
            override fun onReloadTriggered() {
                reloads++
            }
        }
        // The filter decides which broadcasts reach the receiver at all.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, AppReloadFilter(triggers))

        val looper = shadowOf(Looper.getMainLooper())
        BaseAppReloadReceiver.sendDocumentChanged(context, mapOf("_id" to "s1", "fp_type" to "session"))
        // Moving the clock forward 5 s lets the first matching change finish its reload, so the
        // count goes from 0 to 1.
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(1, reloads)

        // Within 5 s of the last reload (o.ReloadAwareConnectivity) matches are held back, then make one reload.
        BaseAppReloadReceiver.sendNotification(context, "agenda_update")
        BaseAppReloadReceiver.sendDocumentChanged(context, mapOf("_id" to "s1", "fp_type" to "session"))
        // idle() runs only what is due now, so the two held-back matches do nothing yet. Five more
        // seconds then run one reload for both, so the count is 2, not 3.
        looper.idle()
        assertEquals(1, reloads)
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(2, reloads)

        // Neither this change nor the next notice is in the triggers, so even after 5 s the count
        // stays at 2.
        BaseAppReloadReceiver.sendDocumentChanged(context, mapOf("_id" to "m1", "fp_type" to "mail"))
        BaseAppReloadReceiver.sendNotification(context, "conversation_update")
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(2, reloads)
    }
}
