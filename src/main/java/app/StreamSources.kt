/*
 * resolve delegates to ImageUrlResolver with the flag false and the repository fetched from the
 * service locator on each call; it keeps no state of its own.
 */
package app

import common.ImageUrlResolver
import common.ServiceLocator

/**
 * A live stream's playable source for the URL a post or stream names (written from its caller, the first commit's
 * DirectExecutor.LiveStreamPlayer): an absolute URL as it is, a relative one on the active event's node.
 */
object StreamSources {
    @JvmStatic
    fun resolve(url: String): String = ImageUrlResolver.resolve(url, ServiceLocator.repository(), false)
}
