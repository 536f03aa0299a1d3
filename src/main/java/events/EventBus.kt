/*
 * EventBus declares no fields or methods of its own; a Subscription holds one Handler, exposed to
 * Java as a field.
 */
package events

/** A subscription list of event handlers; ContrastModeHelper.Task hands one event to a subscription's handler. */
class EventBus {

    /** One registered handler. */
    class Subscription(@JvmField val handler: Handler)

    /** Receives an event id and its payload. */
    fun interface Handler {
        fun dispatch(id: Int, payload: Any?)
    }
}
