/*
 * Supplies the constant 4 through Providers.Factory and nests Vector, a fixed-length float array
 * with a dot product.
 */
package app

class IntConstantFactory : Providers.Factory<Int> {
    override fun get(): Int {
        return 4
    }

    class Vector(
        size: Int
    ) {
        private val size: Int
        @JvmField
        val values: Array<Float>

        companion object {
            @JvmField
            val instance: IntConstantFactory = IntConstantFactory()
        }

        init {
            this.size = size
            // Every component starts at zero.
            values = Array(size) { 0.0f }
        }

        /**
         * Sums pairwise products over this vector's size, so other must be at least as long or
         * indexing throws; [1,2]·[3,4] gives 3+8=11.
         */
        fun dot(other: Vector): Float {
            var dot = 0.0f
            for (i in 0 until size) {
                dot += values[i] * other.values[i]
            }
            return dot
        }
    }
}
