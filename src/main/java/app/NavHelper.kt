/*
 * A Runnable that resets a change tracker, plus helpers that build navigation argument bundles and
 * wire a home fragment into a NavGraph. run clears the tracker's initialized flag and every entry
 * of its state's flags, then marks that state dirty. navigate removes any old home node, adds a
 * fragment destination for the doc's fragment class, makes it the start destination and registers
 * an animated action to it. The nested NavDirections classes pair action ids with bundles from the
 * same argument builder.
 */
package app

import android.os.Bundle
import com.bayer.ph.bayerspotme.R
import com.prirero.android.NavDirectionsType
import androidx.core.os.bundleOf
import androidx.navigation.NavAction
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.models.navdoc.NavDoc
import java.util.Arrays

class NavHelper(@JvmField val params: ChangeTracker) : Runnable {

    override fun run() {
        // Locks params and then its state, so both resets happen together; taking these two locks
        // in the opposite order elsewhere could deadlock.
        synchronized(params) {
            params.initialized = false
            val navHelper = params.state
            synchronized(navHelper) {
                Arrays.fill(navHelper.states, false)
                navHelper.dirty = true
            }
        }
    }

    companion object {

        // region Utils
        @JvmStatic
        fun navArgs(doc: NavDoc, isBeforeStart: Boolean = false, withToolbar: Boolean = true, showNavBack: Boolean = true, isHome: Boolean = false) : Bundle {
            return createArgs(doc, isBeforeStart, withToolbar, showNavBack, isHome)
        }

        private fun createArgs(doc: NavDoc, isBeforeStart: Boolean, withToolbar: Boolean, showNavBack: Boolean, isHome: Boolean): Bundle {
            // fullscreen comes from the doc rather than a parameter; for example navArgs(doc,
            // showNavBack = false, isHome = true) stores with_toolbar true, is_before_start false,
            // show_nav_back false and is_home true.
            return bundleOf(
                    "nav_doc" to doc,
                    "is_before_start" to isBeforeStart,
                    "with_toolbar" to withToolbar,
                    "fullscreen" to doc.isFullscreen,
                    "show_nav_back" to showNavBack,
                    "is_home" to isHome
            )
        }
        // endregion

        @JvmStatic
        fun navigate(navContext: NavigatorProvider, navController: NavGraph, doc: NavDoc) {
            // Removing the old node first means the home id refers only to the destination built
            // next from this doc.
            navController.findNode(R.id.fragment_home, true)?.let { navController.remove(it) }

            navigateToFragment(navContext, navController, doc.navDirectionsType, R.id.fragment_home)
            navController.setStartDestination(R.id.fragment_home)
            NavOptions.Builder().apply {
                // Animation resources: enter and pop-enter share one, exit and pop-exit the other
                setEnterAnim(R.anim.nav_enter)
                setExitAnim(R.anim.nav_exit)
                setPopEnterAnim(R.anim.nav_enter)
                setPopExitAnim(R.anim.nav_exit)
            }.build().let {
                // These become the action's default arguments, so navigating by to_fragment_home
                // alone opens home without back navigation.
                val arguments = navArgs(doc, showNavBack = false, isHome = true)
                navController.putAction(R.id.to_fragment_home, NavAction(R.id.fragment_home, it, arguments))
            }
        }

        @JvmStatic
        fun navigateToFragment(navContext: NavigatorProvider,
                               navController: NavGraph,
                               navDirectionsType: NavDirectionsType,
                               fragmentId: Int) {

            val fragmentBuilder = FragmentNavigator.Destination(navContext)
            fragmentBuilder.id = fragmentId
            fragmentBuilder.label = null
            navDirectionsType.fragmentName.let {
                fragmentBuilder.setClassName(it)
            }

            navController.addDestination(fragmentBuilder)
        }
    }

    class HomeDirections(doc: NavDoc) : NavDirections {
        override val actionId = R.id.to_fragment_home
        override val arguments: Bundle = navArgs(doc, showNavBack = false, isHome = true)
    }

    class DocDirections(doc: NavDoc, isBeforeStart: Boolean, withToolbar: Boolean) : NavDirections {
        /**
         * Each doc type supplies its own action id, while back navigation stays on and home stays
         * off by default.
         */
        override val actionId = doc.navDirectionsType.fragmentDestination
        /**
         * The toolbar argument is taken from withToolbar and forwarded as given.
         */
        override val arguments = navArgs(doc, isBeforeStart, withToolbar)
    }
}
