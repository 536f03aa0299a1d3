package common

/** The property payload a timed analytics event starts with (TimedEvent, PendingEvent). */
open class TimedProperty : BaseProperty() {
    /** How long the timed thing lasted, in ms (the Mixpanel service's "duration"); nothing in the build times it yet. */
    var duration: Long = 0
}
