/*
 * Opens PrireRoActivity, hands a freshly created FcmMessageService a data message whose only entry
 * is "events", then reads the activity navigator's current back-stack entry. The main looper is
 * drained after setup and again after delivery, before the back stack is read.
 */
package com.prirero.android.push

import androidx.navigation.fragment.FragmentNavigator
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.PrireRoActivity
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.testsupport.TestActivities
import o.FcmMessageService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A push without json_content carries "events", each run as an app function on the open screen (o.EventHandler). */
@RunWith(RobolectricTestRunner::class)
class PushEventsTest {

    @After
    fun tearDown() = TestActivities.destroyAll()

    @Test
    fun aPushsEventsRunAsAppFunctions() {
        val controller = TestActivities.setup(PrireRoActivity::class.java)
        ShadowLooper.idleMainLooper()

        Robolectric.setupService(FcmMessageService::class.java).onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("events", """["prirero://openeventslist?{\"source\":\"push\"}"]""").build())
        ShadowLooper.idleMainLooper()

        val entry = controller.get().navigator.currentBackStackEntry!!
        assertEquals(EventListFragment::class.java.name, (entry.destination as FragmentNavigator.Destination).className)
        // The JSON after "?" in the link becomes the destination's "params" argument, read back as
        // a serializable map.
        assertEquals(mapOf("source" to "push"), entry.arguments!!.getSerializable("params"))
    }
}
