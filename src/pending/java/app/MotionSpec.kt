/*
 * Declares timed blending and duration for Measurable values. The nested ThemeRunner applies each
 * stored theme through that theme's own host.
 */
package app

import java.util.LinkedHashSet

interface MotionSpec<V : Measurable> {
    fun blend(time: Long, initial: V, period: V, t: V): V

    fun valueAt(time: Long, initial: V, period: V, t: V): V

    fun pick(interval: V, pick: V, test: V): V

    fun duration(period: V, t: V, parallel: V): Long

    fun isEnabled(): Boolean

    class ThemeRunner : Runnable {
        @JvmField
        var themes: LinkedHashSet<ThemeEntry>? = null

        constructor(themes: LinkedHashSet<ThemeEntry>) {
            this.themes = themes
        }

        constructor()

        companion object {

            // blend evaluated at the full duration
            @JvmStatic
            fun <V : Measurable> wrap(schedulerHost: MotionSpec<V>, period: V, t: V, parallel: V): V {
                // duration is computed first and passed as the time argument to blend, together
                // with the same three values.
                return schedulerHost.blend(schedulerHost.duration(period, t, parallel), period, t, parallel)
            }
        }

        /**
         * themes must be set before this runs, since the !! throws on null. A LinkedHashSet
         * applies the themes in insertion order.
         */
        override fun run() {
            for (theme in themes!!) {
                theme.host().applyTheme(theme)
            }
        }
    }
}
