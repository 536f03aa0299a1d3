/*
 * Returns false when there is no active event, no settings, no such key, or a value that is not a
 * Boolean.
 */
package core

import common.ServiceLocator

/** Whether times are shown in the event's time zone (event setting "use_event_timezone") rather than the device's. */
object EventTimeSettings {
    @JvmStatic
    fun useEventTimeZone(): Boolean =
        ServiceLocator.eventRepository().activeEvent?.eventSettings?.get("use_event_timezone") as? Boolean ?: false
}
