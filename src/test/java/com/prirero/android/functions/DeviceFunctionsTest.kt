package com.prirero.android.functions

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.provider.CalendarContract
import android.provider.ContactsContract
import androidx.navigation.fragment.FragmentNavigator
import app.webSocketManager
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.testsupport.TestActivities
import com.prirero.android.utils.analytics.events.ExportContactEvent
import com.prirero.android.testsupport.StandInBackend
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import o.ConfigHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The device-side app functions (contacts, calendar, legal link, signals, activation), sent as prirero:// URLs to the open app. */
@RunWith(RobolectricTestRunner::class)
class DeviceFunctionsTest {

    private lateinit var backend: StandInBackend
    private lateinit var controller: ActivityController<PrireRoActivity>

    @Before
    fun setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        // Cleared before and after each test, so events stored by other tests don't change what
        // the app shows at start.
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

    /**
     * One idle of the main looper after newIntent lets the handling posted to the main thread
     * finish before the caller asserts.
     */
    private fun send(url: String) {
        controller.newIntent(Intent().setClassName(RuntimeEnvironment.getApplication(), PrireRoActivity.NOTIFICATION_TARGET)
            .setAction("com.prirero.android.notification")
            .putStringArrayListExtra("notification_urls", arrayListOf(url)))
        ShadowLooper.idleMainLooper()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees a different start, or
     * null when none is left.
     */
    private fun started(): Intent? = shadowOf(controller.get()).nextStartedActivity

    @Test
    fun addressBookHandsTheContactToTheContactsAppAndTracksIt() {
        send("prirero://nativeaddressbook?{\"fname\":\"Ada\",\"lname\":\"Lovelace\",\"email\":\"ada@example.org\"}")

        val intent = started()!!
        assertEquals(Intent.ACTION_INSERT, intent.action)
        // The first and last names are joined with one space into the contact's name.
        assertEquals("Ada Lovelace", intent.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("ada@example.org", intent.getStringExtra(ContactsContract.Intents.Insert.EMAIL))
        // Tracked events are read from the app-wide ConfigHolder, so any() is used rather than
        // assuming one entry.
        assertTrue(ConfigHolder.getInstance().trackedEvents().any { it is ExportContactEvent })
    }

    @Test
    fun calendarOpensOnlyWhenACalendarAppIsThere() {
        val url = "prirero://nativecalendar?{\"title\":\"Keynote\",\"start_date\":1000,\"end_date\":4600}"
        send(url)
        // With no activity able to handle a calendar insert, the function starts nothing.
        assertNull(started())

        val calendar = ComponentName("org.example.calendar", "org.example.calendar.Edit")
        shadowOf(controller.get().packageManager).apply {
            addActivityIfNotPresent(calendar)
            addIntentFilterForActivity(calendar, IntentFilter(Intent.ACTION_INSERT).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("content")
                addDataAuthority("com.android.calendar", null)
            })
        }
        send(url)
        val intent = started()!!
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        // start_date 1000 is expected as 1_000_000, so the value is multiplied by 1000 on its way
        // into the begin time.
        assertEquals(1_000_000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals("Keynote", intent.getStringExtra(CalendarContract.Events.TITLE))
    }

    @Test
    fun legalRequirementsOpenTheDocumentLink() {
        send("prirero://showlegalrequirements?{\"url\":\"https://legal.example.org/terms\"}")

        // The link opens in the app's policy viewer (PolicyFragment), see legalrequirements/PolicyViewerTest.
        assertEquals(com.bayer.ph.bayerspotme.R.id.fragment_policy, controller.get().navigator.currentDestination!!.id)
        // The link reaches the policy destination as its url_policy_arg argument.
        assertEquals("https://legal.example.org/terms", controller.get().navigator.currentBackStackEntry!!.arguments!!.getString("url_policy_arg"))
    }

    @Test
    fun signalHandlerAddsAndRemovesAReconnectedListener() {
        // Listeners are keyed by type followed by listenerId, "reconnected" plus "L1" giving
        // "reconnectedL1", and the entry's appScriptPath holds the listenerId.
        val events = ServiceLocator.webSocketManager().reconnectedEvents
        send("prirero://signalhandler?{\"name\":\"addEventListener\",\"type\":\"reconnected\",\"listenerId\":\"L1\"}")
        assertEquals("L1", events["reconnectedL1"]!!.appScriptPath)

        send("prirero://signalhandler?{\"name\":\"removeEventListener\",\"type\":\"reconnected\",\"listenerId\":\"L1\"}")
        // Removing with the same type and listenerId deletes that key.
        assertFalse(events.containsKey("reconnectedL1"))
    }

    @Test
    fun activateEventWithACodeOpensTheSync() {
        send("prirero://activateevent?{\"actcode\":\"NEWCODE\"}")

        // An activation code sends the app to the sync screen.
        val destination = controller.get().navigator.currentDestination as FragmentNavigator.Destination
        assertEquals(SyncFragment::class.java.name, destination.className)
    }
}
