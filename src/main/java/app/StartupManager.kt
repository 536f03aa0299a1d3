/*
 * Runs the app's service setup from one shared instance: init starts the service locator on every
 * call, but the injection container only on the first call in the process. The injected flag lives
 * in the companion, so it stays set for every later call and every later application object.
 */
package app

import android.app.Application

/** Sets up the app's services (the service locator) from the application's onCreate. */
class StartupManager private constructor() {

    fun init(application: Application) {
        // Runs before the injection step on every call, with whichever application is passed.
        ServiceLocator.init(application)
        // The container is set up once per process, as the application's onCreate runs once (the JVM host makes an
        // application per test while the statics, the container's services among them, stay).
        if (!injected) {
            o.Injection.initInjection(application)
            injected = true
        }
    }

    companion object {
        private val instance = StartupManager()
        private var injected = false

        @JvmStatic
        fun getInstance(): StartupManager = instance
    }
}
