/*
 * Feeds FcmMessageService messages whose only data key is json_content, then checks where each one
 * lands: the notification manager, the event repository or a local broadcast. setUp saves event
 * E1/P1 before every test, so every message names a stored event. Outcomes are polled with
 * PushTestSupport.waitUntil, which drains the main looper between checks and returns false on
 * timeout, so each call sits inside assertTrue.
 */
package com.prirero.android.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.domain.data.model.PrireRoEvent
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import o.FcmMessageService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push message's json_content reaches its target: a display message posts a notification (or, for the open event with
 * the in-app handle-message script, goes to the open conversation instead), an event removal deletes the event.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    private val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = "http://127.0.0.1:1")

    @Before
    fun setUp() {
        runBlocking { ServiceLocator.eventRepository().saveEvent(event) }
    }

    private fun receive(jsonContent: String) {
        // A new service for each message; setupService also runs its onCreate before the message
        // is handed over.
        val service = Robolectric.setupService(FcmMessageService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("json_content", jsonContent).build())
    }

    @Test
    fun displayMessagePostsNotification() {
        receive(
            """{"notification_type":"display_notification","event_id":"E1","person_id":"P1",
               "data":{"message":{"title":"Anna","body":"Hello there"},"notification_app_script":{"path":"chats/open"},
               "notification_group_id":"chat-7"}}""",
        )

        val manager = shadowOf(PushTestSupport.notificationManager())
        assertTrue(PushTestSupport.waitUntil { manager.allNotifications.isNotEmpty() })
        val notification = manager.allNotifications[0]
        // Title and text come from data.message. "android.title" and "android.text" are the keys
        // of the platform's Notification.EXTRA_TITLE and EXTRA_TEXT.
        assertEquals("Anna", notification.extras.getString("android.title"))
        assertEquals("Hello there", notification.extras.getString("android.text"))
        // The tap target is a PendingIntent, and its saved Intent must carry the app's
        // notification action and the event id.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.prirero.android.notification", intent.action)
        assertEquals("E1", intent.getStringExtra("event_id"))
    }

    @Test
    fun eventRemovalDeletesTheEvent() {
        receive("""{"notification_type":"event_removal","event_id":"E1","person_id":"P1"}""")

        val repository = ServiceLocator.eventRepository()
        assertTrue(PushTestSupport.waitUntil { runBlocking { repository.findEvent("E1", "P1") } == null })
        assertNull(runBlocking { repository.findEvent("E1", "P1") })
    }

    @Test
    fun chatMessageForTheOpenEventGoesToTheConversationInsteadOfANotification() {
        // Only this test makes E1 the open event. Together with handle_message_app_script, that
        // sends the message to the conversation instead of a notification.
        runBlocking { ServiceLocator.eventRepository().setActiveEvent(event) }
        val received = mutableListOf<Intent>()
        // Collects every local broadcast with this action into the list, which the assertions
        // below read.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent)
            }
        }, IntentFilter("notify_or_reload_conversation"))

        receive(
            """{"notification_type":"display_notification","event_id":"E1","person_id":"P1",
               "data":{"message":{"title":"Anna","body":"Hello there"},"notification_app_script":{"path":"chats/open"},
               "handle_message_app_script":{"path":"chats/handle-new-message-from-push"}}}""",
        )

        assertTrue(PushTestSupport.waitUntil { received.isNotEmpty() })
        assertTrue(received[0].getStringExtra("message_info")!!.contains("Hello there"))
        // This is the first test's message plus handle_message_app_script, yet no notification may
        // be posted.
        assertTrue(shadowOf(PushTestSupport.notificationManager()).allNotifications.isEmpty())
    }
}
