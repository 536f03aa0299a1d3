/*
 * Forwards analytics events to a remote endpoint. handleEvent checks three things: the event
 * holder has an active event, the config supplies an endpoint, and the event is a trackable
 * PrireRoAnalyticsEvent. It then launches a coroutine on the injected scope and dispatcher. That
 * coroutine waits the event's jitter, builds the URL, converts the event to a map and hands it to
 * the sender. The return value only says whether a send was scheduled, not whether it succeeded.
 */
package o

import android.content.Context
import android.net.Uri
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnalyticsForwarder private constructor(
    private val attribute: CurrentEventHolder,
    private val sender: AnalyticsSender,
    private val objectMapper: ObjectMapper,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) : AnalyticsEventHandler {
    /**
     * Wires the dependencies from ServiceLocator and the shared mapper, and runs sends on
     * Dispatchers.IO.
     */
    constructor() : this(
        attribute = ServiceLocator.provideEventHolder(),
        sender = ServiceLocator.provideAnalyticsSender(),
        objectMapper = ObjectMapperFactory.getMapper(),
        scope = ServiceLocator.applicationScope,
        dispatcher = Dispatchers.IO
    )

    class JobTracker private constructor() : JobRegistry.Entry {
        constructor(job: Job) : this()
    }

    override fun isAvailable(context: Context): Boolean = true

    /**
     * Each failed precondition returns false before anything is launched.
     */
    override fun handleEvent(event: Event): Boolean {
        val config = ConfigHolder.current()
        val configNodeUrl = config.analyticsEndpoint

        if (attribute.activeEvent == null) {
            return false
        }

        if (configNodeUrl.isNullOrEmpty()) {
            // we do not have a node url!!
            return false
        }

        // we only care about 'Analytics' events
        if (event !is PrireRoAnalyticsEvent || event.doNotTrack) {
            return false
        }

        scope.launch(dispatcher) {
            delay(event.jitter)
            // The event's node URL is read again after the delay; the earlier null check does not
            // guard against it being cleared meanwhile, so the send is dropped in that case.
            val activeEvent = attribute.activeEvent ?: return@launch
            // The node URL and endpoint are joined as plain strings: node URL "A" and endpoint "B"
            // give "AB". The two query parameters are then appended to that.
            val url = activeEvent.nodeUrl + configNodeUrl
            val uri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("env", "native")
                .build()
            // The anonymous TypeReference keeps the generic type, so Jackson yields the event's
            // properties as a Map<String, Any>.
            val eventJson = objectMapper.convertValue(event, object : TypeReference<Map<String, Any>>() {})
            sender.send(uri.toString(), eventJson)
        }

        // True is returned while the launched send may still be pending or may later be dropped.
        return true
    }

    override fun isEnabled(): Boolean = true
}
