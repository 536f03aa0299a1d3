package com.prirero.android.appreload

import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.utils.ReloadTriggers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A data source's reload triggers pick which changed documents and notices reload it. */
@RunWith(RobolectricTestRunner::class)
class AppReloadFilterTest {

    @Test
    fun onlyMatchingDocumentsAndNoticesTriggerAReload() {
        val context = RuntimeEnvironment.getApplication()
        val triggers = ReloadTriggers().apply {
            fpTypes.add("session")
            timersAndInAppNotices.add("agenda_update")
        }
        var reloads = 0
        val receiver = object : SimpleAppReloadReceiver() {
            override fun onReloadTriggered() {
                reloads++
            }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, AppReloadFilter(triggers))

        BaseAppReloadReceiver.sendDocumentChanged(context, mapOf("_id" to "s1", "fp_type" to "session"))
        BaseAppReloadReceiver.sendDocumentChanged(context, mapOf("_id" to "m1", "fp_type" to "mail"))
        BaseAppReloadReceiver.sendNotification(context, "agenda_update")
        BaseAppReloadReceiver.sendNotification(context, "conversation_update")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, reloads)
    }
}
