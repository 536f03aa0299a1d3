/*
 * Holds immutable layout settings, made of four optional paddings and four flags, built through
 * the nested mutable Draft. Callers set Draft's vars in any order and then call build, because the
 * constructor is internal and cannot be called from outside the module.
 */
package o

open class LayoutConfiguration internal constructor(
    val paddingStart: Int?,
    val paddingTop: Int?,
    val paddingEnd: Int?,
    val paddingBottom: Int?,
    val scrollable: Boolean,
    val zoomable: Boolean,
    val animated: Boolean,
    val dismissible: Boolean
) {
    open class Draft {
        var paddingStart: Int? = null
        var paddingTop: Int? = null
        var paddingEnd: Int? = null
        var paddingBottom: Int? = null
        var scrollable: Boolean = false
        var zoomable: Boolean = false
        var animated: Boolean = false
        /**
         * This is the only flag that defaults to true. The other three start false and every
         * padding starts null.
         */
        var dismissible: Boolean = true

        /** Builds the [LayoutConfiguration] instance from this builder. */
        fun build(): LayoutConfiguration {
            // Each call copies the current Draft values into a new instance, so later changes to
            // the Draft do not affect configurations already built.
            return LayoutConfiguration(
                paddingStart = paddingStart,
                paddingTop = paddingTop,
                paddingEnd = paddingEnd,
                paddingBottom = paddingBottom,
                scrollable = scrollable,
                zoomable = zoomable,
                animated = animated,
                dismissible = dismissible
            )
        }
    }
}
