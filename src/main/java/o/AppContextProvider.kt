/*
 * Hands the container's factories the Android context held by common.ServiceLocator.
 */
package o

import android.content.Context

/** The application context for the container's factories (o.Injection, o.HttpCacheFactory): the service locator's. */
object AppContextProvider {
    @JvmStatic
    fun applicationContext(): Context = common.ServiceLocator.context
}
