/*
 * Calls PrireRoJobService.onStartJob directly with hand-built job extras and inspects what the
 * shadow NotificationManager received. One test checks the posted notification's title and text
 * and the content intent it carries, and the other checks that a cancelled status posts nothing.
 */
package com.prirero.android.push

import android.content.Intent
import android.os.PersistableBundle
import com.prirero.android.PrireRoActivity
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The local notification job (JOB_KIND 1) posts a notification that opens PrireRoActivity with the event and its URLs. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobTest {

    /**
     * Extras in the shape the job reads: JOB_KIND selects the notification job, status varies per
     * test, and eid and pid come back as the intent's event_id and person_id.
     */
    private fun extras(status: String) = PersistableBundle().apply {
        putInt("JOB_KIND", JobKindType.NOTIFICATION.code)
        putString("status", status)
        putString("eid", "E1")
        putString("pid", "P1")
        putString("title", "Keynote")
        putString("subtitle", "Starts in 10 minutes")
        putStringArray("urls", arrayOf("prirero://opennav?nav_id=agenda"))
        putInt("skip_urls", 1)
    }

    @Test
    fun notificationJobPostsNotificationOpeningTheActivity() {
        val service = Robolectric.setupService(PrireRoJobService::class.java)

        // false means the job finished inside the call and holds nothing open, so the notification
        // is already posted.
        assertFalse(service.onStartJob(PushTestSupport.jobParameters(extras("1"))))

        val posted = shadowOf(PushTestSupport.notificationManager()).allNotifications
        assertEquals(1, posted.size)
        val notification = posted[0]
        // android.title and android.text are the standard Notification extras for title and text.
        assertEquals("Keynote", notification.extras.getString("android.title"))
        assertEquals("Starts in 10 minutes", notification.extras.getString("android.text"))
        val intent: Intent = shadowOf(notification.contentIntent).savedIntent
        // A tap opens NOTIFICATION_TARGET with the custom action, the same shape the in-app sheet
        // test sends by hand.
        assertEquals(PrireRoActivity.NOTIFICATION_TARGET, intent.component!!.className)
        assertEquals("com.prirero.android.notification", intent.action)
        // The urls string array comes back as an ArrayList extra.
        assertEquals(arrayListOf("prirero://opennav?nav_id=agenda"), intent.getStringArrayListExtra("notification_urls"))
        assertEquals("E1", intent.getStringExtra("event_id"))
        assertEquals("P1", intent.getStringExtra("person_id"))
    }

    @Test
    fun cancelledNotificationIsNotShown() {
        val service = Robolectric.setupService(PrireRoJobService::class.java)

        // The return value is ignored here; only the absence of a notification matters.
        service.onStartJob(PushTestSupport.jobParameters(extras("cancelled")))

        assertTrue(shadowOf(PushTestSupport.notificationManager()).allNotifications.isEmpty())
    }
}
