package shared

import kotlinx.coroutines.flow.MutableSharedFlow

/** One in-app notification posted by an app function: its name and data. */
data class InAppNotificationEvent(val name: String, val data: Map<String, Any>)

/** The in-app notification bus: "postnotification" emits on it; the screens that show in-app notices collect [Bus.events]. */
object InAppNotifications {

    class Bus {
        val events = MutableSharedFlow<InAppNotificationEvent>(extraBufferCapacity = 16)
    }

    private val bus = Bus()

    @JvmStatic
    fun bus(): Bus = bus
}
