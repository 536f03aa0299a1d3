/*
 * A suspending source of a Size; create returns a FixedSizeImpact built from the given Size.
 */
package o

import coil.size.Size

interface LifecycleImpact {
    companion object {
        @JvmStatic
        fun create(size: Size): LifecycleImpact {
            return FixedSizeImpact(size) as LifecycleImpact
        }
    }

    suspend fun size(): Size
}
