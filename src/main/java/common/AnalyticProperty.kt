/*
 * Analytics payloads: BaseProperty keeps named values in a map, and the setters and subclasses
 * write through put. Jackson's JsonAnyGetter on values writes each entry as a top-level field when
 * the payload is serialised. env, eid and pid read the event repository's active event on every
 * call, so they follow whichever event is active at send time.
 */
package common

import com.fasterxml.jackson.annotation.JsonAnyGetter

/** The payload of an analytics event: named values, serialised flat beside the event name. */
interface AnalyticProperty {
    fun values(): Map<String, Any?>

    // The values the activation event sets.
    fun setActivationScreenType(activationScreenType: String?)
    fun setActivationMethod(activationMethod: String?)
    fun setStatus(status: String?)

    // The default values every Mixpanel event carries: the active event's stage, eid and pid, and the app's brand.
    fun env(): String
    fun eid(): String
    fun pid(): String
    fun branding(): String
}

/** A property payload holding its values in a map. */
open class BaseProperty : AnalyticProperty {
    /**
     * Insertion-ordered, so keys serialise in first-put order. Putting a key again replaces its
     * value in place, and null values stay in the map.
     */
    private val values = LinkedHashMap<String, Any?>()

    protected fun put(name: String, value: Any?) {
        values[name] = value
    }

    @JsonAnyGetter
    override fun values(): Map<String, Any?> = values

    override fun setActivationScreenType(activationScreenType: String?) = put("activation_screen_type", activationScreenType)
    override fun setActivationMethod(activationMethod: String?) = put("activation_method", activationMethod)
    override fun setStatus(status: String?) = put("status", status)

    /**
     * With no active event, env, eid and pid give an empty string rather than null.
     */
    override fun env(): String = ServiceLocator.eventRepository().activeEvent?.stage ?: ""
    override fun eid(): String = ServiceLocator.eventRepository().activeEvent?.eid ?: ""
    override fun pid(): String = ServiceLocator.eventRepository().activeEvent?.pid ?: ""
    override fun branding(): String = o.appBrand()
}

/** Base of the typed analytics properties. */
open class AnalyticsProperty : BaseProperty()

/** Which class asked for the legal requirements. */
class LegalRequirementProperty : AnalyticsProperty() {
    fun setFromClass(fromClass: String) = put("from_class", fromClass)
    val isFromClass: String? get() = values()["from_class"] as String?
}
