package com.prirero.android.homefeed

import androidx.preference.PreferenceGroup
import o.ComposableLambdas
import o.ComposerHandle
import o.DpConverter
import o.PaddingSpec
import o.PostReaders
import o.RefreshIndicators
import o.ReloadLayout

/**
 * Composable body that wraps the readers list in a pull-to-refresh layout, using the fragment's
 * view model state and the shared list state holder.
 */
internal class ReadersBoxContent(
    private val fragment: HomeFeedComposeFragment,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
) : (PreferenceGroup.write, ComposerHandle, Int) -> Unit {

    override fun invoke(padding: PreferenceGroup.write, composer: ComposerHandle, changed: Int) {
        // Nothing to recompose when the inputs are unchanged
        if ((changed and 0x51 xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws ClassCastException if the view model state is anything other than PostReaders
            // when this body composes.
            val postReaders = fragment.viewModel.state.value as PostReaders
            // The refresh indicator follows isRefreshing from the current state, so it stops only
            // when the view model reports the refresh done.
            val refreshState = ReloadLayout.rememberState(postReaders.isRefreshing, composer)

            val enabled = holder.enabled
            // Leaves 56 dp at the top so content starts below the title bar; the final 13 marks
            // which arguments take their defaults.
            val contentPadding = PaddingSpec.contentPadding(0.0f, DpConverter.dp(56.0f), 0.0f, 0.0f, 13)
            val action = ReadersBlockAction(holder, fragment)
            ReloadLayout.show(
                refreshState,
                action,
                null,
                enabled,
                0.0f,
                null,
                contentPadding,
                RefreshIndicators.indicator(),
                false,
                ComposableLambdas.create(composer, -819889444, ReadersBlockContent(fragment, postReaders, holder)),
                composer,
                806879232,
                308,
            )
        }
    }

}
