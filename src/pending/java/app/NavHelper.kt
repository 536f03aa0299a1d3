package app

import android.os.Bundle
import com.bayer.ph.bayerspotme.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.models.navdoc.NavDoc
import java.util.Arrays

class NavHelper(@JvmField val params: ChangeTracker) : Runnable {

    override fun run() {
        // The tracker lock is taken before the state lock; other code taking both should keep this
        // order to avoid deadlock.
        synchronized(params) {
            params.initialized = false
            val navHelper = params.state
            synchronized(navHelper) {
                // Every state flag is cleared and the state is marked dirty in one locked step, so
                // readers never see a partial reset.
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
            return BundleUtils.bundleOf(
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
        fun navigate(navContext: NavContext, navController: DestinationGraph, doc: NavDoc) {
            // Any existing home node is removed first, so re-navigating replaces the home
            // destination instead of adding a second node with the same id.
            navController.findNode(R.id.fragment_home, true)?.let { navController.remove(it) }

            navigateToFragment(navContext, navController, doc.navDirectionsType, R.id.fragment_home)
            // The start destination is set only after the home node has been added, so it always
            // points at a node present in the graph.
            navController.setStartDestination(R.id.fragment_home)
            NavOptions.Builder().apply {
                // Animation resources: enter and pop-enter share one, exit and pop-exit the other
                enterAnim = 2130772000
                exitAnim = 2130772001
                popEnterAnim = 2130772000
                popExitAnim = 2130772001
            }.build().let {
                // The home action carries no back navigation and marks the destination as home,
                // matching HomeDirections.
                val arguments = navArgs(doc, showNavBack = false, isHome = true)
                navController.putAction(R.id.to_fragment_home, EventListViewModel.DestinationAction(R.id.fragment_home, it, arguments))
            }
        }

        @JvmStatic
        fun navigateToFragment(navContext: NavContext,
                               navController: DestinationGraph,
                               navDirectionsType: NavDirectionsType,
                               fragmentId: Int) {

            val fragmentBuilder = NavActionUpdate.FragmentDestination(navContext)
            fragmentBuilder.fragmentId = fragmentId
            // No label is set; the destination is identified only by its id and route.
            fragmentBuilder.label = null
            navDirectionsType.destinationRoute.let {
                fragmentBuilder.route = it
            }

            navController.addDestination(fragmentBuilder)
        }
    }

    class HomeDirections(doc: NavDoc) : NavigationDirections {
        override val actionId = R.id.to_fragment_home
        override val arguments: Bundle = navArgs(doc, showNavBack = false, isHome = true)
    }

    class DocDirections(doc: NavDoc, isBeforeStart: Boolean, withToolbar: Boolean) : NavigationDirections {
        override val actionId = doc.navDirectionsType.destinationId
        /**
         * The toolbar argument is always passed as true; withToolbar is accepted but not
         * forwarded.
         */
        override val arguments = navArgs(doc, isBeforeStart, true)
    }
}
