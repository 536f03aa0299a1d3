package com.prirero.android.spotmanmenu

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.EnumNavDoc
import core.BackgroundModifiers
import core.BoxAlignment
import core.BoxMeasurePolicies
import o.ColorValue
import core.ComposeLayoutNode
import o.ComposeNodeApplier
import core.ComposeValueSetter
import core.Composer
import o.ComposerLocals
import o.DpConverter
import core.Modifier
import core.ModifierFactory
import core.NodeUpdater
import core.PaddingModifiers
import core.ScreenDensity
import core.Shapes
import core.SizeModifiers
import core.SyncInfo
import o.Text
import core.TextUnits
import core.ViewSettings
import org.joda.time.ReadableInstant
import org.joda.time.format.DateTimeFormatter

class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {

    private val fmt: DateTimeFormatter

    /**
     * Draws a full-width card box, then the item row, then a padded box holding the last-update
     * text. The start and end group calls must stay paired in the same order on every pass.
     */
    fun SyncRow(state: SyncInfo, canSync: Boolean, composer: Composer, changed: Int) {
        // Each counter step keeps its value in 0..127 through % 128. For example, a branchCounter
        // of 100 gives (100 + 41) % 128 = 13.
        val entryStep = branchCounter + 41
        branchState = entryStep % 128
        entryStep % 2
        val rowComposer = composer.startRestartGroup(-9887462)
        val cardModifier = SizeModifiers.padding(SizeModifiers.fillMaxWidth(Modifier.Companion), DpConverter.dp(16.0f))
        val appearance = contrastModeHelper.appearance
        val dark = ContrastModeHelper.Appearance.Dark
        val cardColor: Long
        // Any appearance other than Dark takes the fixed card colour. Dark reads Background2 from
        // the helper.
        if ((if (appearance == dark) 0 else 1) != 0) {
            // Masking keeps only the low 32 bits, and the shift then moves them into the high word
            // of the Long.
            cardColor = ColorValue.of((3656906743L and 0xffffffffL) shl 32)
        } else {
            // An odd colorStep picks 94, so the comparison fails and Background2 is read with a
            // second argument and shifted right by 24. An even colorStep shifts it left by 32. For
            // example, a branchState of 27 gives 128, which is even.
            val colorStep = branchState + 101
            branchCounter = colorStep % 128
            cardColor = ColorValue.of(
                if ((if (colorStep % 2 != 0) 94 else 64) != 94)
                    contrastModeHelper.getColor(ContrastModeColor.Background2).toLong() shl 32
                else
                    contrastModeHelper.getColor(ContrastModeColor.Background2, 0).toLong() shr 24
            )
        }
        val cardBackground = BackgroundModifiers.background(cardModifier, cardColor, Shapes.rectangle())
        rowComposer.startReplaceableGroup(733328855)
        val measurePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(BoxAlignment.Companion.defaultAlignment(), false, rowComposer)
        rowComposer.startReplaceableGroup(-1323940314)
        val density = rowComposer.consume(ComposerLocals.density()) as ScreenDensity
        val direction = rowComposer.consume(ComposerLocals.layoutDirection()) as LayoutDirection
        val viewSettings = rowComposer.consume(ComposerLocals.viewSettings()) as ViewSettings
        val nodeFactory = ComposeLayoutNode.Companion.factory()
        val content = ModifierFactory.materialize(cardBackground)
        // The node cannot be created or reused unless the current applier is a ComposeNodeApplier,
        // so this check must come first.
        if (rowComposer.currentApplier() !is ComposeNodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        rowComposer.startReusableNode()
        // A node is created only while inserting. Otherwise the existing node is reused and the
        // setters below update it.
        if (rowComposer.inserting()) {
            val nodeStep = branchCounter + 1
            branchState = nodeStep % 128
            nodeStep % 2
            rowComposer.createNode(nodeFactory)
        } else {
            rowComposer.useNode()
        }
        rowComposer.disableReusing()
        ComposeValueSetter.set(rowComposer, measurePolicy, ComposeLayoutNode.Companion.setMeasurePolicy())
        ComposeValueSetter.set(rowComposer, density, ComposeLayoutNode.Companion.setDensity())
        ComposeValueSetter.set(rowComposer, direction, ComposeLayoutNode.Companion.setLayoutDirection())
        ComposeValueSetter.set(rowComposer, viewSettings, ComposeLayoutNode.Companion.setViewSettings())
        rowComposer.enableReusing()
        content.invoke(NodeUpdater(rowComposer), rowComposer, 0)
        rowComposer.startReplaceableGroup(2058660585)
        rowComposer.startReplaceableGroup(-2137368960)
        rowComposer.endReplaceableGroup()
        rowComposer.endReplaceableGroup()
        rowComposer.endNode()
        rowComposer.endReplaceableGroup()
        rowComposer.endReplaceableGroup()
        // Moves bits 4 to 6 of changed into bits 16 to 18 and ORs in fixed flags. For example,
        // changed = 0x30 gives 0x30000, and the result is 0x1038030.
        SpotManItemRow(state.title, null, state.description, state.renderType, state.payload, canSync,
            { viewModel.onSyncRequested(true) }, rowComposer, changed shl 12 and 0x70000 or 0x1008030, 0)

        val textAlignment = BoxAlignment.Companion.contentAlignment()
        // Here Dark uses Background2 and every other appearance uses the fixed colour, the reverse
        // of the card branch above.
        val textBoxModifier = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(BackgroundModifiers.background(Modifier.Companion,
            if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark)
                ColorValue.of(contrastModeHelper.getColor(ContrastModeColor.Background2).toLong() shl 32)
            else
                ColorValue.of((3656906743L and 0xffffffffL) shl 32), Shapes.rectangle())),
            DpConverter.dp(16.0f))
        rowComposer.startReplaceableGroup(733328855)
        val textMeasurePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(textAlignment, false, rowComposer)
        rowComposer.startReplaceableGroup(-1323940314)
        val textDensity = rowComposer.consume(ComposerLocals.density()) as ScreenDensity
        val textDirection = rowComposer.consume(ComposerLocals.layoutDirection()) as LayoutDirection
        val textViewSettings = rowComposer.consume(ComposerLocals.viewSettings()) as ViewSettings
        val textNodeFactory = ComposeLayoutNode.Companion.factory()
        val textContent = ModifierFactory.materialize(textBoxModifier)
        if (rowComposer.currentApplier() !is ComposeNodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        rowComposer.startReusableNode()
        if (rowComposer.inserting()) {
            rowComposer.createNode(textNodeFactory)
        } else {
            rowComposer.useNode()
        }
        rowComposer.disableReusing()
        ComposeValueSetter.set(rowComposer, textMeasurePolicy, ComposeLayoutNode.Companion.setMeasurePolicy())
        ComposeValueSetter.set(rowComposer, textDensity, ComposeLayoutNode.Companion.setDensity())
        ComposeValueSetter.set(rowComposer, textDirection, ComposeLayoutNode.Companion.setLayoutDirection())
        ComposeValueSetter.set(rowComposer, textViewSettings, ComposeLayoutNode.Companion.setViewSettings())
        rowComposer.enableReusing()
        textContent.invoke(NodeUpdater(rowComposer), rowComposer, 0)
        rowComposer.startReplaceableGroup(2058660585)
        rowComposer.startReplaceableGroup(-2137368960)
        // The label is the translated text, a space, and then the value fmt prints for lastUpdate.
        val lastUpdateText = "${trHelper.translate("sync.last_update")} ${fmt.print(state.lastUpdate as ReadableInstant?)}"
        // 12 packed as a text unit
        val textSize = TextUnits.pack(0x100000000L or (java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL))
        val textColor: Long
        // Any appearance other than Dark yields 58 and takes the fixed text colour. Dark yields 30
        // and uses Foreground2.
        if ((if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) 30 else 58) != 30) {
            textColor = ColorValue.of((4285822326L and 0xffffffffL) shl 32)
            val colorStep = branchState + 1
            branchCounter = colorStep % 128
            colorStep % 2
        } else {
            val colorStep = branchState + 125
            branchCounter = colorStep % 128
            colorStep % 2
            textColor = ColorValue.of(contrastModeHelper.getColor(ContrastModeColor.Foreground2).toLong() shl 32)
        }
        Text.render(lastUpdateText, null, textColor, textSize, null, null, null, 0L, null, null, 0L, 0, false,
            0, null, null, rowComposer, 3072, 64, 65522)
        rowComposer.endReplaceableGroup()
        rowComposer.endReplaceableGroup()
        rowComposer.endNode()
        rowComposer.endReplaceableGroup()
        rowComposer.endReplaceableGroup()
        val scope = rowComposer.endRestartGroup()
        // When a scope is returned, recomposition calls SyncRow again with the same state and
        // canSync, and with bit 0 of changed set.
        if (scope != null) {
            scope.updateScope { nextComposer: Composer, _: Int ->
                SyncRow(state, canSync, nextComposer, changed or 1)
            }
        }
    }

    companion object {
        private var cipherIndex = 0
        private var cipherKey = '\u0000'
        private var cipherSeed = 0L
        private var cipherMask = '\u0000'

        // Rolling counters that decide which branch some of the calls above take.
        internal var branchCounter = 0
        internal var branchState = 0
    }

}
