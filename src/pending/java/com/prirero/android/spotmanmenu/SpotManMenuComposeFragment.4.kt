package com.prirero.android.spotmanmenu

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import androidx.room.RoomDatabase
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import o.`AndroidSelectionHandles_androidKt$SelectionHandle$1`
import o.`AnimationModifierKt$animateContentSize$$inlined$debugInspectorInfo$1`
import o.AudioAttributesImplBaseParcelizer
import o.`BoxKt$EmptyBoxMeasurePolicy$1$measure$1`
import o.ComposeThemer
import o.`CoreTextFieldKt$CoreTextField$6`
import o.`CoreTextFieldKt$CoreTextField$focusModifier$1`
import o.`CrossfadeKt$Crossfade$1`
import o.`CrossfadeKt$Crossfade$6`
import o.`DraggableKt$draggable$9`
import o.`GlobalSnapshot$takeNestedMutableSnapshot$1`
import o.`HoverableKt$hoverable$2$1`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`
import o.`LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`
import o.MapperSerializer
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
import o.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2`
import o.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`
import o.`Transition$animateTo$1$1`
import o.`VectorConvertersKt$IntOffsetToVector$1`
import o.`VectorConvertersKt$OffsetToVector$2`
import o.`VectorConvertersKt$RectToVector$2`
import o.`VectorConvertersKt$SizeToVector$2`
import o.ensureList
import o.`setLastSerializedRumViewEvent$dd_sdk_android_release`
import o.setSharedElementNames
import o.setSharedElementReturnTransition
import o.setTargetFragment
import o.setUserVisibleHint

class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {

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

        companion object {
            private var seedInt = 0
            private var seedChar = '\u0000'
            private var seedLong = 0L
            private var maskChar = '\u0000'
            internal var branchSeed = 0
            internal var branchState = 0
            private var seedBytes: ByteArray? = null
        }
}
