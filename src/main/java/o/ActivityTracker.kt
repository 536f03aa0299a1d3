/*
 * Singleton that, on first access, registers lifecycle callbacks on the application and reacts
 * only to PrireRoActivity instances. When such an activity stops or saves its state, the callbacks
 * call flushStopped. When one is destroyed, they call flushDestroyed and then empty pending. The
 * object also gives a one-shot pre-draw hook that reports a view's height, the package name, and a
 * feature flag read once at initialization.
 */
package o

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentManager
import com.prirero.android.PrireRoActivity
import app.FeatureSwitch
import app.MainApplication
import common.ErrorReporter
import java.util.LinkedList

object ActivityTracker {

    private const val TAG = "CouchTyper"

    /**
     * Emptied when a PrireRoActivity is destroyed and by clearPending.
     */
    val pending = LinkedList<Any>()
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this is set
     * before the init block registers callbacks on it.
     */
    private val application: MainApplication = MainApplication.getInstance()
    /**
     * Read once when the object initializes, so later changes to the switch are not seen by
     * isSessionStarted.
     */
    private val sessionStarted = FeatureSwitch.isEnabled()

    init {
        // An object's init runs once, so the callbacks are registered only once for the
        // application.
        application.registerActivityLifecycleCallbacks(object : DefaultActivityCallbacks() {
            override fun onActivityDestroyed(activity: Activity) {
                if (activity is PrireRoActivity) {
                    // Flushing comes before clearing, so flushDestroyed still sees the pending
                    // entries.
                    flushDestroyed()
                    pending.clear()
                }
            }


            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                if (activity is PrireRoActivity) {
                    flushStopped()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity is PrireRoActivity) {
                    flushStopped()
                }
            }
        })
    }

    /**
     * Removes each element through the iterator until the list is empty; any exception is passed
     * to ErrorReporter instead of being thrown to the caller.
     */
    fun clearPending(fragmentManager: FragmentManager) {
        try {
            val iterator = pending.iterator()

            while (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    fun flushStopped() {}
    fun flushDestroyed() {}

    fun packageName(): String = application.packageName

    abstract class DefaultActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) { }
        override fun onActivityResumed(activity: Activity) { }
        override fun onActivityPaused(activity: Activity) { }
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    interface HeightCallback {
        fun onHeight(height: Int)
    }

    /**
     * With a null view the action never runs and only a log line is written; otherwise the action
     * runs once, on the view's next pre-draw, when its measured height is known.
     */
    fun runAfterLayout(view: View?, action: HeightCallback) {
        if (view == null) {
            InternalLogger.log(TAG, "Unable to perform action after view creation since it's null")
        } else {
            view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val height = view.height
                    // The listener removes itself before calling the action, so later frames do
                    // not fire the action again.
                    view.viewTreeObserver.removeOnPreDrawListener(this)
                    action.onHeight(height)
                    // Returning false cancels the current draw pass, so the view is drawn on the
                    // next pass.
                    return false
                }
            })
        }
    }

    fun isSessionStarted() = sessionStarted

    fun version() = "2.14.1+1"
}
