package com.prirero.android.spotmanmenu

import androidx.compose.ui.unit.LayoutDirection
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.EnumNavDoc
import o.Arrangements
import o.BackgroundModifiers
import o.ChoreographerCallback
import o.DpConverter
import o.LayoutAlignment
import o.LayoutMaterializer
import o.MenuRows.HeaderRow
import o.MenuRows.MenuRow
import o.NodeApplier
import o.NodeUpdater
import o.PaddingModifiers
import o.RowLayouts
import o.RowThemeLocals
import o.RowThemePalette
import o.ScreenDensity
import o.SelectionHandle
import o.SizeModifiers
import o.SkippableNodeUpdater
import o.TextLabel
import o.UiComposer
import o.UiLocals
import o.UiModifier
import o.UiNode
import o.ViewConfigurationInfo

class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {

    fun SpotManItemRow(dropped: MenuRow, zoom: Boolean, onClick: (() -> Unit)?, composer: UiComposer, changed: Int, defaults: Int) {
        val entry = guardCounter + 53
        guardIndex = entry % 128
        val restartComposer = composer.beginRestartGroup(879847583)
        val clickHandler: (() -> Unit)?
        val flags: Int
        // Bit 4 of defaults marks onClick as not supplied. The 0x380 bits of changed (onClick's
        // slot) are cleared because the handler is then built here, not taken from the caller.
        if ((defaults and 4) != 0) {
            // No click handler was passed: fall back to the default tap action
            clickHandler = { _spotManItemTapped(dropped) }
            flags = changed and 0x380.inv()
        } else {
            val next = guardIndex + 5
            guardCounter = next % 128
            clickHandler = onClick
            flags = changed
        }
        // Shifting by 12 moves each parameter's change bits into its slot in the longer call. For
        // example, zoom's bits 0x10 become 0x10000, inside the 0x70000 mask, and onClick's 0x380
        // becomes 0x380000.
        val shifted = flags shl 12
        SpotManItemRow(
                dropped.title,
                dropped.detail,
                dropped.icon,
                dropped.type,
                dropped.node,
                zoom,
                clickHandler,
                restartComposer,
                0x1008000 or (0x70000 and shifted) or (shifted and 0x380000),
                0
        )
        val restartScope = restartComposer.finishRestartGroup()
        if (restartScope != null) {
            // Re-runs this row when its scope is invalidated
            restartScope.setRestartBlock { nextComposer: Any?, _: Any? ->
                SpotManItemRow(dropped, zoom, clickHandler, nextComposer as UiComposer, changed or 1, defaults)
            }
        }
    }

    /**
     * Draws a full-width, 40dp-tall strip with a themed background and a bold title inset 16dp
     * from the start edge.
     */
    fun SpotManHeaderRow(dropped: HeaderRow, composer: UiComposer, changed: Int) {
        val restartComposer = composer.beginRestartGroup(-581342932)
        val palette = restartComposer.consumeLocal(RowThemeLocals.paletteLocal()) as RowThemePalette
        // The cast throws if the local holds null, so a JsonNode must be provided above this row.
        val node = restartComposer.consumeLocal(RowThemeLocals.nodeLocal()) as JsonNode
        // Row styling is looked up by row type, theme node and row id together, so headers of the
        // same type can still differ by id.
        val row = ThemeHelper.currentTheme().rowStyles().getRow(dropped.type, node, dropped.id)
        val verticalAlignment = LayoutAlignment.centerVertically()
        val sized = SizeModifiers.fillMaxWidth(SizeModifiers.height(UiModifier, DpConverter.toDp(40.0f)))
        val mod = BackgroundModifiers.background(
                sized,
                palette.color(row, "", ContrastModeColor.Background4),
                SelectionHandle.rectangleShape()
        )

        // Row layout: measure policy, then the layout node itself
        restartComposer.beginReplaceableGroup(693286680)
        val measurePolicy = RowLayouts.rowMeasurePolicy(Arrangements.start(), verticalAlignment, restartComposer)
        restartComposer.beginReplaceableGroup(-1323940314)
        val density = restartComposer.consumeLocal(UiLocals.densityLocal()) as ScreenDensity
        val layoutDirection = restartComposer.consumeLocal(UiLocals.layoutDirectionLocal()) as LayoutDirection
        val viewConfiguration = restartComposer.consumeLocal(UiLocals.viewConfigurationLocal()) as ViewConfigurationInfo
        val nodeFactory = UiNode.nodeFactory()
        val materialize = LayoutMaterializer.materializerOf(mod)
        // Only a NodeApplier can build this layout node. Any other applier fails here, before a
        // node is created or reused.
        if (restartComposer.nodeApplier() !is NodeApplier<*>) {
            throw IllegalStateException("Invalid applier")
        }
        restartComposer.beginReusableNode()
        // A node is created on first insertion and reused afterwards, so the setters below update
        // it in place.
        if (restartComposer.isInserting()) {
            val next = guardCounter + 91
            guardIndex = next % 128
            val odd = next % 2 != 0
            restartComposer.createNode(nodeFactory)
            if (odd) {
                val trap = 40 / 0
            }
        } else {
            restartComposer.reuseNode()
        }
        // Node properties are set while reusing is paused and resumed before the modifiers are
        // materialized onto the node.
        restartComposer.pauseReusing()
        NodeUpdater.set(restartComposer, measurePolicy, UiNode.measurePolicySetter())
        NodeUpdater.set(restartComposer, density, UiNode.densitySetter())
        NodeUpdater.set(restartComposer, layoutDirection, UiNode.layoutDirectionSetter())
        NodeUpdater.set(restartComposer, viewConfiguration, UiNode.viewConfigurationSetter())
        restartComposer.resumeReusing()
        materialize.invoke(SkippableNodeUpdater(restartComposer), restartComposer, 0)

        // Row content: the header title
        restartComposer.beginReplaceableGroup(2058660585)
        restartComposer.beginReplaceableGroup(-678309503)
        val titleStyle = palette.textStyle("title", row, ContrastModeColor.Foreground2)
        val titleWeight = ChoreographerCallback.boldWeight()
        TextLabel.render(
                dropped.title,
                PaddingModifiers.padding(UiModifier, DpConverter.toDp(16.0f), 0.0f, 0.0f, 0.0f, 14),
                0L, 0L, null, titleWeight,
                null, 0L, null, null, 0L, 0, false, 0, null, titleStyle,
                restartComposer, 48, 64, 32732
        )
        // Closes the two content groups, then the node, then the two layout groups, in reverse
        // order of opening. Changing this order unbalances the composer.
        restartComposer.finishReplaceableGroup()
        restartComposer.finishReplaceableGroup()
        restartComposer.finishNode()
        restartComposer.finishReplaceableGroup()
        restartComposer.finishReplaceableGroup()

        val restartScope = restartComposer.finishRestartGroup()
        if (restartScope != null) {
            // Re-runs this header when its scope is invalidated
            restartScope.setRestartBlock { nextComposer: Any?, _: Any? ->
                SpotManHeaderRow(dropped, nextComposer as UiComposer, changed or 1)
            }
        }
        val next = guardIndex + 97
        guardCounter = next % 128
        if (next % 2 == 0) {
            val missing: Array<Any>? = null
            missing!!.size
        }
    }

    companion object {
        // State shared with the other parts of this class
        private var decodeOffset = 0
        private var decodeKey: Char = '\u0000'
        private var decodeSeed = 0L
        private var decodeMask: Char = '\u0000'
        private var decodeTable: ByteArray? = null

        // Counters driving the inserted branch checks
        internal var guardIndex = 0
        internal var guardCounter = 0
    }
}
