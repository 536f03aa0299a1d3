/*
 * Every accessor, Provider included, reads ServiceLocator.context on each call rather than caching
 * it, so all return whatever ServiceLocator holds at that moment.
 */
package core

import android.content.Context
import common.ServiceLocator

/** The application context, for code that has no other way to reach it. */
object AppContextHolder {

    class Provider {
        fun context(): Context = ServiceLocator.context
    }

    @JvmField
    val provider = Provider()

    @JvmStatic
    val appContext: Context get() = ServiceLocator.context

    @JvmStatic
    val context: Context get() = ServiceLocator.context
}
