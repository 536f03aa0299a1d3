package common

/** The property payload a timed analytics event starts with (TimedEvent, PendingEvent). */
open class TimedProperty : BaseProperty()
