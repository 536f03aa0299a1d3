/*
 * Exposes the service locator's context and its setup as static calls for Java code. appContext
 * reads the locator's context directly, so ensureInitialized has to run first.
 */
package o

import android.content.Context

/** Where ComponentManager registers its connectivity receiver: the application context. */
class BroadcastReceiverSystemInfoProvider {
    companion object {
        @JvmStatic
        fun appContext(): Context = common.ServiceLocator.context

        /** The service locator is set up (with the application) before its context or client is used. */
        @JvmStatic
        fun ensureInitialized() = common.ServiceLocator.initialize()
    }
}
