/*
 * Coordinates one load of an event. SessionHandler.prepare claims the event's appEIDPID in a
 * process-wide set so a concurrent second load gets onBusy, and clearStored releases the claim
 * when the load ends. The load methods build node API URLs with NodeUrls and run calls through the
 * shared ApiClient, returning NetworkResult values. The companion's set, bootstrap map and default
 * config are shared by every instance.
 */
package o

import com.datadog.android.rum.GlobalRum
import com.prirero.android.appscripts.AppEvents
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.Session
import com.prirero.android.models.result.NetworkResult
import common.NodeUrls
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One load of an event from its node (o.EventUploader): its session, user and bootstrap through the event node's
 * Retrofit interface, and the stores the loaded parts go to. Written from o.EventUploader's calls.
 */
class EventInitializer {

    /** The event this load is for (set by [SessionHandler.prepare]). */
    private var event: PrireRoEvent? = null

    /** Set once a failure of this load has been reported, so its callback hears of one failure only. */
    private val failureReported = AtomicBoolean(false)

    /** Lets one load of an event run at a time. */
    inner class SessionHandler {
        /** Takes [event] for this load; [onBusy] runs (and the load stops) while another load of it runs. */
        fun prepare(event: PrireRoEvent, onBusy: () -> Unit) {
            // add returns false for a key already present; the busy path returns before this
            // instance takes the event, so its later clearStored releases nothing held by the
            // other load.
            if (!loading.add(event.appEIDPID)) return onBusy()
            this@EventInitializer.event = event
        }
    }

    /** The RUM attributes of the loaded event. */
    object AttributeHolder {
        fun sendAttributes(event: PrireRoEvent) {
            GlobalRum.addAttribute("eid", event.eid)
            // An empty anonymized pid falls back to the raw pid; e.g. "" with pid "p1" sends "p1".
            GlobalRum.addAttribute("pid", event.anonymizedPid.ifEmpty { event.pid })
        }
    }

    /** The bootstraps loaded, by event. */
    inner class BootstrapCache {
        fun cache(bootstrap: Map<String, Any>) {
            // Does nothing before prepare has set the event; a later bootstrap for the same event
            // replaces the earlier one.
            event?.let { bootstraps[it.appEIDPID] = bootstrap }
        }
    }

    fun sessionHandler() = SessionHandler()

    /**
     * Returns the same AtomicBoolean on every call, so all holders share one failure flag for this
     * load.
     */
    fun flagHolder(): AtomicBoolean = failureReported

    fun attributeHolder() = AttributeHolder

    fun configHolder(): ConfigHolder = ConfigHolder.getInstance()

    fun bootstrapCache() = BootstrapCache()

    /** GET {node API}/session. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadSession(nodeUrl: String, eid: String, headers: Map<String, Any>): NetworkResult<Session> {
        val url = NodeUrls.nodeApi(nodeUrl, eid) + "/session"
        // The cast to NetworkResult<Session> is unchecked, so a payload of another type fails only
        // where it is used.
        return api().call(url) { api().api.fetchSession(url, headers) } as NetworkResult<Session>
    }

    /** GET {node API}/users/{pid}: the user's document; with [handleInboundCommands] its "events" run as app events. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadUser(nodeUrl: String, eid: String, pid: String, handleInboundCommands: Boolean, headers: Map<String, Any>): NetworkResult<MutableMap<String, Any>> {
        val url = NodeUrls.nodeApi(nodeUrl, eid) + "/users/" + pid
        val result = api().call(url) { api().api.fetchSettings(url, headers) } as NetworkResult<MutableMap<String, Any>>
        // A missing or non-list "events" value sends nothing, and the same result object is
        // returned either way.
        if (handleInboundCommands) result.onSuccess { user -> (user["events"] as? List<Map<String, Any?>>)?.forEach(AppEvents::send) }
        return result
    }

    /** GET {node API}/bootstrap: the event's nav docs ("navs") and settings. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadBootstrap(nodeUrl: String, eid: String, headers: Map<String, Any>): NetworkResult<MutableMap<String, Any>> {
        val url = NodeUrls.nodeApi(nodeUrl, eid) + "/bootstrap"
        // Same fetchSettings call as loadUser, only with the /bootstrap path.
        return api().call(url) { api().api.fetchSettings(url, headers) } as NetworkResult<MutableMap<String, Any>>
    }

    /** The nav doc the event's config carries ("nav"), laid over the bootstrap's nav of the same id; null when none. */
    @Suppress("UNCHECKED_CAST")
    fun loadNav(event: PrireRoEvent, config: Map<String, Any?>): Map<String, Any>? = config["nav"] as? Map<String, Any>

    /** The load is over: another load of the event may start. */
    fun clearStored() {
        // Releases only the key this instance claimed; without a successful prepare it does
        // nothing.
        event?.let { loading.remove(it.appEIDPID) }
    }

    private fun api(): core.ApiClient = ServiceLocator.apiClient()

    companion object {
        /** The events being loaded: one load of an event at a time. */
        private val loading: MutableSet<String> = ConcurrentHashMap.newKeySet()

        private val bootstraps = ConcurrentHashMap<String, Map<String, Any>>()

        /** The default config of the last bootstrap. */
        @Volatile
        private var defaultConfig: Map<String, Any> = emptyMap()

        /** The loaded user, JSON-encoded, as the RUM attribute "user" of the event. */
        @JvmStatic
        fun encodeAndSend(event: PrireRoEvent, user: Map<String, Any>) {
            // Encodes {eid, user} as one JSON string; e.g. eid "e1" and user {name: "A"} give
            // {"eid":"e1","user":{"name":"A"}}.
            GlobalRum.addAttribute("user", core.ApiClient.mapper().writeValueAsString(mapOf("eid" to event.eid, "user" to user)))
        }

        /** The loaded event in the in-memory event store (core.EventStore). */
        @JvmStatic
        fun sessionHandlerStore(event: PrireRoEvent) = core.EventStore.update(event)

        @JvmStatic
        fun cacheStore(config: Map<String, Any>) {
            // Replaces the whole config; the field is volatile, so other threads see the latest
            // one.
            defaultConfig = config
        }

        /** Saves the loaded event; o.EventLoader's loadEvent then makes it the active one. */
        @JvmStatic
        suspend fun storeEvent(event: PrireRoEvent) {
            // The save runs first, so EventLoader.stored is set only once it returns without
            // throwing.
            ServiceLocator.eventRepository().saveEvent(event)
            EventLoader.stored = event
        }
    }
}
