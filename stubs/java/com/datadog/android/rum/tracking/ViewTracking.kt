package com.datadog.android.rum.tracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.datadog.android.rum.GlobalRum

/** Stand-in for the Datadog SDK's view tracking (see com.datadog.android.Datadog): only the members the app calls. */
interface ViewTrackingStrategy {
    fun register(context: Context)
}

/** Which components are tracked as RUM views, and under which name (null: the component's class name). */
interface ComponentPredicate<T> {
    fun accept(component: T): Boolean
    fun getViewName(component: T): String?
}

/** Tracks every support fragment under its class name. */
open class AcceptAllSupportFragments : ComponentPredicate<Fragment> {
    override fun accept(component: Fragment): Boolean = true
    override fun getViewName(component: Fragment): String? = component.javaClass.name
}

/**
 * Activities and support fragments accepted by their predicates are RUM views while resumed: started on the RUM
 * monitor when they resume, stopped when they pause.
 */
class MixedViewTrackingStrategy(
    private val trackExtras: Boolean,
    private val componentPredicate: ComponentPredicate<Activity>,
    private val supportFragmentComponentPredicate: ComponentPredicate<Fragment>,
) : ViewTrackingStrategy, Application.ActivityLifecycleCallbacks {

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (supportFragmentComponentPredicate.accept(f)) {
                GlobalRum.get().startView(f, supportFragmentComponentPredicate.getViewName(f) ?: f.javaClass.name, emptyMap())
            }
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            if (supportFragmentComponentPredicate.accept(f)) GlobalRum.get().stopView(f, emptyMap())
        }
    }

    override fun register(context: Context) {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
    }

    override fun onActivityResumed(activity: Activity) {
        if (componentPredicate.accept(activity)) {
            // trackExtras is ignored and no attributes are passed; the SDK's strategy adds the
            // activity's intent extras as view attributes when it is true.
            GlobalRum.get().startView(activity, componentPredicate.getViewName(activity) ?: activity.javaClass.name, emptyMap())
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (componentPredicate.accept(activity)) GlobalRum.get().stopView(activity, emptyMap())
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
