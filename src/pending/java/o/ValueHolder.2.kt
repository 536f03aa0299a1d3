/*
 * Declares a holder interface with a nested Slot carrying a mutable value, an optional TintMode
 * and a counter.
 */
package o

interface ValueHolder<V : Measurable> : BaseHolder<V> {
    class Slot {
        /** The current value of the slot. */
        @JvmField
        var value: Any? = null

        private var mode: TintMode? = null
        @JvmField
        var counter = 0

        /**
         * Seeds value with a fresh object, unlike the no-argument constructor, which leaves it
         * null.
         */
        internal constructor(mode: TintMode) {
            value = Any()
            this.mode = mode
            counter = 0
        }

        constructor()
    }
}
