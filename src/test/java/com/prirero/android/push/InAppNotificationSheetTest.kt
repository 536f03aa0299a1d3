package com.prirero.android.push

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.prirero.android.PrireRoActivity
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The node's showInAppNotification signal for the open event's person goes to o.InAppNotificationDispatcher,
 * and the launcher's in-app notification sheet shows its title and body (o.InAppNotificationBinder).
 */
@RunWith(RobolectricTestRunner::class)
class InAppNotificationSheetTest {
    /**
     * A new backend for each test, since JUnit creates a new instance per test method; tearDown
     * closes it.
     */
    private val backend = StandInBackend.start()

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        backend.close()
    }

    @Test
    fun aSignalsInAppNotificationShowsTheSheetAndATapRunsItsScript() {
        val controller = EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]}}""")
        // An app script's signal opens the event's signal socket, which registers the in-app notification type.
        controller.newIntent(Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
            .setAction("com.prirero.android.notification").putStringArrayListExtra("notification_urls",
                arrayListOf("prirero://signalhandler?{\"name\":\"sendSignal\",\"signal\":{\"type\":\"hello\"}}")))
        // P1 is the activated event's person; the wait makes sure the signal type is registered
        // before any payload is pushed.
        EventListSupport.waitFor { backend.signalRegistered("notifications/showInAppNotification/P1") }

        backend.signal("""{"type":"notifications/showInAppNotification/P1","notificationPayload":{"message":
            {"title":"Session moved","body":"Now in room B"},"backgroundColor":"#336699","action":{"path":"agenda"}}}""")
        // Looked up once, before it shows: the view is already in the tree, and only its parent's
        // visibility changes.
        val sheet = controller.get().findViewWithTagOrNull("inAppNotificationContainerTag")
        EventListSupport.waitFor { (sheet?.parent as View).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, (sheet!!.parent as View).visibility)
        assertEquals("Session moved", sheet.findViewWithTag<TextView>("inAppNotificationTitleTag").text.toString())
        assertEquals("Now in room B", sheet.findViewWithTag<TextView>("inAppNotificationSubtitleTag").text.toString())

        // A tap runs the notification's script (o/AppScriptClickListener).
        sheet.performClick()
        // The tap's request is asynchronous; the exact count then shows it ran once and not
        // repeatedly.
        EventListSupport.waitFor { backend.requestCount("/api/v1/eid/E1/app-scripts/agenda") > 0 }
        assertEquals(1, backend.requestCount("/api/v1/eid/E1/app-scripts/agenda"))
    }

    /**
     * Searches the whole window decor view, so it finds views outside the current fragment too;
     * returns null if no view has the tag.
     */
    private fun PrireRoActivity.findViewWithTagOrNull(tag: String): View? = window.decorView.findViewWithTag(tag)
}
