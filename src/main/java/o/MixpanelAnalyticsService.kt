/*
 * Sends the app's analytic events to Mixpanel. track checks the runtime class of each Event and
 * hands it to a type-specific builder, which casts the event's property to the type it expects and
 * copies chosen fields into a JSONObject. Each builder then calls trackEvent, which adds the
 * shared keys (env, eid, an optional pid, and branding) and passes the result to sendToMixpanel
 * under the event's name. start must run first, because it stores the Context and sets the started
 * flag that sendToMixpanel checks. The token is worked out again on every send, so the client
 * instance can change between calls.
 */
package o

import android.content.Context
import android.text.TextUtils

import com.prirero.android.utils.analytics.events.AgendaFiltersEvent
import com.prirero.android.utils.analytics.events.AnalyticEvent
import com.prirero.android.utils.analytics.events.CustomEvent
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.FilterEvent
import com.prirero.android.utils.analytics.events.HomeEvent
import com.prirero.android.utils.analytics.events.LegalRequirementEvent
import com.prirero.android.utils.analytics.events.LoginEvent
import com.prirero.android.utils.analytics.events.NavEvent
import com.prirero.android.utils.analytics.events.OpenSourceEvent
import com.prirero.android.utils.analytics.events.OpenUrlEvent
import com.prirero.android.utils.analytics.events.PictureInPictureEvent
import com.prirero.android.utils.analytics.events.PinActivationEvent
import com.prirero.android.utils.analytics.events.SearchEvent
import com.prirero.android.utils.analytics.events.ShareDocumentEvent
import com.prirero.android.utils.analytics.events.UsageEvent
import com.prirero.android.utils.analytics.properties.LoginProperty
import com.prirero.android.utils.analytics.properties.NavProperty
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.AgendaFiltersEventProperty
import common.AppLogger
import common.FilterProperty
import common.LegalRequirementProperty
import o.PipProperty
import common.SearchProperty
import common.ShareDocumentProperty
import common.TimedProperty
import common.UrlProperty

import org.json.JSONException
import org.json.JSONObject

/**
 * @brief Interface between Mixpanel Analytic API and PrireRo client.
 *          This class is not thread safe.
 */
class MixpanelAnalyticsService : AnalyticsService {

    /**
     * Only start assigns this. sendToMixpanel reads it only after started is true, and start sets
     * that flag after assigning the context.
     */
    private lateinit var context: Context
    /**
     * Stays null until start finds a non-empty token. sendToMixpanel may replace it with a client
     * for the active event's token.
     */
    private var mixpanel: MixpanelAPI? = null
    /**
     * Becomes true after start gets a non-empty token and false again after stop. While it is
     * false, any event that reaches sendToMixpanel is dropped and reports false.
     */
    private var started = false
    /**
     * Supplies the build flavor that mixpanelToken uses to choose between the development token
     * and the event-based token.
     */
    private val systemInfo = BuildInfoProvider.instance

    /**
     * Returns true only when the token is non-empty and getInstance returned a client. With an
     * empty token, started stays false and mixpanel is left unchanged. The token is written to the
     * info log on each call.
     */
    override fun start(context: Context): Boolean {
        this.context = context
        val token = mixpanelToken()
        if (token.isNotEmpty()) {
            mixpanel = MixpanelAPI.getInstance(this.context, token, false)
            started = true
            AppLogger.info("set Mixpanel token with: %s", token)
            if (mixpanel != null) {
                AppLogger.info("Mixpanel service started")
                return true
            }
        }
        return false
    }

    /**
     * A flavor of "dev" or "testlio", in any letter case, gets the development token literal. Any
     * other flavor uses the active event's mixpanelToken, or the default token literal when there
     * is no active event or its token is null. An active event whose token is empty gives an empty
     * result, which start and sendToMixpanel treat as having no token.
     */
    private fun mixpanelToken(): String {
        return if (systemInfo.buildFlavor().equals("dev", ignoreCase = true) ||
            systemInfo.buildFlavor().equals("testlio", true)) {
            // Development token
            "YOUR_MIXPANEL_DEV_TOKEN"
        } else {
            val event = common.ServiceLocator.eventRepository().activeEvent
            // Default token when no event is loaded
            event?.mixpanelToken ?: "YOUR_MIXPANEL_TOKEN"
        }
    }

    /**
     * Flushes queued events and clears started only when a client exists, and returns false
     * otherwise. The client reference is kept, so a later start reuses or replaces it.
     */
    override fun stop(): Boolean {
        return if (mixpanel != null) {
            started = false
            mixpanel!!.flush()
            AppLogger.info("Mixpanel service stopped")
            true
        } else {
            false
        }
    }

    /**
     * The when takes the first branch that matches, so an event that is a subtype of more than one
     * listed class goes to the earlier branch. Event types not listed get only the shared keys. A
     * null event returns false without logging.
     */
    override fun track(event: Event?): Boolean {
        if (event != null) {
            when (event) {
                is UsageEvent -> {
                    return trackUsage(event)
                }
                is NavEvent -> {
                    return trackNav(event)
                }
                is HomeEvent -> {
                    return trackHome(event)
                }
                is LoginEvent -> {
                    return trackLogin(event)
                }
                is PinActivationEvent -> {
                    return trackPinActivation(event)
                }
                is ShareDocumentEvent -> {
                    return trackShareDocument(event)
                }
                is CustomEvent -> {
                    // The event's own customProperties object receives the shared keys in place,
                    // because trackEvent calls put on the same JSONObject.
                    return trackEvent(event, event.customProperties)
                }
                is FilterEvent -> {
                    return trackFilter(event)
                }
                is SearchEvent -> {
                    return trackSearch(event)
                }
                is OpenSourceEvent -> {
                    return trackOpenSource(event)
                }
                is LegalRequirementEvent -> {
                    return trackLegalRequirement(event)
                }
                is AgendaFiltersEvent -> {
                    return trackAgendaFilters(event)
                }
                is PictureInPictureEvent -> {
                    return trackPictureInPicture(event)
                }
                is OpenUrlEvent -> {
                    return trackOpenUrl(event)
                }
                else -> return trackEvent(event, JSONObject())
            }
        }
        return false
    }

    /**
     * Sends only the duration from a TimedProperty. The cast sits inside try, but only
     * JSONException is caught, so a property of another type throws ClassCastException to the
     * caller.
     */
    private fun trackUsage(event: UsageEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("duration", (event.property as TimedProperty).duration)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackUsageEvent propsJson exception: $e")
        }
        return false
    }

    /**
     * Returning true for a doNotTrack event lets callers treat a skip as success, even though
     * nothing is sent.
     */
    private fun trackNav(event: NavEvent): Boolean {
        // Ignore skip navigation event
        if ((event.property as NavProperty).doNotTrack) {
            return true // success
        }
        val propsJson = JSONObject()
        try {
            val property = event.property as NavProperty
            propsJson.put("duration", property.duration)
            propsJson.put("id", property.id)
            propsJson.put("document_id", property.documentId)
            propsJson.put("document_type", property.documentType)
            // The value comes from connectionMode but is sent under the key connection_status.
            propsJson.put("connection_status", property.connectionMode)
            // TextUtils.isEmpty is true for both null and "", so an empty dsType, asPath or url
            // leaves its key out of the payload instead of sending it blank.
            if (!TextUtils.isEmpty(property.dsType)) {
                propsJson.put("ds_type", property.dsType)
            }
            if (!TextUtils.isEmpty(property.asPath)) {
                propsJson.put("as_path", property.asPath)
            }
            if (!TextUtils.isEmpty(property.url)) {
                propsJson.put("request_url", property.url)
            }
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackNavEvent propsJson exception: $e")
        }
        return false
    }

    /**
     * Uses the same doNotTrack skip and the same five keys as trackNav, but never adds ds_type,
     * as_path or request_url.
     */
    private fun trackHome(event: HomeEvent): Boolean {
        // Ignore skip navigation event
        if ((event.property as NavProperty).doNotTrack) {
            return true // success
        }
        val propsJson = JSONObject()
        try {
            propsJson.put("duration", (event.property as NavProperty).duration)
            propsJson.put("id", (event.property as NavProperty).id)
            propsJson.put("document_id", (event.property as NavProperty).documentId)
            propsJson.put("document_type", (event.property as NavProperty).documentType)
            propsJson.put("connection_status", (event.property as NavProperty).connectionMode)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackNavEvent propsJson exception: $e")
        }
        return false
    }

    /**
     * error_code is added only when code is non-null, so an event without a code carries just type
     * and state.
     */
    private fun trackLogin(event: LoginEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("type", (event.property as LoginProperty).type.id)
            propsJson.put("state", (event.property as LoginProperty).state.value)
            if ((event.property as LoginProperty).code != null) {
                propsJson.put("error_code", (event.property as LoginProperty).code!!)
            }
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackActivationEvent propsJson exception: $e")
        }
        return false
    }

    /**
     * Builds the same keys as trackLogin from a LoginProperty; the name Mixpanel receives comes
     * from this event's eventName.
     */
    private fun trackPinActivation(event: PinActivationEvent): Boolean {
        val propsJson = JSONObject()
        try {
            val property = event.property as LoginProperty
            propsJson.put("type", property.type.id)
            propsJson.put("state", property.state.value)
            if ((event.property as LoginProperty).code != null) {
                propsJson.put("error_code", (event.property as LoginProperty).code!!)
            }
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error(e)
        }
        return false
    }

    /**
     * Sends only document_id, taken from a ShareDocumentProperty.
     */
    private fun trackShareDocument(event: ShareDocumentEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("document_id", (event.property as ShareDocumentProperty).documentId)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackSharedDocumentEvent propsJson exception: $e")
        }
        return false
    }

    /**
     * Copies isOldAgenda and appliedOrChanged from a FilterProperty under snake_case keys.
     */
    private fun trackFilter(event: FilterEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("is_old_agenda", (event.property as FilterProperty).isOldAgenda)
            propsJson.put("filters_applied_or_changed", (event.property as FilterProperty).appliedOrChanged)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackFilterEvent propsJson exception: $e")
        }
        return false
    }

    /**
     * Of the SearchProperty fields, only isOldAgenda is sent.
     */
    private fun trackSearch(event: SearchEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("is_old_agenda", (event.property as SearchProperty).isOldAgenda)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackSearchEvent propsJson exception: $e")
        }
        return false
    }

    /**
     * Skips doNotTrack events like trackNav does, but sends only duration, id and document_id.
     */
    private fun trackOpenSource(event: OpenSourceEvent): Boolean {
        // Ignore skip navigation event
        if ((event.property as NavProperty).doNotTrack) {
            return true // success
        }
        val propsJson = JSONObject()
        try {
            propsJson.put("duration", (event.property as NavProperty).duration)
            propsJson.put("id", (event.property as NavProperty).id)
            propsJson.put("document_id", (event.property as NavProperty).documentId)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackOpenSourceEvent propsJson exception: $e")
        }
        return false
    }

    private fun trackLegalRequirement(event: LegalRequirementEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("is_from_class", (event.property as LegalRequirementProperty).isFromClass)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackLegalRequirementEvent propsJson exception: $e")
        }
        return false
    }

    /**
     * filters and query are put exactly as given. JSONObject.put with a null value removes the
     * key, so a null query is left out of the payload.
     */
    private fun trackAgendaFilters(event: AgendaFiltersEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("list_id", (event.property as AgendaFiltersEventProperty).listId)
            propsJson.put("apply", (event.property as AgendaFiltersEventProperty).hasBeenApplied)
            propsJson.put("filters", (event.property as AgendaFiltersEventProperty).filters)
            propsJson.put("query", (event.property as AgendaFiltersEventProperty).query)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackAgendaFiltersEvent propsJson exception: $e")
        }
        return false
    }

    private fun trackPictureInPicture(event: PictureInPictureEvent): Boolean {
        val propsJson = JSONObject()
        try {
            val property = event.property as PipProperty
            propsJson.put("state", property.state.value)
            propsJson.put("duration", property.duration)
            // Extras are copied after state and duration, so an extra keyed "state" or "duration"
            // overwrites them. For example, an extra named duration with value 5 replaces the
            // property's duration. trackEvent later overwrites env, eid, pid and branding the same
            // way.
            val extras = property.analyticsParams
            if (extras != null) {
                for (key in extras.keys) {
                    propsJson.put(key, extras[key])
                }
            }

            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("trackPictureInPictureEvent propsJson exception: $e")
        }
        return false
    }

    /**
     * Sends the url from a UrlProperty. A JSONException is logged as the exception object, not as
     * a formatted message.
     */
    private fun trackOpenUrl(event: OpenUrlEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("url", (event.property as UrlProperty).url)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            AppLogger.error(e)
        }

        return false
    }

    /**
     * Every builder ends here. The shared keys are put after the type-specific ones, so on a key
     * clash the shared value is the one sent.
     */
    private fun trackEvent(event: AnalyticEvent, propsJson: JSONObject): Boolean {
        // Add the Default properties to all events
        try {
            propsJson.put("env", event.property.env())
            propsJson.put("eid", event.property.eid())

            // When there is no active event, analytics count as not anonymous and pid is sent.
            // When isAnonymousAnalytics is true, the pid key is left out entirely, not sent empty.
            val isAnonymousAnalytics = common.ServiceLocator.eventRepository().activeEvent?.isAnonymousAnalytics ?: false

            if (!isAnonymousAnalytics) {
                propsJson.put("pid", event.property.pid())
            }

            propsJson.put("branding", event.property.branding())
            return sendToMixpanel(event.eventName, propsJson)
        } catch (e: JSONException) {
            AppLogger.error("track propsJson exception: $e")
        }
        return false
    }

    /**
     * Checks started first, then works out the token again, so a change of active event takes
     * effect on the next send.
     */
    private fun sendToMixpanel(message: String, properties: JSONObject): Boolean {
        if (started) {
            val token = mixpanelToken()
            if (token.isNotEmpty()) {
                // A token other than the default one gets its own client
                if (!token.equals("YOUR_MIXPANEL_TOKEN", ignoreCase = true)) {
                    mixpanel = MixpanelAPI.getInstance(context, token, false)
                    AppLogger.info("set Mixpanel token with: %s", token)
                }
                mixpanel!!.track(message, properties)
                // The full property JSON, pid included when present, goes to the info log after
                // every send.
                AppLogger.info("trackWithMixpanelAPI - message: $message and properties: ${properties.toString()}")
                return true
            } else {
                // An empty token, such as an active event's empty mixpanelToken, logs an error and
                // returns false without sending.
                AppLogger.error(TAG, "Mixpanel token is empty, could not track!")
            }
        }
        return false
    }

    companion object {
        private const val TAG = "MixpanelAnalyticsService"
    }
}
