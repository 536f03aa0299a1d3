package com.prirero.android.spotmanmenu

import android.content.Context
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.EnumNavDoc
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

class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {
    /**
     * Memory and placeholder cache keys for avatar requests.
     */
    private var cacheKeys: Pair<String, String> = Pair(first = "", second = "")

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

    companion object {
        private var intSeed: Int = 0
        private var charSeed: Char = '\u0000'
        private var longSeed: Long = 0L
        internal var branchState: Int = 0
        internal var branchCounter: Int = 0
    }
}
