package com.prirero.android.ui.livestream

import android.app.PictureInPictureParams
import android.net.Uri
import android.util.Rational
import androidx.navigation.fragment.NavHostFragment
import com.bayer.ph.bayerspotme.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.utils.RenderValues
import kotlin.jvm.internal.Lambda
import o.ActionRemember
import o.BackPressedCallback
import o.BackPressedState
import o.ColorValue
import o.ComposeFragmentUtils
import o.Composer
import o.ContentProvider
import o.ContrastLocals
import o.ContrastModeProvider
import o.DefaultInstanceFactory
import o.LiveStreamDefaults
import o.MutableListState
import o.PipCapableActivity
import o.SaveableState
import o.SizedModifier
import o.UrlRouting

/**
 * Top-level composable for the live stream screen. It builds the style, the back handling and the
 * navigation callbacks, then hands them all to the shared content.
 */
internal class LiveStreamScreenContent(
    private val fragment: LiveStreamComposeFragment
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing relevant changed since the last composition: skip this group.
        if ((changed and 11) xor 2 == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val contrastSettings = composer.consume(ContrastLocals.localSettings())
            // High-contrast mode replaces the default text and surface colors with the helper's
            // palette. Otherwise only the accent and background change.
            val style = if (contrastSettings.isHighContrast()) {
                val helper = ContrastModeProvider.getHelper()
                val foreground1 = helper.color(ContrastModeColor.Foreground1)
                val foreground2 = helper.color(ContrastModeColor.Foreground2)
                val background3 = helper.color(ContrastModeColor.Background3)
                val background4 = helper.color(ContrastModeColor.Background4)
                // Colors keep their ARGB value in the upper 32 bits.
                LiveStreamDefaults.defaultStyle().copy(
                    listOf(
                        ColorValue(foreground1.toULong() shl 32),
                        ColorValue(foreground2.toULong() shl 32),
                        ColorValue((0xFFF3F3F3.toULong() and 0xffffffffUL) shl 32)
                    ),
                    listOf(
                        ColorValue(background3.toULong() shl 32),
                        ColorValue(background4.toULong() shl 32)
                    ),
                    accentColor = contrastSettings.background(),
                    backgroundColor = ColorValue(foreground1.toULong() shl 32)
                )
            } else {
                // Without high contrast, the default color lists are kept as they are.
                LiveStreamDefaults.defaultStyle().copy(
                    accentColor = contrastSettings.accent(),
                    backgroundColor = contrastSettings.background()
                )
            }
            composer.startReplaceableGroup(-545742980)
            // The back state survives recomposition and saved-state restore, so an open overlay
            // stays open after a configuration change.
            val backState: BackPressedState = SaveableState.remember(
                arrayOf<Any?>(),
                BackPressedState.create(),
                null,
                DefaultInstanceFactory.instance,
                composer,
                4
            )
            composer.endReplaceableGroup()
            val navigator = ActionRemember.rememberAction(composer)
            // Ends the task as well as the activity, so the stream does not linger in recents.
            val onFinish: () -> Unit = {
                fragment.activity?.finishAndRemoveTask()
            }
            // Does nothing when the host activity is not a PipCapableActivity. The aspect ratio is
            // fixed at 16:9 whatever the stream's size.
            val enterPipMode: () -> Unit = {
                val pipActivity = fragment.activity as? PipCapableActivity
                pipActivity?.enterPictureInPictureMode(
                    PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build()
                )
            }
            // Order matters here: an open overlay is closed first, and nothing else happens on
            // that press.
            val onBackPressed: () -> Unit = {
                if ((backState.overlayVisible as MutableListState).value() as Boolean) {
                    backState.overlayVisible.setValue(false)
                } else if (fragment.viewModel.isBackAllowed()) {
                    // When back is allowed, only the remembered action runs and the activity stays
                    // alive.
                    navigator?.invoke()
                } else {
                    // When back is not allowed, the action still runs, and then the whole task is
                    // finished.
                    navigator?.invoke()
                    onFinish()
                }
            }
            // requireActivity throws if the fragment is detached, so this must run only while it
            // is attached.
            val dispatcher = fragment.requireActivity().onBackPressedDispatcher
            // The view lifecycle scopes the callback, so it goes away with the fragment's view and
            // not with the fragment itself.
            val lifecycleOwner = fragment.viewLifecycleOwner
            // Remembers the back callback until the back handler changes.
            composer.startReplaceableGroup(1157296644)
            val callbackChanged = composer.changed(onBackPressed)
            var backCallback = composer.rememberedValue()
            // The wrapper is rebuilt only when the handler changes or nothing is stored yet, so
            // addCallback receives the same instance across recompositions.
            if (callbackChanged || backCallback === Composer.Empty) {
                backCallback = { _: BackPressedCallback -> onBackPressed() }
                composer.updateRememberedValue(backCallback)
            }
            composer.endReplaceableGroup()
            ComposeFragmentUtils.addCallback(
                dispatcher,
                lifecycleOwner,
                true,
                backCallback as (BackPressedCallback) -> Unit
            )
            // The URI goes in under a fixed string key. The custom tab destination must read it
            // back under that exact key.
            val onRedirect: (Uri) -> Unit = { uri ->
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.to_custom_tab,
                    ComposeFragmentUtils.bundleOf("ChromeCustomTabsNavigator.URI_KEY" to uri),
                    null,
                    null
                )
            }
            val onPrireRoUrl: (String) -> Unit = { url ->
                ComposeFragmentUtils.openUrl(RenderValues(), UrlRouting.DEFAULT, url)
            }
            // Makes the style available to all of the content below.
            ContentProvider.Provide(
                arrayOf(SizedModifier(LiveStreamDefaults.contentModifier(), style, true)),
                ComposeFragmentUtils.composableLambda(composer, -819890905) { contentComposer: Composer, contentChanged: Int ->
                    if ((contentChanged and 11) xor 2 == 0 && contentComposer.isSkipping()) {
                        contentComposer.skipToGroupEnd()
                    } else {
                        // The view model comes from the fragment, so the content shares its
                        // lifetime with the fragment and not with the composition.
                        LiveStreamDefaults.Content(
                            fragment.viewModel,
                            backState,
                            onBackPressed,
                            onFinish,
                            enterPipMode,
                            onRedirect,
                            onPrireRoUrl,
                            contentComposer,
                            8
                        )
                    }
                },
                composer,
                56
            )
        }
    }
}
