/*
 * Reads and writes the Datadog RUM global attributes, and gives EventRepository and the request
 * facade shortcuts to reach them.
 */
package o

import com.datadog.android.rum.GlobalRum
import core.EventRepository

/**
 * The monitoring session's attributes (the RUM attributes every event carries), as o.AttributeFetchCall and
 * o.AttributePostCall read and set them through `repository.currentSession()`. Written from its callers.
 */
class AttributeSession {
    fun fetchAttributes(): Map<String, Any> = GlobalRum.getAttributes()

    fun postAttribute(name: String, value: String) = GlobalRum.addAttribute(name, value)
}

/** The app's event repository, behind the request facade. */
val EventDataSource.repository: EventRepository get() = common.ServiceLocator.eventRepository()

/**
 * Makes a new AttributeSession on every call; it holds no state, so all of them share RUM's one
 * global attribute map.
 */
fun EventRepository.currentSession(): AttributeSession = AttributeSession()
