/*
 * Accepts every activity for RUM tracking. The view name comes from the activity when it
 * implements ViewNameProvider, and is null otherwise.
 */
package o

import android.app.Activity
import com.datadog.android.rum.tracking.ComponentPredicate

/** Written from its caller (DatadogInitializer): every activity is a RUM view, under its own view name when it gives one. */
class ActivityViewPredicate : ComponentPredicate<Activity> {
    override fun accept(component: Activity): Boolean = true
    override fun getViewName(component: Activity): String? = (component as? ViewNameProvider)?.viewName
}
