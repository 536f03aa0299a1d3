/*
 * Drives activation through the ActivationController view model, which is built from this
 * fragment's arguments and emits sync events that the fragment observes for the view's lifetime. A
 * completed load registers the event's nav doc with the navigation graph, then moves to the home
 * destination with that doc, and finally asks EventLockManager to show a lock or setup. An error
 * hides the spinner and shows the translated message with its code, and any other step clears the
 * message. While the view exists, a scheduled executor on the loading screen cycles sponsor
 * banners, and it is shut down with the view.
 */
package com.prirero.android.fragments.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import com.prirero.android.databinding.FragmentSyncBinding
import com.prirero.android.fragments.CoreFragment
import java.util.concurrent.TimeUnit
import o.LoadingScreenController
import o.SponsorBannerTask
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import com.bayer.ph.bayerspotme.R
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.SyncParams
import common.Translations
import o.ActivationController

/**
 * Activates an event by its code (the [ActivationController] view model) while it shows the progress; once the event
 * is loaded it opens the event's home nav doc (to_fragment_home) under the event's lock (EventLockManager), on failure it
 * shows the error.
 */
class SyncFragment : CoreFragment() {

    /**
     * The factory receives the arguments bundle, so the code and flags that navDirection put there
     * reach the view model; viewModels keeps one instance across configuration changes.
     */
    private val controller: ActivationController by viewModels { ActivationController.Factory(arguments) }

    private lateinit var message: TextView
    private lateinit var progress: ProgressBar
    /**
     * Set in onCreateView; onDestroyView reads loadingScreen, so the two methods must stay paired.
     */
    private lateinit var loadingScreen: LoadingScreenController

    /** The first commit's loading screen on its binding; its executor rotates the theme's sponsor banners. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSyncBinding.inflate(inflater, container, false)
        progress = binding.progressLoading
        message = binding.textLoading
        loadingScreen = LoadingScreenController(this, binding.root)
        // Runs at once and then every SPONSOR_SECONDS seconds, so banners change at 0 s, 3 s, 6 s
        // and so on; they come from the default theme's "instantiation_nav" section.
        loadingScreen.executor.scheduleAtFixedRate(SponsorBannerTask(loadingScreen,
            themeHelper.defaultTheme().getNav("instantiation_nav")), 0, SPONSOR_SECONDS, TimeUnit.SECONDS)
        return binding.root
    }

    override fun onDestroyView() {
        // shutdownNow interrupts a running banner task and drops pending runs; without it the
        // scheduled task would keep firing after the view is gone.
        loadingScreen.executor.shutdownNow()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observation is tied to the view lifecycle, so events stop reaching a view once it is
        // destroyed.
        controller.syncEvents().observe(viewLifecycleOwner) { event ->
            when (event) {
                is LoadingCompleteSync -> NavHostFragment.findNavController(this).apply { app.NavHelper.navigate(navigatorProvider, graph, event.navDoc) }.navigate(
                    R.id.to_fragment_home, bundleOf("nav_doc" to event.navDoc, "is_home" to true, "with_toolbar" to true)
                ).also { app.EventLockManager.showLockOrSetup(requireActivity().supportFragmentManager) }
                is ErrorSync -> {
                    // After an error the spinner stays hidden for the rest of this view's life;
                    // nothing in this method shows it again.
                    progress.visibility = View.GONE
                    // For example, a message key that translates to "Activation failed" with error
                    // code 404 shows "Activation failed (404)".
                    message.text = Translations.translate(event.messageKey) + " (" + event.errorCode + ")"
                }
                else -> message.text = ""
            }
        }
    }

    /** Navigation to the sync screen for one activation code. */
    private class ToSync(override val arguments: Bundle) : NavDirections {
        /**
         * The action must be reachable from the current destination in the graph; otherwise
         * NavController.navigate throws.
         */
        override val actionId: Int get() = R.id.to_fragment_sync
    }

    companion object {
        /** How long each sponsor banner shows before the next. */
        private const val SPONSOR_SECONDS = 3L
        const val ARG_ACTIVATION_CODE = "activation_code_arg"
        const val ARG_PAX_FIELD_LABEL = "pax_field_label_arg"
        const val ARG_PAX_FIELD_VALUE = "pax_field_value_arg"
        const val ARG_OPEN_FROM_LOGIN_SCREEN = "open_from_login_screen"

        /**
         * The directions to activate [code]; [params] says where the activation comes from (the event list,
         * an invitation); [extras] adds arguments such as the pax field.
         */
        @JvmStatic
        fun navDirection(code: String, params: SyncParams?, extras: Bundle?): NavDirections {
            // open_from_login_screen is the negation of opened-from-event-list and is true when
            // params is null, while is_invitation defaults to false; so params = null gives (code,
            // true, false).
            val arguments = bundleOf(
                ARG_ACTIVATION_CODE to code,
                ARG_OPEN_FROM_LOGIN_SCREEN to !(params?.isOpenedFromTheEventList() ?: false),
                "is_invitation" to (params?.isInvitation() ?: false),
            )
            // Extras are copied last, so an extra that uses one of the three keys above replaces
            // that entry.
            extras?.let { arguments.putAll(it) }
            return ToSync(arguments)
        }

        /**
         * These three aliases all return exactly what navDirection returns.
         */
        @JvmStatic fun actionToSync(code: String, params: SyncParams?, extras: Bundle?) = navDirection(code, params, extras)
        @JvmStatic fun createArgs(code: String, params: SyncParams?, extras: Bundle?) = navDirection(code, params, extras)
        @JvmStatic fun buildForActivation(code: String, params: SyncParams?, extras: Bundle?) = navDirection(code, params, extras)
    }
}
