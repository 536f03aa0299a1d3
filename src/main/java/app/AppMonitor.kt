package app

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Watches the app process: keeps the application and logs when the app comes to the foreground or goes to the background. */
object AppMonitor {

    private var application: Application? = null

    private val observer = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            Logger.logInfo("AppMonitor", "foreground: " + application?.packageName)
        }

        override fun onStop(owner: LifecycleOwner) {
            Logger.logInfo("AppMonitor", "background: " + application?.packageName)
        }
    }

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    /** The observer to add to the process lifecycle. */
    @JvmStatic
    fun lifecycleObserver(): Any = observer
}
