/*
 * Builds one row: a modifier that fills the width, applies contentPadding and takes its height
 * from DetectDragGesturesAfterLongPressLayout.rowHeight(), then runs the stored content inside
 * RowScopeInstance. Unless it skips, invoke opens nested groups, creates or reuses one layout
 * node, writes its measure policy, density, layout direction and view configuration, runs the
 * modifier through the materializer lambda and calls content before closing every group.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import androidx.preference.PreferenceGroup
import androidx.room.RoomDatabase
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

internal class DetectDragGesturesAfterLongPressContent(private val contentPadding: PreferenceGroup.write,
                                              private val content: Function3<RoomDatabase.write, Composer, Int, Unit>,
                                              private val scope: Int) :
        Function2<Composer, Int, Unit> {
    /**
     * The scope argument holds the caller's change bits and is separate from the scope field
     * captured at construction; the skip check reads the argument, while the bit math below reads
     * the field.
     */
    override fun invoke(composer: Composer, scope: Int) {
        if (scope and 0b1011 == 0b10 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val str: FocusModifier = SizeModifiers.height(
                PaddingModifiers.padding(
                    SizeModifiers.fillWidth(FocusModifier.EMPTY),
                    this.contentPadding
                ),
                DetectDragGesturesAfterLongPressLayout.rowHeight()
            )
            val colorScheme: ColorScheme = ColorScheme.INSTANCE
            val horizontal = ColorScheme.defaultHorizontal()
            val vertical = Alignment.Defaults.vertical()
            var sizePx = this.content
            // Moves bits 19–21 of the scope field into bits 10–12 and adds the fixed bits 0x1b0,
            // so a field of 0 gives 0x1b0.
            val flags = this.scope shr 9 and 0x1c00 or 0x1b0
            composer.startGroup(693286680)
            val measurePolicy = RowMeasurePolicies.create(horizontal, vertical, composer)
            composer.startGroup(-1323940314)
            var density: Density =
                composer.consume(CompositionLocals.localDensity()) as Density
            var layoutDirection: LayoutDirection =
                composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
            var titlePositionAnimation: ViewConfiguration =
                composer.consume(CompositionLocals.localViewConfiguration()) as ViewConfiguration
            val factory: Function0<UiNode> = UiNode.Operations.factory()
            val materializer = ModifierMaterializer(str)
            val composableLambda = ComposableLambdaImpl(-1586257396, true)
            composableLambda.update(materializer)
            @Suppress("UNCHECKED_CAST")
            val skippableUpdate = composableLambda as Function3<Any?, Composer, Int, Any?>
            // The shifted bits land at 13–15 and are cleared by the 0x1c00 mask, so this evaluates
            // to 6 and skippableUpdate receives 6 shr 3 and 0x70, which is 0.
            val changed = (flags shl 3 and 0x70) shl 9 and 0x1c00 or 6
            // emit the row's layout node and set its properties
            if (composer.applier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The four property writes sit between disableReusing and enableReusing, after the
            // node has been created while inserting or reused otherwise.
            composer.disableReusing()
            NodeUpdater.set(composer, measurePolicy, UiNode.Operations.measurePolicy())
            NodeUpdater.set(composer, density, UiNode.Operations.density())
            NodeUpdater.set(composer, layoutDirection, UiNode.Operations.layoutDirection())
            NodeUpdater.set(composer, titlePositionAnimation, UiNode.Operations.viewConfiguration())
            composer.enableReusing()
            skippableUpdate.invoke(SkippableUpdater(composer), composer, changed shr 3 and 0x70)
            composer.startGroup(2058660585)
            composer.startGroup(-678309503)
            if ((changed shr 9 and 0xe and 0xb) == 2 && composer.canSkip()) {
                composer.skipToGroupEnd()
            } else {
                // Passes bits 19–21 of the scope field down at bits 4–6 with 6 added, so a field
                // of 0 hands the content 6.
                sizePx.invoke(
                    RowScopeInstance.INSTANCE,
                    composer,
                    flags shr 6 and 0x70 or 6
                )
            }
            // These closings pair with the openings in reverse order: the two inner groups, then
            // the node, then groups -1323940314 and 693286680, so adding or removing a start here
            // needs a matching end.
            composer.endGroup()
            composer.endGroup()
            composer.endNode()
            composer.endGroup()
            composer.endGroup()
        }
    }
}
