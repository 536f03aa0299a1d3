/*
 * Holds a picture-in-picture analytics record with its duration, state and optional params. It
 * nests a lookup that checks two caches in turn and reports each hit to a listener.
 */
package o

import coil.memory.MemoryCache
import common.BaseProperty
import com.prirero.android.utils.analytics.events.PictureInPictureEvent

data class PipProperty(
    val duration: Long,
    val state: PictureInPictureEvent.State,
    val analyticsParams: Map<String, Any>?
) : BaseProperty() {

    /**
     * Looks a key up in the primary cache, then in the secondary one, and reports a hit to [listener].
     */
    class MemoryCacheLookup private constructor() {
        private lateinit var listener: CacheHitListener
        private lateinit var primaryCache: PrimaryCache
        private lateinit var secondaryCache: SecondaryCache

        constructor(
            listener: CacheHitListener,
            primaryCache: PrimaryCache,
            secondaryCache: SecondaryCache
        ) : this() {
            this.listener = listener
            this.primaryCache = primaryCache
            this.secondaryCache = secondaryCache
        }

        /**
         * A null key returns null without touching either cache. The secondary cache is asked only
         * when the primary one returns null. Whichever entry is found has its content passed to
         * listener once, and the entry itself is returned.
         */
        fun get(key: MemoryCache.Key?) = if (key == null) {
            null
        } else {
            (primaryCache.get(key) ?: secondaryCache.get(key))?.also { listener.onHit(it.content()) }
        }
    }
}
