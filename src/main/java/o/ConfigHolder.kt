/*
 * Collects analytics events through one shared instance. track drops everything while the
 * companion's disabled flag is set. Otherwise it records the event and logs its name, and for
 * Event instances passes it to each enabled and available handler, and to Mixpanel when it carries
 * a property. Timed events wait in pendingEvents after startEvent and reach track only when flush
 * drains them. The two lists are each guarded by their own monitor, and the other mutable fields
 * are volatile.
 */
package o

import com.prirero.android.utils.analytics.events.AnalyticEvent
import common.AppLogger

/**
 * The analytics tracker: takes the app's analytics events, unless tracking is switched off, and keeps the ones
 * tracked since start for the forwarders.
 */
class ConfigHolder private constructor() {

    /**
     * Accepted events are appended here and never removed in this code. Every access holds this
     * list's monitor, and trackedEvents hands out copies so readers can iterate freely.
     */
    private val tracked = ArrayList<AnalyticEvent>()

    /** The open event's analytics endpoint (its bootstrap's "analytics_endpoint"), set when the event becomes active. */
    @Volatile
    var analyticsEndpoint: String? = null

    /** An id made anew with each bootstrap of an event (o.EventUploader). */
    @Volatile
    var uuid: String? = null

    /** The handlers each tracked event goes on to: the event node's forwarder. */
    private val handlers: List<AnalyticsEventHandler> by lazy { listOf(AnalyticsForwarder()) }

    /** The Mixpanel service, while the active event has a Mixpanel token (started then; null otherwise). */
    @Volatile
    private var mixpanel: MixpanelAnalyticsService? = null

    /**
     * Read by the live stream's repository (o.DefaultLiveStreamRepository.reset) before it stops watching, which it
     * does while this is null or empty; nothing sets it yet.
     */
    @Volatile
    var value: String? = null

    /**
     * The text o.LiveStreamController.loadText loads (o.DispatchByText shows the rating at once while one is held); kept
     * apart from [value], which the first commit reads under another name.
     */
    @Volatile
    var text: String? = null

    /**
     * Returns before recording or logging while disabled is set. Events that are not Event
     * instances are only recorded and logged; they reach no handler and never Mixpanel.
     */
    fun track(event: AnalyticEvent) {
        if (disabled) return
        synchronized(tracked) { tracked.add(event) }
        AppLogger.logDebug("analytics", event.eventName)
        if (event is com.prirero.android.utils.analytics.events.Event) {
            // handlers is built on the first Event tracked. Each handler's isEnabled and
            // isAvailable are asked again for every event, so a handler turned off later stops
            // receiving events without being removed.
            handlers.filter { it.isEnabled() && it.isAvailable(common.ServiceLocator.context) }.forEach { it.handleEvent(event) }
            // Mixpanel reads each event's property; the node's events (PrireRoAnalyticsEvent) carry none.
            if (event.property != null) mixpanel?.track(event)
        }
    }

    /** Starts the Mixpanel service when the event made active has a Mixpanel token, stops it when it has none. */
    fun updateMixpanel(hasToken: Boolean) {
        // A true call while a service runs does nothing, so repeated true calls never start a
        // second service. takeIf leaves mixpanel null when start returns false, so the next true
        // call tries again.
        if (hasToken && mixpanel == null) {
            mixpanel = MixpanelAnalyticsService().takeIf { it.start(common.ServiceLocator.context) }
        } else if (!hasToken) {
            mixpanel?.stop()
            mixpanel = null
        }
    }

    /** Timed events started and not yet tracked (ComponentManager starts the usage event): [flush] tracks them. */
    val pendingEvents = ArrayList<AnalyticEvent>()

    /** The timed event started last. */
    @Volatile
    var currentEvent: AnalyticEvent? = null

    /**
     * This only queues; nothing is tracked until flush. Starting the same event twice queues it
     * twice, so it is tracked twice.
     */
    fun startEvent(event: AnalyticEvent) {
        currentEvent = event
        synchronized(pendingEvents) { pendingEvents.add(event) }
    }

    /** Tracks the pending events (ComponentManager, when the app goes to the background). */
    fun flush() {
        // Copying and clearing happen in one locked step, so events started while tracking runs
        // wait for the next flush, and track runs without holding the queue lock.
        val events = synchronized(pendingEvents) { ArrayList(pendingEvents).also { pendingEvents.clear() } }
        // track still honours disabled, so events flushed while tracking is off are dropped for
        // good rather than requeued.
        events.forEach { track(it) }
    }

    /** The name app.PdfPresenter tracks under. */
    fun send(event: AnalyticEvent) = track(event)

    /** The name o.SendWaitingEventAfterDelay tracks under. */
    fun write(event: AnalyticEvent) = track(event)

    fun trackedEvents(): List<AnalyticEvent> = synchronized(tracked) { ArrayList(tracked) }

    /**
     * Made on first read of this single instance, so the whole process shares one session id.
     */
    private val sessionId: String by lazy { java.util.UUID.randomUUID().toString() }

    /** The analytics session id of this app run (PrireRoAnalyticsEvent's session_id), made on first use. */
    fun createSessionId(): String = sessionId

    /**
     * Tracks the opening of a [type] ("NavDoc", ...) by its [id] (OpenNavFunction), unless tracking is off: a nav doc
     * the open event holds is the node's screen view (NewNavEvent, which the forwarder sends on).
     */
    fun trackOpen(type: String, id: String) {
        if (disabled) return
        // Only the type "NavDoc" consults the config. For any other type, or an id with no nav
        // doc, a generic "open" Event is tracked: trackOpen("Page", "p1") tracks Event("open")
        // with type Page and id p1.
        val navDoc = if (type == "NavDoc") PrireRoKoinHelper.config.navs[id] else null
        track(if (navDoc != null) com.prirero.android.utils.analytics.events.NewNavEvent(
            com.prirero.android.utils.ObjectMapperFactory.getMapper().convertValue(navDoc, com.prirero.android.models.navdoc.NavDoc::class.java))
        else com.prirero.android.utils.analytics.events.Event("open", OpenProperty(type, id)))
    }

    /** The opened thing's type and id. */
    private class OpenProperty(type: String, id: String) : common.BaseProperty() {
        init {
            put("type", type)
            put("id", id)
        }
    }

    companion object {
        private val instance = ConfigHolder()

        /** Set to switch analytics off. */
        @JvmStatic
        var disabled = false

        @JvmStatic fun getInstance(): ConfigHolder = instance
        @JvmStatic fun current(): ConfigHolder = instance
        @JvmStatic fun instance(): ConfigHolder = instance

        /** Every event kind is tracked. */
        @JvmStatic fun shouldLog(event: AnalyticEvent): Boolean = true
        /**
         * Like shouldLog, these ignore their argument, so no kind of event is ever filtered out by
         * them.
         */
        @JvmStatic fun shouldTrack(event: AnalyticEvent): Boolean = true
        @JvmStatic fun isEnabled(event: AnalyticEvent): Boolean = true
        @JvmStatic fun isTrackable(event: AnalyticEvent): Boolean = true

        @JvmStatic fun isEventAllowed(event: AnalyticEvent): Boolean = true
        @JvmStatic fun canTrack(event: AnalyticEvent): Boolean = true
        /**
         * These five all read disabled, so setting it flips every one of them at once.
         */
        @JvmStatic fun isPaused(): Boolean = disabled
        @JvmStatic fun isDisabled(): Boolean = disabled
        @JvmStatic fun isOptedOut(): Boolean = disabled
        @JvmStatic fun isMuted(): Boolean = disabled
        @JvmStatic fun isTrackingDisabled(): Boolean = disabled
        @JvmStatic fun getAnalytics(): ConfigHolder = instance

        /** Whether analytics runs outside any event (no active event, e.g. on the landing): such visits aren't tracked. */
        @JvmStatic fun isGlobalSession(): Boolean = !common.ServiceLocator.eventRepository().hasActiveEvent()

        /** Whether the app runs in Firebase Test Lab's crawler (system setting firebase.test.lab): its visits are not tracked. */
        @JvmStatic val isInCrawler: Boolean
            get() = "true" == android.provider.Settings.System.getString(common.ServiceLocator.context.contentResolver, "firebase.test.lab")
    }
}
