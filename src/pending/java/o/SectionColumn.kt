package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Lambda

class SectionColumn(
    private val section: EntrySection,
    private val content: SectionContent,
    private val handler: EntryHandler,
    private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if (((changed and 0xb) xor 2) == 0 && composer.shouldSkip()) {
            composer.skipToGroupEnd()
        } else {
            // Column fills the width with 16dp padding on every side.
            val modifier = SizeModifiers.fillWidth(PaddingSpec.paddingAll(FocusModifier.EMPTY, DensityScope.dp(16.0f)))
            composer.startReplaceableGroup(-483455358)
            val horizontal = AlignmentSpec.start()
            val measurePolicy = AnimationRunner.columnPolicy(horizontal, Arrangement.Defaults.top(), composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(ComposerProvider.density()) as Density
            val direction = composer.consume(ComposerProvider.layoutDirection()) as LayoutDirection
            val viewConfiguration = composer.consume(ComposerProvider.viewConfiguration()) as ViewConfiguration
            val factory = ComposableFactory.Setters.nodeFactory()
            val materialized = ComposeLayoutScope.materialize(modifier)
            // Layout nodes can only be created under this applier; anything else fails fast.
            check(composer.applier() is ComposeNodeApplier) { "Invalid applier" }
            composer.startReusableNode()
            // On first composition a node is created; on recomposition the existing node is
            // reused.
            if (composer.inserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Reuse is paused while the measure policy, density, layout direction and view
            // configuration are written, then restored.
            composer.disableReusing()
            ComposeValueSetter.set(composer, measurePolicy, ComposableFactory.Setters.measurePolicySetter())
            ComposeValueSetter.set(composer, density, ComposableFactory.Setters.densitySetter())
            ComposeValueSetter.set(composer, direction, ComposableFactory.Setters.layoutDirectionSetter())
            ComposeValueSetter.set(composer, viewConfiguration, ComposableFactory.Setters.viewConfigurationSetter())
            composer.enableReusing()
            materialized.invoke(ComposeLayoutNode(composer), composer, 0)
            // Group starts here must match the end calls below in reverse order, or the composer's
            // group stack is corrupted.
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            val title = section.title
            val color: Int = Themer.getTextColor()
            // The theme colour int is shifted into the upper 32 bits to form the packed colour
            // value, e.g. 0xFF000000 becomes 0xFF00000000000000.
            val textColor = ColorValue.fromBits((color.toLong().toULong() shl 32).toLong())
            // Only bottom padding of 16dp; mask 7 keeps the first three paddings at their
            // defaults.
            val titleModifier = PaddingSpec.padding(FocusModifier.EMPTY, 0.0f, 0.0f, 0.0f, DensityScope.dp(16.0f), 7)
            Text.render(title, titleModifier, textColor, 0L, null, FontWeightSpec.bold(), null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 48, 64, 65496)
            // Each entry is preceded by a divider, so the title is also separated from the first
            // entry.
            section.entries.map { entry ->
                DividerLine.render(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                // Only bits 0x380 of the caller's flags are passed on, with 0x40 added.
                SectionContent.renderEntry(content, entry, handler, composer, (flags and 0x380) or 0x40)
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
