/*
 * Sealed type whose subclasses supply an ensureList and a Drawable. Its nested Metadata holds a
 * Coil memory cache key, a sampled flag, a Coil DataSource and a placeholder-key flag, and is
 * compared by value. Only dataSource and the placeholder flag are public.
 */
package o

import android.graphics.drawable.Drawable

import coil.decode.DataSource
import coil.memory.MemoryCache

public sealed class getListAdapter {

    public abstract fun RemoteActionCompatParcelizer(): ensureList

    public abstract fun read(): Drawable

    public class Metadata(
        private val memoryCacheKey: MemoryCache.Key?,
        private val isSampled: Boolean,
        public val dataSource: DataSource,
        public val isPlaceholderMemoryCacheKeyPresent: Boolean
    ) {

        /**
         * Two Metadata are equal only when all four fields match. Keys are compared with their own
         * equals, and two null keys count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Metadata) return false

            if (memoryCacheKey != other.memoryCacheKey) return false
            if (isSampled != other.isSampled) return false
            if (dataSource != other.dataSource) return false
            if (isPlaceholderMemoryCacheKeyPresent != other.isPlaceholderMemoryCacheKeyPresent) return false

            return true
        }

        /**
         * Combines the same four fields with multiplier 31. A null key counts as 0 and each
         * boolean as 1 or 0, so equal instances hash alike.
         */
        override fun hashCode(): Int {
            var result = memoryCacheKey?.hashCode() ?: 0
            result = 31 * result + (if (isSampled) 1 else 0)
            result = 31 * result + dataSource.hashCode()
            result = 31 * result + (if (isPlaceholderMemoryCacheKeyPresent) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Metadata(" +
                "memoryCacheKey=$memoryCacheKey, " +
                "isSampled=$isSampled, " +
                "dataSource=$dataSource, " +
                "isPlaceholderMemoryCacheKeyPresent=$isPlaceholderMemoryCacheKeyPresent)"
        }
    }
}
