package com.prirero.android.spotmanmenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.activityViewModels
import androidx.room.RoomDatabase
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.ObjectMapperFactory
import common.AppLog
import common.DocumentStore
import common.SpotManMenuViewModel
import core.BackgroundModifiers
import core.BoxAlignment
import core.BoxMeasurePolicies
import core.ComposeLayoutNode
import core.ComposeValueSetter
import core.Composer
import core.Modifier
import core.ModifierFactory
import core.NodeUpdater
import core.PaddingModifiers
import core.ScreenDensity
import core.Shapes
import core.SizeModifiers
import core.SyncInfo
import core.TextUnits
import core.ViewSettings
import decoding.DecodeState
import kotlin.Lazy
import kotlin.Pair
import kotlin.math.sign
import menu.SpotManRow
import menu.SpotManRows
import o.Arrangements
import o.AudioAttributesImplBaseParcelizer
import o.BackgroundModifiers
import o.ChoreographerCallback
import o.ColorValue
import o.ComposeNodeApplier
import o.ComposeThemer
import o.ComposerLocals
import o.DpConverter
import o.LayoutAlignment
import o.LayoutMaterializer
import o.MapperSerializer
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
import o.Text
import o.TextLabel
import o.UiComposer
import o.UiLocals
import o.UiModifier
import o.UiNode
import o.ViewConfigurationInfo
import o.WorkDatabase_Impl
import o.`AndroidSelectionHandles_androidKt$SelectionHandle$1`
import o.`AnimationModifierKt$animateContentSize$$inlined$debugInspectorInfo$1`
import o.`BoxKt$EmptyBoxMeasurePolicy$1$measure$1`
import o.`CoreTextFieldKt$CoreTextField$6`
import o.`CoreTextFieldKt$CoreTextField$focusModifier$1`
import o.`CrossfadeKt$Crossfade$1`
import o.`CrossfadeKt$Crossfade$6`
import o.`DraggableKt$draggable$9`
import o.`GlobalSnapshot$takeNestedMutableSnapshot$1`
import o.`HoverableKt$hoverable$2$1`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1`
import o.`LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`
import o.`ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`
import o.`RadioButtonKt$RadioButton$2$1`
import o.`RippleAnimation$fadeIn$2$2`
import o.`SaveableStateHolderImpl$Companion$Saver$2`
import o.`SaverKt$AutoSaver$1`
import o.`SaverKt$AutoSaver$2`
import o.`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`
import o.`SnackbarKt$Snackbar$4`
import o.`SnapshotStateList$addAll$1`
import o.`SuspendAnimationKt$animate$3`
import o.`SuspendAnimationKt$animate$6`
import o.`SuspendAnimationKt$animate$7`
import o.`SuspendAnimationKt$animate$9`
import o.`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`
import o.`TabRowDefaults$Indicator$1`
import o.`TextFieldKeyInput$process$2$2`
import o.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`
import o.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2`
import o.`Transition$animateTo$1$1`
import o.`VectorConvertersKt$IntOffsetToVector$1`
import o.`VectorConvertersKt$OffsetToVector$2`
import o.`VectorConvertersKt$RectToVector$2`
import o.`VectorConvertersKt$SizeToVector$2`
import o.`setLastSerializedRumViewEvent$dd_sdk_android_release`
import o.ensureList
import o.setSharedElementNames
import o.setSharedElementReturnTransition
import o.setTargetFragment
import o.setUserVisibleHint
import org.joda.time.DateTime
import org.joda.time.ReadableInstant
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import shared.AndroidLocals
import shared.BackgroundModifiers
import shared.BorderModifiers
import shared.CircleCropTransform
import shared.CircleShapes
import shared.ConstraintLayouts
import shared.ConstraintMeasurer
import shared.ConstraintScope
import shared.Dimensions
import shared.FieldNames
import shared.ImageComposables
import shared.ImagePainters
import shared.ImageRequests
import shared.JsonFields
import shared.LayoutComposables
import shared.LoaderLocals
import shared.LocalResolvers
import shared.MenuItem
import shared.PaddingModifiers
import shared.PicturePainter
import shared.RectShapes
import shared.RuntimeFunctions
import shared.SemanticsModifiers
import shared.SizeModifiers
import shared.SolidColorBrush
import shared.ThemeLocals
import shared.ThemeSwitcher
import shared.UiColor
import shared.UiComposer
import shared.UiMeasurePolicy
import shared.UiModifier
import shared.UiMutableState
import shared.UiShape

/** The side menu ("app-menu"): the enum nav of the event drawn with Compose (rows: item, header, new profile, sync). */
class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {

    private var cacheKeys: Pair<String, String> = Pair("", "")

    private val viewModelDelegate: Lazy<SpotManMenuViewModel> = activityViewModels()
    private fun getViewModel(): SpotManMenuViewModel {
        val lazyViewModel = viewModelDelegate
        return lazyViewModel.value
    }

    private val fmt: DateTimeFormatter = DateTimeFormat.forPattern("")

    private val navDocUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadWithCurrentNavDoc()
        }
    }

    private fun reloadWithCurrentNavDoc() {
        val allElements = DocumentStore.Companion.getInstance().getDocuments()
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // decodes the key of the document to reload
        val decoded = arrayOfNulls<Any>(1)
        // The menu doc's key is a hidden string (reflectiveDecode) over stripped key arrays: the plain path uses the shown doc's id.
        if (false) reflectiveDecode(
            (globalActionKeyTimeout.sign - 1).toChar(),
            charArrayOf(),
            charArrayOf(),
            View.MeasureSpec.getMode(0) - 676438998,
            charArrayOf(),
            decoded
        )
        val bundle1 = allElements[(decoded[0] as String? ?: _navDoc?.id)?.intern()]
        bundle1?.let {
            try {
                val doc = ObjectMapperFactory.getMapper().convertValue(it, EnumNavDoc::class.java)
                getViewModel().updateNavDoc(doc, true)
                _navDoc = doc
            } catch (e: Exception) {
                AppLog.log("Exception mapping new navdoc")
            }
        }
    }

    override fun onReloadTriggered() {
        super.onReloadTriggered()
        reloadWithCurrentNavDoc()
    }

    override fun onDestroy() {
        super.onDestroy()
        // navDocUpdateReceiver is lateinit, so it must be assigned before onDestroy or this line
        // throws.
        broadcastManager.unregisterReceiver(navDocUpdateReceiver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {

            val newKey = DateTime.now()
            // Rolls the key pair: the previous current key moves to first and a new one built from
            // the time becomes second. For example, ("", "AVATAR_t1") becomes ("AVATAR_t1",
            // "AVATAR_t2") on the next view creation.
            cacheKeys = cacheKeys.second to "AVATAR_$newKey"
            // The cast below throws unless the nav node is a JSON object.
            val nav = themeHelper.navigation.getNav(navDoc)
            // the new-profile row navigates like the profile row
            (nav as ObjectNode).apply {
                set<JsonNode>("profile_new_row_nav", get("profilerow_nav"))
            }
            // Ties the composition's lifetime to the view's window attachment or pool release, so
            // it does not outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                SpotManMenu(nav)
            }
        }
    }

    @Composable
    fun CenteredProgressIndicator() {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Color(Int) reads the value as packed ARGB.
            val progressColor: Int = Themer.getProgressColor()
            CircularProgressIndicator(color = Color(progressColor))
        }
    }

    @Composable
    fun SpotManList(rows: List<SpotManRow>, listState: LazyListState) {
        LazyColumn(
            modifier = Modifier.testTag("SpotMan Menu Content"),
            state = listState
        ) {
            // Every row here is rendered with unseen set to false.
            items(rows) { item ->
                toComposable(item, false)
            }
        }
    }

    @Composable
    fun toComposable(item: SpotManRow, unseen: Boolean) {
        when (item) {
            is SpotManRows.Header -> SpotManHeaderRow(item)
            is SpotManRows.Item -> SpotManItemRow(item, unseen)
            is SpotManRows.NewProfile -> SpotManNewProfileRow(item)
            is SpotManRows.Sync -> SyncRow(item, unseen)
        }
    }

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

    fun SpotManItemRow(
            contrastModeColor: String,
            badgeCount: String?,
            string: String?,
            viewModelStoreOwnerClass: RowRenderType,
            contentLayout: JsonNode,
            isMiddle: Boolean,
            onClick: (() -> Unit)?,
            parentComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`,
            changed: Int,
            defaults: Int
    ) {
        // branchSeed and branchState live in the companion, so every row on every call shares
        // them. Each value stored is taken modulo 128, and the parity of the sum picks which
        // defaults mask applies.
        val entrySeed = branchSeed + 123
        branchState = entrySeed % 128
        val dirty: Int
        val clickAction: (() -> Unit)?
        val composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`
        if (entrySeed % 2 == 0) {
            composer = parentComposer.RemoteActionCompatParcelizer(879843690)
            // When the defaults bit is set, a no-op click replaces onClick and the change bits
            // under 0x380000 are cleared, so the caller's change flags for that argument are
            // not used. For example, changed = 0x3FFFFF becomes 0x07FFFF.
            if ((defaults and 0x4f) == 0) {
                clickAction = onClick
                dirty = changed
            } else {
                clickAction = {}
                dirty = changed and 0x380000.inv()
            }
        } else {
            composer = parentComposer.RemoteActionCompatParcelizer(879843690)
            // The odd branch tests only bit 0x40 of defaults, where the even branch tests any
            // bit of 0x4f. Both branches open the composer group with the same key.
            if ((defaults and 0x40) == 0) {
                clickAction = onClick
                dirty = changed
            } else {
                clickAction = {}
                dirty = changed and 0x380000.inv()
            }
        }
        // Both values come from the composer's locals and are cast directly, so a value of
        // another type throws ClassCastException. The parent layout may be null and is passed
        // on as is.
        val themer = composer.write(MapperSerializer.localThemer()) as ComposeThemer
        val parentLayout = composer.write(MapperSerializer.localParentLayout()) as JsonNode?

        // Row theme for this render type, remembered across recompositions
        composer.AudioAttributesCompatParcelizer(-492369756)
        var cachedLayout = composer.`MediaSessionCompat$ResultReceiverWrapper`()
        if (cachedLayout === `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.AudioAttributesCompatParcelizer.write()) {
            val layoutSeed = branchState + 87
            branchSeed = layoutSeed % 128
            if (layoutSeed % 2 != 0) {
                cachedLayout = getThemeHelper().getRowThemes().getRow(viewModelStoreOwnerClass, parentLayout, contentLayout)
                composer.read(cachedLayout)
                @Suppress("DIVISION_BY_ZERO")
                val trap = 0 / 0
            } else {
                cachedLayout = getThemeHelper().getRowThemes().getRow(viewModelStoreOwnerClass, parentLayout, contentLayout)
                composer.read(cachedLayout)
            }
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        val rowLayout = cachedLayout as JsonNode

        // The title style is remembered in the same way and is not rebuilt when rowLayout
        // changes.
        composer.AudioAttributesCompatParcelizer(-492369756)
        var cachedTitleStyle = composer.`MediaSessionCompat$ResultReceiverWrapper`()
        if (cachedTitleStyle === `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.AudioAttributesCompatParcelizer.write()) {
            cachedTitleStyle = themer.textStyle("title", rowLayout, ContrastModeColor.Foreground2)
            composer.read(cachedTitleStyle)
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        val titleStyle = cachedTitleStyle as `RippleAnimation$fadeIn$2$2`

        // Column with the row background colour
        val columnBackground: Int = Themer.resolveColor("", rowLayout, ContrastModeColor.Background4)
        val columnModifier = `AnimationModifierKt$animateContentSize$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
                `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.IconCompatParcelizer((columnBackground.toULong() shl 32).toLong()),
                `AndroidSelectionHandles_androidKt$SelectionHandle$1`.IconCompatParcelizer()
        )
        composer.AudioAttributesCompatParcelizer(-483455358)
        val columnPolicy = `Transition$animateTo$1$1`.read(
                `SuspendAnimationKt$animate$3`.write(),
                `CoreTextFieldKt$CoreTextField$6`.IconCompatParcelizer.MediaDescriptionCompat(),
                composer
        )
        composer.AudioAttributesCompatParcelizer(-1323940314)
        val columnDensity = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
        val columnDirection = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
        val columnViewConfiguration = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
        val columnNodeFactory = `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.read()
        val columnContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(columnModifier)
        // Node creation needs an applier of the expected type; with any other applier this
        // throws before a node is emitted.
        if (composer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
            throw IllegalStateException("Invalid applier")
        }
        composer.ResultReceiver()
        // While inserting, a new layout node is built from the factory. Otherwise the existing
        // node is reused.
        if (composer.`MediaSessionCompat$Token`()) {
            val nodeSeed = branchState + 3
            branchSeed = nodeSeed % 128
            composer.write(columnNodeFactory)
        } else {
            composer.getActivityResultRegistry()
        }
        composer.write()
        // Measure policy, density, layout direction and view configuration are set on the node
        // in this order, each paired with its own setter.
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, columnPolicy,
                `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.AudioAttributesCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, columnDensity,
                `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.RemoteActionCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, columnDirection,
                `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.IconCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, columnViewConfiguration,
                `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`())
        composer.IconCompatParcelizer()
        columnContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
        // These groups are opened here and must be closed by matching end calls after the
        // content. Adding or removing one shifts every later slot.
        composer.AudioAttributesCompatParcelizer(2058660585)
        composer.AudioAttributesCompatParcelizer(-1163856341)

        // Clickable row: title, then the image / badge box
        val rowAlignment = `CoreTextFieldKt$CoreTextField$6`.IconCompatParcelizer.AudioAttributesImplApi21Parcelizer()
        // This resolves to the same background as the column, so the clickable row paints over
        // it with the same colour.
        val rowBackground: Int = Themer.resolveColor("", rowLayout, ContrastModeColor.Background4)
        val rowBackgroundModifier = `AnimationModifierKt$animateContentSize$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
                `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.IconCompatParcelizer((rowBackground.toULong() shl 32).toLong()),
                `AndroidSelectionHandles_androidKt$SelectionHandle$1`.IconCompatParcelizer()
        )
        // The click lambda is rebuilt only when clickAction changed or the slot is empty. It
        // invokes clickAction null-safely, so a null onClick gives a click that does nothing.
        composer.AudioAttributesCompatParcelizer(1157296644)
        val actionChanged = composer.RemoteActionCompatParcelizer(clickAction)
        var cachedClick = composer.`MediaSessionCompat$ResultReceiverWrapper`()
        if (actionChanged || cachedClick === `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.AudioAttributesCompatParcelizer.write()) {
            val rowClick: () -> Unit = { clickAction?.invoke() }
            cachedClick = rowClick
            composer.read(cachedClick)
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        @Suppress("UNCHECKED_CAST")
        val rowModifier = `VectorConvertersKt$SizeToVector$2`.RemoteActionCompatParcelizer(
                `VectorConvertersKt$IntOffsetToVector$1`.read(
                        `CrossfadeKt$Crossfade$1`.write(rowBackgroundModifier, false, null, null, cachedClick as () -> Unit, 7),
                        `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f), 0.0f,
                        `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f), 0.0f, 10
                ),
                `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(72.0f)
        )
        composer.AudioAttributesCompatParcelizer(693286680)
        val rowPolicy = `VectorConvertersKt$OffsetToVector$2`.RemoteActionCompatParcelizer(
                `SuspendAnimationKt$animate$3`.AudioAttributesCompatParcelizer(), rowAlignment, composer)
        composer.AudioAttributesCompatParcelizer(-1323940314)
        val rowDensity = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
        val rowDirection = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
        val rowViewConfiguration = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
        val rowNodeFactory = `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.read()
        val rowContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(rowModifier)
        if (composer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
            throw IllegalStateException("Invalid applier")
        }
        composer.ResultReceiver()
        if (composer.`MediaSessionCompat$Token`()) {
            composer.write(rowNodeFactory)
        } else {
            composer.getActivityResultRegistry()
        }
        composer.write()
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, rowPolicy,
                `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.AudioAttributesCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, rowDensity,
                `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.RemoteActionCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, rowDirection,
                `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.IconCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, rowViewConfiguration,
                `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`())
        composer.IconCompatParcelizer()
        rowContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
        composer.AudioAttributesCompatParcelizer(2058660585)
        composer.AudioAttributesCompatParcelizer(-678309503)
        val rowScope: RoomDatabase.write = `VectorConvertersKt$RectToVector$2`.read
        val titleOverflow = `SaverKt$AutoSaver$1`.write()
        // The title takes weight 1.0 with fill, so it uses the width the image and badge box
        // leave free.
        val titleModifier = rowScope.RemoteActionCompatParcelizer(
                `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2, 1.0f, true)
        // dirty and 0xe keeps only the change bits that belong to the first argument, the
        // title text taken from contrastModeColor.
        val titleSeed = branchSeed + 69
        branchState = titleSeed % 128
        `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`.write(contrastModeColor, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, titleOverflow,
                false, 3, null, titleStyle, composer, dirty and 0xe, 199744, 22524)

        composer.AudioAttributesCompatParcelizer(733328855)
        val boxPolicy = `SuspendAnimationKt$animate$6`.IconCompatParcelizer(
                `CoreTextFieldKt$CoreTextField$6`.IconCompatParcelizer.MediaMetadataCompat(), false, composer)
        composer.AudioAttributesCompatParcelizer(-1323940314)
        val boxDensity = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
        val boxDirection = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
        val boxViewConfiguration = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
        val boxNodeFactory = `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.read()
        val boxContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(
                `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2)
        if (composer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
            throw IllegalStateException("Invalid applier")
        }
        composer.ResultReceiver()
        if (composer.`MediaSessionCompat$Token`()) {
            val nodeSeed = branchState + 73
            branchSeed = nodeSeed % 128
            if (nodeSeed % 2 != 0) {
                composer.write(boxNodeFactory)
                (null as SpotManMenuComposeFragment?)!!.superHashCode()
            } else {
                composer.write(boxNodeFactory)
            }
        } else {
            composer.getActivityResultRegistry()
        }
        composer.write()
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, boxPolicy,
                `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.AudioAttributesCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, boxDensity,
                `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.RemoteActionCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, boxDirection,
                `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.IconCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, boxViewConfiguration,
                `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`())
        composer.IconCompatParcelizer()
        boxContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
        composer.AudioAttributesCompatParcelizer(2058660585)
        composer.AudioAttributesCompatParcelizer(-2137368960)
        val boxScope: `SuspendAnimationKt$animate$9` = `SuspendAnimationKt$animate$7`.read

        // Image is only shown for a non-empty source
        val imageUrl: String?
        if (string == null || string.length == 0) {
            imageUrl = null
        } else {
            val urlSeed = branchSeed + 25
            branchState = urlSeed % 128
            imageUrl = string
        }
        // Each branch opens its own group key, so the image and no-image cases keep separate
        // slots.
        if (imageUrl != null) {
            composer.AudioAttributesCompatParcelizer(905146725)
            // With no "image_view" colour in the row layout the colour filter stays null and
            // the image keeps its own colours.
            val imageTint = themer.optionalColor(rowLayout, "image_view")
            val colorFilter: `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2`?
            if (imageTint == null) {
                val tintSeed = branchState + 15
                branchSeed = tintSeed % 128
                colorFilter = null
            } else {
                colorFilter = AudioAttributesImplBaseParcelizer.read(imageTint.write, `TextFieldKeyInput$process$2$2`.addContentView())
                val tintSeed = branchSeed + 9
                branchState = tintSeed % 128
            }
            val imageSource = `setLastSerializedRumViewEvent$dd_sdk_android_release`.IconCompatParcelizer(imageUrl, null, true, 2)
            composer.AudioAttributesCompatParcelizer(604400049)
            val painterOption = setTargetFragment.write.write_3
            val imageLoader = setSharedElementNames.write(setUserVisibleHint.write(), composer)
            composer.AudioAttributesCompatParcelizer(604401818)
            val context = composer.write(`SnackbarKt$Snackbar$4`.write()) as Context
            val requestBuilder = ensureList.write(context)
            requestBuilder.RemoteActionCompatParcelizer_4 = imageSource
            val painter = setSharedElementReturnTransition.AudioAttributesCompatParcelizer(requestBuilder.write(),
                    imageLoader, painterOption, composer)
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            // The image is drawn at a size of 32.
            val imageModifier = `VectorConvertersKt$SizeToVector$2`.read(
                    `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
                    `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(32.0f))
            `CrossfadeKt$Crossfade$6`.write(painter, null, imageModifier, null, null, 0.0f, colorFilter, composer, 432, 56)
            composer.`MediaBrowserCompat$ItemReceiver`()
        } else {
            composer.AudioAttributesCompatParcelizer(-2005222596)
            composer.`MediaBrowserCompat$ItemReceiver`()
        }

        // Badge is only shown for a positive count
        val parsedCount = badgeCount?.toIntOrNull()
        val count: Int
        if (parsedCount != null) {
            count = parsedCount
        } else {
            val countSeed = branchSeed + 1
            branchState = countSeed % 128
            count = 0
        }
        if (count > 0) {
            composer.AudioAttributesCompatParcelizer(905147484)
            // This is the packed TextUnit for 10 sp: the unit marker 1 sits in the upper 32
            // bits and the float bits of 10.0 in the lower 32.
            val badgeFontSize = `SnapshotStateList$addAll$1`.AudioAttributesCompatParcelizer(0x100000000L
                    or (java.lang.Float.floatToIntBits(10.0f).toLong() and 0xffffffffL))
            val badgeStyle = themer.textStyle("badge", rowLayout, ContrastModeColor.Primary)
            // The badge is aligned inside the box with its "badge" colour as background, then
            // padded by 4 and 0.
            val badgeModifier = `VectorConvertersKt$IntOffsetToVector$1`.write(
                    `AnimationModifierKt$animateContentSize$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                            boxScope.AudioAttributesCompatParcelizer(
                                    `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
                                    `CoreTextFieldKt$CoreTextField$6`.IconCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`()),
                            themer.color("badge", rowLayout),
                            `HoverableKt$hoverable$2$1`.AudioAttributesCompatParcelizer()),
                    `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(4.0f),
                    `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(0.0f))
            val badgeAlign = `SaveableStateHolderImpl$Companion$Saver$2`.IconCompatParcelizer(
                    `SaveableStateHolderImpl$Companion$Saver$2`.AudioAttributesCompatParcelizer())
            `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`.write(count.toString(), badgeModifier, 0L, badgeFontSize, null, null, null, 0L,
                    null, badgeAlign, 0L, 0, false, 0, null, badgeStyle, composer, 1073744896, 64, 32244)
            composer.`MediaBrowserCompat$ItemReceiver`()
        } else {
            composer.AudioAttributesCompatParcelizer(905148314)
            composer.`MediaBrowserCompat$ItemReceiver`()
        }
        // These end calls close the groups opened above in reverse order, and each pair closes
        // one node. Their number must match the opens exactly.
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.AudioAttributesImplApi21Parcelizer()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.AudioAttributesImplApi21Parcelizer()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()

        // Divider in the title colour, skipped when isMiddle is set
        if (isMiddle != true) {
            composer.AudioAttributesCompatParcelizer(-1973960430)
            val thickness = `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(1.0f)
            // The divider takes the colour of the title text style, so both follow the same
            // theme entry.
            val dividerColor = titleStyle.RemoteActionCompatParcelizer_4.MediaDescriptionCompat.IconCompatParcelizer()
            // The divider has 16 of horizontal padding and a thickness of 1, and 0.1f is
            // passed with the padded modifier.
            `DraggableKt$draggable$9`.IconCompatParcelizer(AudioAttributesImplBaseParcelizer.read(`VectorConvertersKt$IntOffsetToVector$1`.read(
                    `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
                    `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f), 0.0f,
                    `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f), 0.0f, 10), 0.1f), dividerColor, thickness, 0.0f, composer, 390,
                    8)
            composer.`MediaBrowserCompat$ItemReceiver`()
        } else {
            composer.AudioAttributesCompatParcelizer(-1973960166)
            composer.`MediaBrowserCompat$ItemReceiver`()
        }
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.AudioAttributesImplApi21Parcelizer()
        composer.`MediaBrowserCompat$ItemReceiver`()
        composer.`MediaBrowserCompat$ItemReceiver`()
        // A null scope means this call has nothing to restart, so no recompose lambda is
        // registered.
        val scope = composer.`MediaBrowserCompat$CustomActionResultReceiver`()
        if (scope != null) {
            // Recompose this row with the same arguments
            scope.IconCompatParcelizer { nextComposer: Any?, _: Any? ->
                SpotManItemRow(contrastModeColor, badgeCount, string, viewModelStoreOwnerClass, contentLayout, isMiddle,
                        clickAction, nextComposer as `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, changed or 1, defaults)
                Unit
            }
        }
    }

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

    /**
     * Memory and placeholder cache keys for avatar requests.
     */

    /**
     * Draws the new-profile menu row. The composer, the changed mask and the defaults mask take
     * part in composition restarts.
     */
    fun SpotManNewProfileRow(navItem: MenuItem, newProfileRowAction: (() -> Unit)?, composer: UiComposer, changed: Int, default: Int) {
        val entryCounter = branchCounter + 121
        branchState = entryCounter % 128
        val entryParity = entryCounter % 2
        val restartComposer = composer.startRestartGroup(1102513942)
        // Bit 2 of the defaults mask means no action was passed in
        val rowAction = if ((default and 2) != 0) {
            `SpotManMenuComposeFragment$SpotManNewProfileRow$1`(navItem, this) as () -> Unit
        } else {
            newProfileRowAction
        }
        val switcher: ThemeSwitcher = restartComposer.consume(ThemeLocals.localSwitcher())
        val navDocument: JsonNode = restartComposer.consume(ThemeLocals.localNavDocument())
        // The row style is remembered with no keys. It is resolved only the first time this slot
        // is composed, so a later change to navItem or the nav document does not re-resolve it
        // while the slot stays alive.
        restartComposer.startReplaceableGroup(-492369756)
        var rememberedRow = restartComposer.rememberedValue()
        if (rememberedRow === UiComposer.Markers.empty()) {
            rememberedRow = ThemeHelper.instance.currentTheme().rowStyles()
                .getRow(navItem.rowType, navDocument, navItem.rowSource)
            restartComposer.updateRememberedValue(rememberedRow)
        }
        restartComposer.endReplaceableGroup()
        val row = rememberedRow as JsonNode
        val rowTitle = switcher.textStyle("title", row, ContrastModeColor.Foreground2)
        val rowSubtitle = switcher.textStyle("subtitle", row, ContrastModeColor.Foreground2)
        val fullWidth = SizeModifiers.fillMaxWidth(UiModifier.Root)
        // The themed colour is an ARGB Int. Shifting it left by 32 puts it in the upper half of
        // the packed colour value, and the shift also drops any sign-extension bits. For example,
        // 0xFF112233 becomes 0xFF11223300000000.
        val backgroundColor: Int = Themer.resolveColor("", row, ContrastModeColor.Background4)
        val rowBackground = BackgroundModifiers.background(fullWidth,
            UiColor.fromBits(backgroundColor.toULong() shl 32), RectShapes.rectangleShape())
        val overlayColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Dark) {
            val color = UiColor.fromBits((3656906743UL and 0xFFFFFFFFUL) shl 32)
            val lightCounter = branchCounter + 47
            branchState = lightCounter % 128
            val lightParity = lightCounter % 2
            color
        } else {
            val darkCounter = branchState + 61
            branchCounter = darkCounter % 128
            val darkParity = darkCounter % 2
            UiColor.fromBits(contrastModeHelper.colorOf(ContrastModeColor.Background2).toULong() shl 32)
        }
        // This layer is drawn over the row background. Light appearance uses a fixed colour, and
        // dark appearance uses the theme's Background2.
        val rowModifier = BackgroundModifiers.background(rowBackground, overlayColor, RectShapes.rectangleShape())
        restartComposer.startReplaceableGroup(-270266960)
        // The measurer, the scope and the flag each get their own group with the same key. They
        // are matched by position, so their order must stay the same on every composition.
        restartComposer.startReplaceableGroup(-3687241)
        var rememberedMeasurer = restartComposer.rememberedValue()
        if (rememberedMeasurer === UiComposer.Markers.empty()) {
            rememberedMeasurer = ConstraintMeasurer()
            restartComposer.updateRememberedValue(rememberedMeasurer)
        }
        restartComposer.endReplaceableGroup()
        val measurer = rememberedMeasurer as ConstraintMeasurer
        restartComposer.startReplaceableGroup(-3687241)
        var rememberedScope = restartComposer.rememberedValue()
        if (rememberedScope === UiComposer.Markers.empty()) {
            rememberedScope = ConstraintScope()
            restartComposer.updateRememberedValue(rememberedScope)
        }
        restartComposer.endReplaceableGroup()
        val constraint = rememberedScope as ConstraintScope
        restartComposer.startReplaceableGroup(-3687241)
        var rememberedState = restartComposer.rememberedValue()
        if ((if (rememberedState === UiComposer.Markers.empty()) 0 else 21) == 0) {
            val stateCounter = branchState + 3
            branchCounter = stateCounter % 128
            val stateParity = stateCounter % 2
            // The flag starts false and is handed to the measure policy together with the scope
            // and the measurer.
            rememberedState = RuntimeFunctions.mutableStateOf(false, null)
            restartComposer.updateRememberedValue(rememberedState)
        }
        restartComposer.endReplaceableGroup()
        val constraints: Pair<UiMeasurePolicy, () -> Unit> = ConstraintLayouts.rememberMeasurePolicy(
            constraint, rememberedState as UiMutableState, measurer, restartComposer
        )
        val measurePolicy = constraints.component1()
        val onHelpersChanged = constraints.component2()
        val semanticsModifier = SemanticsModifiers.semantics(rowModifier, false,
            `SpotManMenuComposeFragment$SpotManNewProfileRow$$inlined$ConstraintLayout$1`(measurer))
        val rowContent = `SpotManMenuComposeFragment$SpotManNewProfileRow$$inlined$ConstraintLayout$2`(
            constraint, onHelpersChanged, navItem, rowAction, rowSubtitle, this, row, rowTitle
        )
        LayoutComposables.multiMeasureLayout(
            semanticsModifier,
            RuntimeFunctions.composableLambda(restartComposer, -819890231, rowContent),
            measurePolicy,
            restartComposer,
            48,
            0
        )
        restartComposer.endReplaceableGroup()
        // On restart the composer calls this again with the already resolved action but the same
        // defaults mask. If bit 2 was set, the default action is built again rather than the one
        // passed here. The low bit of changed is always set on these calls.
        restartComposer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
            SpotManNewProfileRow(
                navItem,
                rowAction,
                nextComposer,
                changed or 1,
                default
            )
        }
    }

    /**
     * Draws a 60dp circular avatar. The border colour comes from the navigation model's background
     * colour.
     */
    fun AvatarPic(navItem: MenuItem, navigationModel: JsonNode, profileImage: UiModifier?, composer: UiComposer, changed: Int, default: Int) {
        val restartComposer = composer.startRestartGroup(898650447)
        // Bit 4 of the defaults mask means no modifier was passed in
        val profileImage = if ((default and 4) == 0) profileImage else null
        val switcher: ThemeSwitcher = restartComposer.consume(ThemeLocals.localSwitcher())
        restartComposer.startReplaceableGroup(-492369756)
        // The image address is read once, on first composition of this slot. Later changes to
        // navItem.itemNode are not picked up here.
        var rememberedUrl = restartComposer.rememberedValue()
        if (rememberedUrl === UiComposer.Markers.empty()) {
            val startCounter = branchCounter + 121
            branchState = startCounter % 128
            val startParity = startCounter % 2
            val urlState = RuntimeFunctions.mutableStateOf(
                JsonFields.readField(navItem.itemNode, FieldNames.profileImageField(), false), null
            )
            restartComposer.updateRememberedValue(urlState)
            rememberedUrl = urlState
            val endCounter = branchCounter + 109
            branchState = endCounter % 128
            val endParity = endCounter % 2
        }
        restartComposer.endReplaceableGroup()
        val imageUrlJsonNode = rememberedUrl as UiMutableState
        val onExecute: PicturePainter.ExecuteCallback = SpotManMenuComposeFragmentPainterCallback.instance
        // The stored value is cast to String, so the profile image field must hold a string.
        val navImage = imageUrlJsonNode.getValue() as String
        restartComposer.startReplaceableGroup(604400049)
        val imageLoader = LocalResolvers.resolve(LoaderLocals.localLoader(), restartComposer)
        restartComposer.startReplaceableGroup(604401818)
        val appContext: Context = restartComposer.consume(AndroidLocals.localContext())
        val requestBuilder = ImageRequests.Builder(appContext)
        requestBuilder.data = navImage
        // Both cache keys come from the fragment-wide pair, so every avatar drawn by this fragment
        // uses the same keys.
        requestBuilder.memoryCacheKey(cacheKeys.first)
        requestBuilder.placeholderMemoryCacheKey(cacheKeys.second)
        requestBuilder.enableCrossfade()
        // The picture is cropped to a circle, and the border below uses a circle shape to match
        // it.
        requestBuilder.transformations(CircleCropTransform())
        val imagePainter = ImagePainters.rememberPainter(requestBuilder.build(), imageLoader, onExecute, restartComposer)
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        val paddedModifier = PaddingModifiers.padding(
            profileImage ?: UiModifier.Root, Dimensions.dp(12.0f), 0.0f, 0.0f, 0.0f, 14
        )
        val borderWidth = Dimensions.dp(2.0f)
        val borderColor = switcher.color(navigationModel, "background_color", ContrastModeColor.Foreground1)
        val circle: UiShape = CircleShapes.circleShape()
        ImageComposables.image(
            imagePainter,
            null,
            SizeModifiers.size(
                BorderModifiers.border(paddedModifier, borderWidth, SolidColorBrush(borderColor), circle),
                Dimensions.dp(60.0f)
            ),
            null,
            null,
            0.0f,
            null,
            restartComposer,
            48,
            120
        )
        // profileImage is already null here when bit 4 is set. The mask is passed on unchanged, so
        // it stays null on every restart.
        restartComposer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
            AvatarPic(
                navItem,
                navigationModel,
                profileImage,
                nextComposer,
                changed or 1,
                default
            )
        }
    }

    final override val viewName: String
        get() {
            val id = stateB + 49
            stateA = id % 128
            val modulo = id % 2
            val id2 = stateB + 25
            stateA = id2 % 128
            val modulo2 = id2 % 2
            return "app-menu"
        }

    companion object {
        private var cipherIndex = 0
        private var cipherKey = '\u0000'
        private var cipherSeed = 0L
        private var cipherMask = '\u0000'

        // Rolling counters that decide which branch some of the calls above take.
        internal var branchCounter = 0
        internal var branchState = 0

        private var seedInt = 0
        private var seedChar = '\u0000'
        private var seedLong = 0L
        private var maskChar = '\u0000'
        internal var branchSeed = 0
        private var seedBytes: ByteArray? = null

        // State shared with the other parts of this class
        private var decodeOffset = 0
        private var decodeKey: Char = '\u0000'
        private var decodeSeed = 0L
        private var decodeMask: Char = '\u0000'
        private var decodeTable: ByteArray? = null

        // Counters driving the inserted branch checks
        internal var guardIndex = 0
        internal var guardCounter = 0

        private var intSeed: Int = 0
        private var charSeed: Char = '\u0000'
        private var longSeed: Long = 0L

        // Mask applied to every xor key before use
        private const val XOR_MASK = -0x08212e85a557c33dL

        private var xorKeyLongA: Long = 0
        private var xorKeyIntA: Int = 0
        private var xorKeyCharA: Char = '\u0000'
        private var xorKeyLongB: Long = 0
        private var xorKeyCharB: Char = '\u0000'
        private var xorKeyIntB: Int = 0

        // Byte table read by decodeStringV
        @JvmField
        val emptyKeyBytes = byteArrayOf()

        @JvmField
        internal var stateA = 0
        @JvmField
        internal var stateB = 0
        private var guardBranchA = 0
        private var guardBranchB = 0

        private var keyBytes: ByteArray? = null

        // Byte table read by decodeEncodedBytesA
        @JvmField
        val encodedBytesA: ByteArray? = null

        // Byte table read by decodeStringJ
        @JvmField
        val classNameTable: ByteArray = kotlin.ByteArray(size = 1)

        @JvmStatic
        internal fun initXorKeysA() {
            val id = stateA + 37
            stateB = id % 128
            val modulo = id % 2
            xorKeyCharA = '\ub0f8'
            xorKeyLongA = -585800578074395453L
            xorKeyIntA = 1520975043
            val id2 = stateB + 15
            stateA = id2 % 128
            val modulo2 = id2 % 2
        }

        @JvmStatic
        internal fun initXorKeysB() {
            xorKeyCharB = '\ua10b'
            xorKeyLongB = -585800578074395453L
            xorKeyIntB = 1520975043
        }

        // Decodes a char array with a rolling key mixed from two key arrays
        @JvmStatic
        private fun xorDecode(firstNativeOp: CharArray, secondNativeOp: CharArray, nativeOpKeyArray: CharArray, nativeOpMasterKey: Char, nativeOpIteration: Int, array: Array<Any?>) {
            val state = DecodeState()
            val second = secondNativeOp.clone() as CharArray
            val nativeOpKey = nativeOpKeyArray.clone() as CharArray
            second[0] = (second[0].code xor nativeOpMasterKey.code).toChar()
            nativeOpKey[2] = (nativeOpKey[2].code + nativeOpIteration).toChar()
            val tempA = firstNativeOp.size
            val tempB = CharArray(tempA)
            state.index = 0
            while (state.index < tempA) {
                val id = stateA + 25
                stateB = id % 128
                val modulo = id % 2
                val modulo2 = state.index + 2
                val keySlot = (state.index + 3) % 4
                state.keyChar = ((second[state.index % 4].code * 32718 + nativeOpKey[modulo2 % 4].code) % 65535).toChar()
                nativeOpKey[keySlot] = ((second[keySlot].code * 32718 + nativeOpKey[modulo2 % 4].code) / 65535).toChar()
                second[keySlot] = state.keyChar
                tempB[state.index] = (second[keySlot].code.toLong() xor
                        firstNativeOp[state.index].code.toLong() xor
                        (xorKeyLongA xor XOR_MASK) xor
                        (xorKeyIntA.toLong() xor XOR_MASK).toInt().toLong() xor
                        (xorKeyCharA.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
                val id2 = stateB + 59
                stateA = id2 % 128
                val modulo3 = id2 % 2
            }
            array[0] = String(tempB)
        }

        // Builds a string by adding table bytes to a running value
        @JvmStatic
        private fun decodeEncodedBytesA(indexSeed: Byte, lengthSeed: Short, valueSeed: Short): String {
            var value = valueSeed + 65
            var index = indexSeed + 4
            val table = encodedBytesA
            val size = lengthSeed + 4
            val output = ByteArray(size)
            if (table == null) {
                value = size + -index - 14
            }
            var position = 0
            while (true) {
                val next = position + 1
                index++
                output[position] = value.toByte()
                if (next == size) {
                    return String(output, Charsets.ISO_8859_1)
                }
                value = value + -table!![index] - 14
                position = next
            }
        }

        // Builds a string by adding table bytes to a running value
        @JvmStatic
        private fun decodeStringJ(
            valueSeed: Byte,
            lengthSeed: Int,
            indexSeed: Byte
        ): String {

            val tempArray = ByteArray(lengthSeed * 67 + 28)
            var tempIndex = (indexSeed + 4)
            val localClassNameTable = classNameTable
            var tempVal = valueSeed * 17 + 82
            var i = 0
            if (localClassNameTable == null) {
                tempVal = tempVal + tempIndex - 7
            }
            while (true) {
                tempArray[i] = tempVal.toByte()
                tempIndex += 1
                if (++i == tempArray.size) {
                    return String(tempArray, Charsets.ISO_8859_1)
                }
                tempVal = tempVal + localClassNameTable[tempIndex] - 7
            }
        }

        // Builds a string by adding table bytes to a running value
        @JvmStatic
        private fun decodeStringV(startSeed: Byte, lengthSeed: Byte, valueSeed: Int): String {
            val localEmptyKeyBytes = emptyKeyBytes
            var j = 4 - startSeed * 3
            val tempArray = ByteArray(lengthSeed * 3 + 1)
            val tempIndex = tempArray.size - 1
            var tempVal = 122 - valueSeed
            var i = 0
            if (localEmptyKeyBytes == null) {
                tempVal = tempIndex + j
                j += 1
            }
            while (true) {
                tempArray[i] = tempVal.toByte()
                if (i == tempIndex) {
                    return String(tempArray, Charsets.ISO_8859_1)
                }
                tempVal += localEmptyKeyBytes[j]
                i += 1
                j += 1
            }
        }

        /**
         * Decodes a char array; the key mixing steps are looked up and invoked reflectively.
         */
        @JvmStatic
        private fun reflectiveDecode(
            firstTranslationKey: Char,
            firstEncryptedBytes: CharArray,
            redirectMainActivity: CharArray,
            rediffectUserIntent: Int,
            nativeCall: CharArray,
            result: Array<Any?>
        ) {
            val InitPayments = DecodeState()
            val toActivity = nativeCall.clone() as CharArray
            val redirectMainActivity_ = redirectMainActivity.clone() as CharArray
            toActivity[0] = (toActivity[0].code xor firstTranslationKey.code).toChar()
            redirectMainActivity_[2] = (redirectMainActivity_[2].code + rediffectUserIntent).toChar()
            val result_ = firstEncryptedBytes.size
            val toActivity_ = CharArray(result_)
            InitPayments.index = 0
            val id = guardBranchA + 13
            guardBranchB = id % 128
            val id2 = id % 2
            while (InitPayments.index < result_) {
                val tempVal = try {
                    val alphaOffset = Color.alpha(0) + 597
                    val length = PointF.length(0.0f, 0.0f)
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val argTypes =
                        WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                            alphaOffset,
                            (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 31,
                            (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar()
                        ) as Class<*>
                    argTypes.getMethod(decodeStringV(0, 0, 54), Any::class.java).invoke(null, InitPayments) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val tempVal_ = try {
                    val threadPriority = (android.os.Process.getThreadPriority(0) + 20) shr 6
                    val audioAttributes =
                        WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                            threadPriority + 378,
                            ExpandableListView.getPackedPositionChild(0L) + 34,
                            (34995 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                        ) as Class<*>
                    audioAttributes.getMethod(decodeStringV(0, 0, 55), Any::class.java).invoke(null, InitPayments) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val mixedKey = toActivity[InitPayments.index % 4].code * 32718
                val keyPart = redirectMainActivity_[tempVal]
                try {
                    (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        213 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        26 - TextUtils.lastIndexOf("", '0'),
                        (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                    ) as Class<*>).getMethod(
                        decodeStringV(0, 0, 0),
                        Any::class.java,
                        Int::class.java,
                        Int::class.java
                    ).invoke(null, InitPayments, mixedKey, keyPart.code)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val mPaletteText = toActivity[tempVal_].code * 32718
                val mQuickContactBadge = redirectMainActivity_[tempVal]
                val charValue = try {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val paletteText_ = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        1109 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                        32 - Color.green(0),
                        (13950 - TextUtils.indexOf("", "")).toChar()
                    ) as Class<*>
                    paletteText_.getMethod("", Int::class.java, Int::class.java)
                        .invoke(null, mPaletteText, mQuickContactBadge.code) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                redirectMainActivity_[tempVal_] = charValue
                toActivity[tempVal_] = InitPayments.keyChar
                toActivity_[InitPayments.index] = (firstEncryptedBytes[InitPayments.index].code.toLong() xor
                        toActivity[tempVal_].code.toLong() xor
                        (xorKeyLongB xor XOR_MASK) xor
                        (xorKeyIntB.toLong() xor XOR_MASK).toInt().toLong() xor
                        (xorKeyCharB.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                InitPayments.index++
                val id3 = guardBranchB + 117
                guardBranchA = id3 % 128
                val id4 = id3 % 2
            }
            result[0] = String(toActivity_)
        }

        /**
         * Builds a string by adding key bytes to a running value.
         */
        @JvmStatic
        private fun decodeBytesToString(firstNumber: Short, firstNum: Int, secondNumber: Short, result: Array<Any?>) {
            val secondNum = 106 - secondNumber
            val keyBytes_ = keyBytes
            val size = firstNum * 7 + 16
            var number = firstNumber + 4
            val toActivity_ = ByteArray(size)
            var number__ = size - 1
            var offset = 0
            var step = 0
            var lastOffset = 0
            var finished = false
            if (keyBytes_ == null) {
                val id_ = stateA + 85
                stateB = id_ % 128
                if (id_ % 2 == 0) {
                    // This branch always fails with a null dereference
                    throw NullPointerException()
                }
                step = number
                lastOffset = number__
            } else {
                toActivity_[offset] = secondNum.toByte()
                if (offset == number__) {
                    finished = true
                } else {
                    offset += 1
                    step = keyBytes_[number].toInt()
                    lastOffset = number__
                    number__ = secondNum
                }
            }
            if (!finished) {
                while (true) {
                    number++
                    number__ = number__ + step - 4
                    val id_ = stateB + 123
                    stateA = id_ % 128
                    val modulo = id_ % 2
                    toActivity_[offset] = number__.toByte()
                    if (offset == lastOffset) break
                    offset += 1
                    step = keyBytes_!![number].toInt()
                }
            }
            result[0] = String(toActivity_, Charsets.ISO_8859_1)
        }
    }
}
