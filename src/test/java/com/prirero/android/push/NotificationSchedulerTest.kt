package com.prirero.android.push

import android.app.job.JobScheduler
import android.content.Context
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListSupport
import com.prirero.android.services.job.PrireRoJobService
import com.prirero.android.testsupport.EventStart
import com.prirero.android.testsupport.StandInBackend
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import o.NotificationScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Local notifications of the active event become notification jobs (JOB_KIND 1) for PrireRoJobService; past ones are
 * skipped. Activating an event schedules those its node lists.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSchedulerTest {
    /**
     * A new backend per test, closed in tearDown after activities are destroyed and event list
     * support is cleared.
     */
    private val backend = StandInBackend.start()

    @After
    fun tearDown() {
        TestActivities.destroyAll()
        EventListSupport.clear()
        backend.close()
    }

    @Test
    fun futureNotificationIsScheduledAndPastOneSkipped() {
        val context = RuntimeEnvironment.getApplication()
        val event = PrireRoEvent("E1", "P1", "E1-P1", "ACT1", "token-1", nodeUrl = "http://127.0.0.1:1")
        // Saved and made active before scheduling, because the job extras take eid from the active
        // event.
        runBlocking {
            ServiceLocator.eventRepository().saveEvent(event)
            ServiceLocator.eventRepository().setActiveEvent(event)
        }
        // Timestamps are in seconds: now + 3600 is an hour ahead and now - 3600 an hour ago, so
        // only the first lies in the future.
        val now = System.currentTimeMillis() / 1000
        val future = mutableMapOf<String, Any?>("title" to "Keynote", "subtitle" to "Starts soon", "timestamp" to (now + 3600).toInt(), "urls" to listOf("prirero://opennav?nav_id=agenda"))
        val past = mutableMapOf<String, Any?>("title" to "Breakfast", "timestamp" to (now - 3600).toInt())

        // The input is a list of entries, each with a local_notification list; here one entry
        // holds both items.
        NotificationScheduler.instance.schedule(context, listOf(mapOf("local_notification" to listOf(future, past))))

        val jobs = (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
        // Only Keynote became a job; the past Breakfast was dropped.
        assertEquals(1, jobs.size)
        val job = jobs[0]
        assertEquals(PrireRoJobService::class.java.name, job.service.className)
        assertEquals(1, job.extras.getInt("JOB_KIND"))
        assertEquals("Keynote", job.extras.getString("title"))
        // eid is not in the notification map; it comes from the active event E1.
        assertEquals("E1", job.extras.getString("eid"))
        // The urls list is stored as a string array in the job extras.
        assertEquals(listOf("prirero://opennav?nav_id=agenda"), job.extras.getStringArray("urls")!!.toList())
    }

    @Test
    fun activatingAnEventSchedulesTheNotificationsItsNodeLists() {
        val at = System.currentTimeMillis() / 1000 + 3600
        // Two items one and two hours ahead, with delivery_mode schedule, so both should become
        // jobs.
        backend.seed("/api/v1/eid/E1/app-scripts/notifications/get-all-notifications", """{"response":[{"delivery_mode":"schedule",
            "local_notification":[{"title":"Keynote","timestamp":$at},{"title":"Lunch","timestamp":${at + 3600}}]}]}""")
        val scheduler = RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]}}""")
        // Scheduling follows activation asynchronously, so wait until both jobs exist.
        EventListSupport.waitFor { scheduler.allPendingJobs.size == 2 }

        // Sorted so the check does not depend on the order in which pending jobs are returned.
        assertEquals(listOf("Keynote", "Lunch"), scheduler.allPendingJobs.map { it.extras.getString("title") }.sorted())
    }

    @Test
    fun aScheduledNotificationKeepsItsStatusForTheJob() {
        val at = System.currentTimeMillis() / 1000 + 3600
        // Here local_notification is a single object rather than a list, and it still yields one
        // job.
        backend.seed("/api/v1/eid/E1/app-scripts/notifications/get-all-notifications", """{"response":[{"delivery_mode":"schedule",
            "local_notification":{"title":"Keynote","status":"cancelled","timestamp":$at}}]}""")
        val scheduler = RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        EventStart.activate(backend, """{"":{"_id":"nav_home","navtype":"enum_nav","title":"Home","elements":[]}}""")
        EventListSupport.waitFor { scheduler.allPendingJobs.size == 1 }

        // PrireRoJobService shows nothing for a "cancelled" status.
        assertEquals("cancelled", scheduler.allPendingJobs.single().extras.getString("status"))
    }
}
