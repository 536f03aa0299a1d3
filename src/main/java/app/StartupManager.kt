package app

import android.app.Application

/** Sets up the app's services (the service locator) from the application's onCreate. */
class StartupManager private constructor() {

    fun init(application: Application) {
        ServiceLocator.init(application)
    }

    companion object {
        private val instance = StartupManager()

        @JvmStatic
        fun getInstance(): StartupManager = instance
    }
}
