/*
 * Composes the scaffold content for a stop-resource trace: unless skipping, it launches an effect
 * given the lazy view model, layout state and trace, collects the view model's items flow into
 * state, and renders that state in an item column.
 */
package o

import androidx.preference.PreferenceGroup

internal class StopTraceLoadingLambda(
    private val loadingType: Lazy<StopTraceLoadingType>,
    private val layoutState: ScaffoldLayout.State,
    private val trace: RumRawEvent.StopResourceWithStackTrace
) : Function3<PreferenceGroup.write, MutableListState, Int, Unit> {

    override fun invoke(padding: PreferenceGroup.write, composer: MutableListState, changed: Int) {
        // This tests (changed and 0x51) == 0x10, so changed = 0x10 may skip while 0x11 recomposes.
        if ((changed and 0x51 xor 0x10) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            ComposerScopeProvider.launchEffect(
                true,
                `RumRawEvent$StopResourceWithStackTrace$20$1$1$2$1`(loadingType, layoutState, trace, null),
                composer
            )
            // Reading the lazy here resolves the view model before its itemsFlow is collected.
            val items = ComposeRuntime.collectState(
                StopResourceInvoker.loadingTypeOf(loadingType).itemsFlow,
                null,
                composer
            )
            ItemColumn.compose(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                `RumRawEvent$StopResourceWithStackTrace$20$1$1$2$2`(items, trace, loadingType),
                composer,
                0,
                255
            )
        }
    }

    companion object {
        @JvmStatic
        fun itemsOf(state: ObservedState): List<*> {
            return state.current() as List<*>
        }
    }
}
