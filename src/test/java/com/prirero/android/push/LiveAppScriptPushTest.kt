/*
 * Checks a deferred live app script push. With E1 active and E2 only saved, an FCM message for E2
 * posts a notification carrying its non-active-event message. Once E2 becomes the active event the
 * notification must go and the script "live/join" must be requested exactly once under E2.
 */
package com.prirero.android.push

import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.StandInBackend
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import o.FcmMessageService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A live app script pushed for an installed event that isn't the open one shows its message; when that event becomes
 * the open one (app.EventTracker tells o.NotificationCancelListener), the saved script runs and the message goes.
 */
@RunWith(RobolectricTestRunner::class)
class LiveAppScriptPushTest {
    /**
     * Created in setUp and closed in tearDown after EventListSupport.clear.
     */
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StandInBackend.start()
    }

    @After
    fun tearDown() {
        EventListSupport.clear()
        backend.close()
    }

    @Test
    fun theScriptRunsWhenItsEventOpens() {
        val repository = ServiceLocator.eventRepository()
        val open = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = backend.url())
        val other = PrireRoEvent("E2", "P2", "E2-P2", "ACT2", "token-2", nodeUrl = backend.url())
        // Both events point at the same backend, but only E1 is made active, so the push targets
        // an event that is not open.
        runBlocking { repository.saveEvent(open); repository.setActiveEvent(open); repository.saveEvent(other) }
        // The message goes straight to the service's onMessageReceived; its payload is JSON in the
        // json_content data field.
        Robolectric.setupService(FcmMessageService::class.java).onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("json_content", """{"notification_type":"live_app_script","event_id":"E2","person_id":"P2","data":{
                "app_script":{"path":"live/join"},"non_active_event_message":{"title":"Live now","body":"Join in"}}}""").build())
        val manager = shadowOf(PushTestSupport.notificationManager())
        // PushTestSupport.waitUntil returns whether the condition came true, so its result is
        // asserted.
        assertTrue(PushTestSupport.waitUntil { manager.allNotifications.isNotEmpty() })
        // The posted title comes from non_active_event_message.
        assertEquals("Live now", manager.allNotifications[0].extras.getString("android.title"))

        // The !! fails the test if the saved E2 for P2 cannot be found.
        runBlocking { repository.setActiveEvent(repository.findEvent("E2", "P2")!!) } // the user opens that event
        // Exactly one request: the saved script runs once when its event opens, and the
        // notification is removed.
        assertTrue(PushTestSupport.waitUntil { manager.allNotifications.isEmpty() && backend.requestCount("/api/v1/eid/E2/app-scripts/live/join") == 1 })
    }
}
