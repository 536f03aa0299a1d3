/*
 * Builds the live-stream screen's composable content for a LiveStreamComposeFragment. It picks a
 * colour style from the contrast-mode helper and creates back, finish, picture-in-picture,
 * redirect and URL handlers bound to the fragment. It then hands them, with the fragment's view
 * model, to LiveStreamDefaults.Content inside a CompositionLocalProvider that supplies the style.
 * The same back handler is registered with the activity's back dispatcher and passed into the
 * content, so system back and in-screen back follow one path. It must run during composition while
 * the fragment is attached and has a view, since it reads requireActivity and viewLifecycleOwner.
 */
package com.prirero.android.ui.livestream

import android.app.PictureInPictureParams
import android.net.Uri
import android.util.Rational
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.bayer.ph.bayerspotme.R
import com.prirero.android.helpers.ContrastModeColor
import common.ServiceLocator
import o.BackPressedState
import o.LiveStreamDefaults
import o.PrireRoUri

internal class LiveStreamScreenContent(
    private val fragment: LiveStreamComposeFragment
) {

    @Composable
    operator fun invoke() {
        run {
            val contrastSettings = ServiceLocator.contrastModeHelper()
            // With a contrast appearance active, the style's first two lists become two foreground
            // colours plus a fixed light grey and two background colours, with Background1 as
            // primary and Foreground1 as onPrimary.
            val style = if (contrastSettings.hasAppearance()) {
                val helper = contrastSettings
                val foreground1 = helper.colorFor(ContrastModeColor.Foreground1)
                val foreground2 = helper.colorFor(ContrastModeColor.Foreground2)
                val background3 = helper.colorFor(ContrastModeColor.Background3)
                val background4 = helper.colorFor(ContrastModeColor.Background4)
                // Colors keep their ARGB value in the upper 32 bits.
                LiveStreamDefaults.defaultStyle().copy(
                    listOf(
                        Color(foreground1),
                        Color(foreground2),
                        Color(0xFFF3F3F3)
                    ),
                    listOf(
                        Color(background3),
                        Color(background4)
                    ),
                    primary = Color(contrastSettings.colorFor(ContrastModeColor.Background1)),
                    onPrimary = Color(foreground1)
                )
            } else {
                // Otherwise only primary and onPrimary change; Primary is looked up with the
                // default style's primary, converted to ARGB, as a second argument.
                LiveStreamDefaults.defaultStyle().copy(
                    primary = Color(contrastSettings.colorFor(ContrastModeColor.Primary, LiveStreamDefaults.defaultStyle().primary.toArgb())),
                    onPrimary = Color(contrastSettings.colorFor(ContrastModeColor.Background1))
                )
            }
            // BackPressedState.Saver lets the overlay flag survive activity recreation, so back
            // after a rotation still closes an open overlay first.
            val backState: BackPressedState = rememberSaveable(
                saver = BackPressedState.Saver
            ) { BackPressedState.create() }
            // Pops the fragment's navigation back stack and discards the Boolean that popBackStack
            // returns.
            val navigator: (() -> Unit)? = remember {
                { NavHostFragment.findNavController(fragment).popBackStack(); Unit }
            }
            // Does nothing when the fragment is no longer attached to an activity.
            val onFinish: () -> Unit = {
                fragment.activity?.finishAndRemoveTask()
            }
            // The aspect ratio is fixed at 16:9 whatever the stream's size.
            val enterPipMode: () -> Unit = {
                val pipActivity = fragment.activity
                pipActivity?.enterPictureInPictureMode(
                    PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build()
                )
            }
            // Back resolves in order: an open overlay is only closed; otherwise the stack is
            // popped, and when the view model disallows back the task is finished after the pop.
            val onBackPressed: () -> Unit = {
                if (backState.overlayVisible.value) {
                    backState.overlayVisible.value = false
                } else if (fragment.viewModel.isBackAllowed()) {
                    navigator?.invoke()
                } else {
                    navigator?.invoke()
                    onFinish()
                }
            }
            val dispatcher = fragment.requireActivity().onBackPressedDispatcher
            // Registering against the view lifecycle removes the callback once the fragment's view
            // is destroyed.
            val lifecycleOwner = fragment.viewLifecycleOwner
            // Remembers the back callback until the back handler changes.
            val backCallback = remember(onBackPressed) { { _: OnBackPressedCallback -> onBackPressed() } }
            // The callback is added once per handler, so recompositions don't stack callbacks.
            remember(backCallback) {
                // Passing true enables the callback at once, and the dispatcher tries the newest
                // enabled callback first, so it takes back presses ahead of older ones.
                dispatcher.addCallback(
                    lifecycleOwner,
                    true,
                    backCallback
                )
            }
            // Opens the custom-tab destination with the Uri stored under the key
            // ChromeCustomTabsNavigator.URI_KEY, with no nav options or extras.
            val onRedirect: (Uri) -> Unit = { uri ->
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.to_custom_tab,
                    bundleOf("ChromeCustomTabsNavigator.URI_KEY" to uri),
                    null,
                    null
                )
            }
            // Parses the URL as a PrireRoUri, converts it to an action and executes that action
            // against this fragment.
            val onPrireRoUrl: (String) -> Unit = { url ->
                PrireRoUri.parse(url).toFunction().execute(fragment)
            }
            // Content reads the style through this composition local, so the provider has to wrap
            // the Content call.
            CompositionLocalProvider(
                LiveStreamDefaults.contentModifier() provides style
            ) {
                LiveStreamDefaults.Content(
                    fragment.viewModel,
                    backState,
                    onBackPressed,
                    onFinish,
                    enterPipMode,
                    onRedirect,
                    onPrireRoUrl
                )
            }
        }
    }
}
