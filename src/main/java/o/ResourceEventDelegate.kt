/*
 * An interface for a screen that releases what it holds when asked. The companion's static
 * collectResources lets Java callers forward the request to any delegate.
 */
package o

/**
 * Written here from its caller (the first commit's o.PipCloseRequestHandler, run for each picture-in-picture close
 * request of the live session): the screen that lets go of what it holds when asked, [collectResources].
 */
interface ResourceEventDelegate {
    fun collectResources()

    companion object {
        @JvmStatic
        fun collectResources(delegate: ResourceEventDelegate) = delegate.collectResources()
    }
}
