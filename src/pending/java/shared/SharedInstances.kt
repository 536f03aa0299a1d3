/*
 * Lazily creates one SharedInstance, caches it in this object and returns the cached one on every
 * later call.
 */
package shared

import android.content.Context

object SharedInstances {
    private var provider: SharedInstanceFactory? = null

    private var cachedView: SharedInstance? = null

    @JvmStatic
    fun get(context: Context): SharedInstance = cachedView ?: createInstance(context)

    // Builds the shared instance once: configured provider first, then the application, then the default.
    private fun createInstance(context: Context): SharedInstance {
        synchronized(this) {
            // Checking again under the lock keeps two threads that both missed from building two
            // instances.
            cachedView?.let { return it }
            val view =
                provider?.newInstance()
                    ?: (context.applicationContext as? SharedInstanceFactory)?.newInstance()
                    ?: SharedInstance.create(context)
            // The provider is cleared after one use, since the cache serves every later call.
            provider = null
            cachedView = view
            return view
        }
    }
}
