/*
 * Resolves an image path: paths flagged absolute or starting with http(s) pass through; others
 * join the active event's node URL with exactly one slash.
 */
package common

import core.EventRepository

/** An image path as the event's node serves it: relative paths are resolved against the active event's node URL. */
object ImageUrlResolver {
    @JvmStatic
    fun resolve(url: String?, repository: EventRepository, absolute: Boolean): String {
        val path = url.orEmpty()
        if (absolute || path.startsWith("http://") || path.startsWith("https://")) return path
        return repository.event.nodeUrl.trimEnd('/') + "/" + path.trimStart('/')
    }
}
