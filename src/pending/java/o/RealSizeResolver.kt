/*
 * Acts as a SizeResolver that always resolves to the fixed Size it was built with. Equality and
 * hash depend only on that size, so two resolvers holding equal sizes compare equal.
 */
package o

import coil.size.Size

class RealSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun resolve(): Size = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RealSizeResolver && size == other.size
    }

    override fun hashCode(): Int = size.hashCode()

    override fun toString(): String = "RealSizeResolver(size=$size)"
}
