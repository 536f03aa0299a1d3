/*
 * Fetches notification records from an app script, keeps those whose delivery mode is "schedule",
 * and turns each into a one-shot JobScheduler job that starts PrireRoJobService at the
 * notification's timestamp. fetchAndSchedule runs only while an event is active and the feature
 * switch is on. It launches on the shared coroutine scope, cancels every job this app has
 * scheduled, then hands the list to schedule. schedule unwraps entries that hold one or more local
 * notifications, and scheduleOne validates each record, stamps the active event's ids, renders its
 * text and packs it into job extras.
 */
package o

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import com.prirero.android.api.FpType
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import com.prirero.android.utils.RenderValues
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.FeatureSwitch
import core.EventRepository

/**
 * NotificationScheduler is able to schedule notifications with the system using the [JobScheduler]
 */
class NotificationScheduler private constructor(
    private val eventHolder: EventRepository,
    private val scope: CoroutineScope,
    @JvmField val executor: AppScriptsExecutor,
    private val flags: FeatureSwitch
) {
    /**
     * Pulls every dependency from ServiceLocator; the companion's lazy instance is built through
     * this constructor.
     */
    constructor() : this(ServiceLocator.eventHolder(), ServiceLocator.scope, ServiceLocator.appScriptsExecutor(), flags = FeatureSwitch)

    /**
     * Job ids count up from 1 for each instance; scheduling with an id already in use replaces
     * that job in JobScheduler.
     */
    private var nextJobId: Int = 1
    @JvmField
    val notificationHelper: NotificationHelper = NotificationHelper.Holder.getInstance()

    /**
     * Fetches the notifications from the appscript
     * "notifications/get-all-notifications"
     * schedules valid notifications in the future with the JobService
     */
    fun fetchAndSchedule() {
        // With no active event or with the switch off, nothing is fetched and existing jobs are
        // left as they are.
        if (eventHolder.hasEvent() && flags.isEnabled()) {
            scope.launch {
                val list: List<Map<String, Any?>>? = executor.executeAppScriptFlow<List<Map<String, Any?>>>(
                    AppScriptInfo(
                        "notifications/get-all-notifications",
                        mapOf("includeFutureNotifications" to true),
                    ),
                ).firstOrNull()

                // firstOrNull gives null when the flow emits nothing, and in that case the jobs
                // scheduled earlier are not cancelled.
                if (list != null) {

                    val filtered = list.filter {
                        (it["delivery_mode"] == "schedule")
                    }

                    // On Samsung devices at most 400 jobs are scheduled
                    val jobMap = if (Build.MANUFACTURER.equals("samsung", true) && filtered.size > 400) {
                        // Keeps the first 400 in list order: for example, 450 scheduled records
                        // become 400 jobs and the last 50 are dropped.
                        filtered.subList(0, 400)
                    } else {
                        filtered
                    }

                    // Cancelling must come before scheduling, so the new set fully replaces the
                    // old one instead of adding to it.
                    cancelAll(ServiceLocator.context)
                    schedule(ServiceLocator.context, jobMap)
                }
            }
        }
    }

    fun schedule(context: Context, jobDataList: List<Map<String, Any?>>) {
        jobDataList.forEach { jobData ->
            if (jobData.containsKey(FpType.LocalNotification.value)) {
                val notifications = jobData[FpType.LocalNotification.value]
                // The entry holds either a single notification or a list of them
                @Suppress("UNCHECKED_CAST")
                val items = when (notifications) {
                    // A null value produces no jobs for this entry.
                    null -> Collections.emptyList<Any?>()
                    is List<*> -> notifications
                    else -> Collections.singletonList(notifications)
                } as List<MutableMap<String, Any?>>
                items.forEach {
                    scheduleOne(context, it)
                }
            } else {
                // Copied to a mutable map because scheduleOne writes eid, pid, title and subtitle
                // into it.
                scheduleOne(context, jobData.toMutableMap())
            }
        }
    }

    private fun scheduleOne(context: Context, jobData: MutableMap<String, Any?>) {
        val now = System.currentTimeMillis()

        val timestampSec = CouchTyper.toInteger(jobData["timestamp"])

        if (timestampSec == null) {
            logMessage("Unable to schedule notifications with no notify_date")
            return
        }

        // The timestamp is in seconds, so 90 becomes 90,000 ms.
        val timestamp = TimeUnit.SECONDS.toMillis(timestampSec.toInt().toLong())

        // A timestamp equal to now is still scheduled, with zero delay.
        if (now > timestamp) {
            logMessage("Notification expired or no information available, skipping ... ")
            return
        }

        // Checked again here because the event can end between the launch and this call.
        if (!ServiceLocator.eventHolder().hasEvent()) return
        val activeEvent: PrireRoEvent = ServiceLocator.eventHolder().event
        jobData["eid"] = activeEvent.eid
        jobData["pid"] = activeEvent.pid

        // Render templates
        val renderValues = RenderValues()
        if (jobData["title"] != null) {
            jobData["title"] = TemplateRenderer.render(jobData["title"] as String, renderValues)
        }

        // Falls back from subtitle to body to text, and the first non-null value is rendered and
        // stored under "subtitle".
        val subtitle = jobData["subtitle"] ?: jobData["body"] ?: jobData["text"]
        if (subtitle != null) {
            jobData["subtitle"] = TemplateRenderer.render(subtitle as String, renderValues)
        }

        val payload = PushPayload(jobData.toMap() as Map<String, Any>)

        // Example: a timestamp 300,000 ms ahead gives a minimum latency of 300,000 ms and a
        // deadline of 360,000 ms.
        val delay = timestamp - now
        val componentName = ComponentName(context, PrireRoJobService::class.java)

        val jobBuilder = JobInfo.Builder(nextJobId++, componentName)

        // The extras carry the payload to PrireRoJobService, and JOB_KIND tells the service that
        // this job is a notification.
        val extras = PersistableBundle().apply {
            putInt("status", 1)
            putString("status", payload.status)
            putString("eid", payload.eid)
            putString("pid", payload.pid)
            putString("title", payload.title)
            putString("subtitle", payload.body)

            putInt("sound", 1)
            putInt("vibrate", 1)
            putInt("led", 1)

            putStringArray("urls", payload.urls)
            // The timestamp key is written only when the payload has one.
            if (payload.timestamp != null) {
                putInt("timestamp", payload.timestamp.toInt())
            }
            putInt("JOB_KIND", JobKindType.NOTIFICATION.code)
        }

        val jobInfo = jobBuilder
            .setExtras(extras)
            .setMinimumLatency(delay)
            .setOverrideDeadline(delay + 60000L) // deadline one minute after the minimum latency
            .build()

        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        scheduler.schedule(jobInfo)
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent callers get the same single
         * instance.
         */
        private val lazyInstance: Lazy<NotificationScheduler> = lazy { NotificationScheduler() }

        @JvmStatic
        val instance: NotificationScheduler
            get() = lazyInstance.value

        @JvmStatic
        fun cancelAll(context: Context) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            scheduler.cancelAll()
        }

        @JvmStatic
        fun logMessage(message: String) {
            AppLogger.log(message)
        }
    }
}
