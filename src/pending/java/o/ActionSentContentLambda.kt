/*
 * Composable body that lays out a side panel sized to the constraints it is given. It first
 * decides whether the scope changed and may skip all work. Otherwise it measures the available
 * height, converts the width to density-independent units and reads colors from the palette and
 * the color defaults. It then calls SidePanelScaffold.show with two nested composable lambdas. The
 * inner one receives the computed content width. The body one receives the view model, the
 * snapshot and every callback held here.
 */
package o

import android.net.Uri
import kotlin.jvm.internal.Lambda

internal class ActionSentContentLambda(
    private val palette: ThemePalette,
    private val panelState: SidePanelState,
    private val changedFlags: Int,
    private val viewModel: ScreenViewModel,
    private val snapshot: ScreenData.Snapshot,
    private val entries: List<ContentEntry>,
    private val onClose: () -> Unit,
    private val items: List<ItemModel>,
    private val onSelect: (String) -> Unit,
    private val extraFlags: Int,
    private val selection: SelectionState,
    private val onToggle: (Boolean) -> Unit,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
    private val onToggleText: (String, Boolean) -> Unit,
    private val onTextInput: (String) -> Unit,
    private val onQuery: (String) -> Unit,
    private val onUriSelected: (Uri) -> Unit,
    private val onSubmit: (String) -> Unit,
    private val onLastAction: () -> Unit,
    private val viewController: ViewController
) : Lambda<Unit>(3), Function3<ConstraintsScope, UiComposer, Int, Unit> {

    override fun invoke(scope: ConstraintsScope, composer: UiComposer, changed: Int) {
        // If bits 0xe of changed are all zero, the caller has not reported whether the scope
        // changed, so the composer is asked: 4 means changed and 2 means unchanged.
        val flags = if ((changed and 0xe) == 0) changed or (if (composer.hasChanged(scope)) 4 else 2) else changed
        // Nothing to recompose when the scope is unchanged and the composer may skip
        if (((flags and 0x5b) xor 0x12) == 0 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            // The height is needed as a float because the split-layout branch scales it by 9/16.
            val height = LayoutConstraints.height(scope.constraints()).toFloat()
            val density = composer.consume(DensityLocals.localDensity()) as ScreenDensity
            // In split layout, leave room for a strip 9/16 of the height wide
            val contentWidth = if ((viewModel.splitLayout as ObservableValue<*>).getValue() as Boolean)
                // Example: with a width of 1000 px and a height of 800 px, the strip takes 800 × 9
                // / 16 = 450 px, and the remaining 550 px are converted through density.
                density.toDp(LayoutConstraints.width(scope.constraints()) - height * 9.0f / 16.0f)
            else
                density.toDpInt(LayoutConstraints.width(scope.constraints()))
            // The background color is the first entry of the palette's colors, so the palette must
            // contain at least one color.
            val backgroundColor = palette.colors[0].value
            val foregroundColor = ColorDefaults.foregroundColor()
            val overlayColor = ColorDefaults.overlayColor()
            // The inner lambda receives contentWidth, and the body lambda receives all the user
            // callbacks; panelState is passed straight through.
            SidePanelScaffold.show(
                ComposableLambdas.create(composer, -819893634,
                    ActionSentInnerLambda(contentWidth, snapshot, viewModel, entries, changedFlags)),
                null, panelState, null, 0.0f, backgroundColor, foregroundColor, overlayColor,
                ComposableLambdas.create(composer, -819894020,
                    ActionSentBodyLambda(viewModel, snapshot, scope, changedFlags, onClose, entries, items, onSelect,
                        extraFlags, selection, onToggle, onFirstAction, onSecondAction, onThirdAction, onToggleText,
                        onTextInput, onQuery, onUriSelected, onSubmit, onLastAction, viewController)),
                composer, ((changedFlags shr 3) and 0x380) or 0x6000006, 26
            )
        }
    }
}
