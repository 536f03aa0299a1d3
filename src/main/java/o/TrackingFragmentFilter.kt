/*
 * Decides which fragments the Datadog RUM tracker accepts and what view names they report. Glide's
 * request-manager fragment, the nav host and the bottom-navigation fragment are refused, and every
 * other fragment is accepted.
 */
package o

import androidx.fragment.app.Fragment
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.datadog.android.rum.tracking.AcceptAllSupportFragments
import com.prirero.android.PrireRoNavHostFragment
import com.prirero.android.bottombar.BottomNavigationNavFragment

class TrackingFragmentFilter : AcceptAllSupportFragments() {
    override fun accept(component: Fragment): Boolean =
        component !is SupportRequestManagerFragment &&
                component !is PrireRoNavHostFragment &&
                component !is BottomNavigationNavFragment


    /**
     * A NamedFragment with a non-empty viewName reports that name. An empty name or any other
     * fragment falls back to the default, and the chosen name is logged.
     */
    override fun getViewName(component: Fragment) =
        (if (component is NamedFragment)
            component.takeIf { it.viewName.isNotEmpty() }?.viewName ?: super.getViewName(component)
        else super.getViewName(component))
            .also { DebugLogger.log("view name: $it") }
}
