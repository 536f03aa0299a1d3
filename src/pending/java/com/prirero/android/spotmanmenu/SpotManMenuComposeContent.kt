package com.prirero.android.spotmanmenu

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.`AnimationModifierKt$animateContentSize$$inlined$debugInspectorInfo$1`
import o.`BoxKt$EmptyBoxMeasurePolicy$1$measure$1`
import o.`ClickableKt$clickable$4$delayPressInteraction$1`
import o.`CoreTextFieldKt$CoreTextField$6`
import o.`CoreTextFieldKt$CoreTextField$focusModifier$1`
import o.`CoreTextKt$InlineChildren$2`
import o.`DefaultAndroidInfoProvider$Companion`
import o.`GlobalSnapshot$takeNestedMutableSnapshot$1`
import o.`HoverableKt$hoverable$2$1`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`
import o.`LazyDslKt$LazyColumn$1`
import o.`LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`
import o.`ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`
import o.`RadioButtonKt$RadioButton$2$1`
import o.`SaverKt$AutoSaver$2`
import o.`ScrollingLogic$doFlingAnimation$1`
import o.`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`
import o.`SuspendAnimationKt$animate$3`
import o.`SuspendAnimationKt$animate$6`
import o.`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`
import o.`TabRowDefaults$Indicator$1`
import o.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`
import o.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$2`
import o.`Transition$animateTo$1$1`
import o.`VectorConvertersKt$IntOffsetToVector$1`
import o.`VectorConvertersKt$SizeToVector$2`
import o.`isFrozenFrame`

internal class SpotManMenuComposeContent(
    private val fragment: SpotManMenuComposeFragment,
    private val scope: CoroutineScope,
    private val pressState: `ClickableKt$clickable$4$delayPressInteraction$1`,
    private val listState:
    `LazyDslKt$LazyColumn$1`<`DefaultAndroidInfoProvider$Companion`<List<`isFrozenFrame`>>>
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as `IntrinsicMeasureBlocks$HorizontalMinWidth$1`
        // Bits 0x1 and 0x8 of p2 are masked off, so the body is skipped only when bits 0x2 and 0x4
        // are clear and the composer call returns true. Example: p2 = 2 gives (2 and 0xb) xor 2 =
        // 0, which qualifies; p2 = 3 gives 1, which forces the body to run.
        if ((((p2 as Number).toInt() and 0xb) xor 2) == 0 && composer.ParcelableVolumeInfo()) {
            composer.PlaybackStateCompat()
        } else {
            // Loading spinner
            if (`SpotManMenuComposeFragment$onCreateView$1$1$1$2$1`.listStateValue(listState).read) {
                composer.AudioAttributesCompatParcelizer(1067398154)
                fragment.CenteredProgressIndicator(composer, 8)
                composer.`MediaBrowserCompat$ItemReceiver`()
            } else {
                composer.AudioAttributesCompatParcelizer(1067398245)
                composer.`MediaBrowserCompat$ItemReceiver`()
            }
            // The list is read again from listStateValue rather than from the value used for the
            // spinner check. Each of the three reads sees the state at that moment.
            val list = `SpotManMenuComposeFragment$onCreateView$1$1$1$2$1`.listStateValue(listState).IconCompatParcelizer
            // With a null list nothing is drawn, but an empty group is still opened and closed so
            // the composition keeps a stable shape.
            if (list == null) {
                composer.AudioAttributesCompatParcelizer(-1270391346)
                composer.`MediaBrowserCompat$ItemReceiver`()
            } else {
                composer.AudioAttributesCompatParcelizer(1067398291)
                // The list is drawn with pressState. The spinner above and the syncing card below
                // are laid out around it.
                fragment.SpotManList(list, pressState, composer, 520)
                composer.`MediaBrowserCompat$ItemReceiver`()
            }

            // The write flag chooses between two task kinds, and exactly one is launched per pass.
            // When it is set, the syncing card is also drawn over the list.
            if (`SpotManMenuComposeFragment$onCreateView$1$1$1$2$1`.listStateValue(listState).write) {
                composer.AudioAttributesCompatParcelizer(1067398395)
                // Remembered task, recreated when pressState changes
                composer.AudioAttributesCompatParcelizer(1157296644)
                val pressStateChanged = composer.RemoteActionCompatParcelizer(pressState)
                var showTask: Any? = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                // The task is rebuilt when pressState differs from the remembered one or when
                // nothing is stored yet. Otherwise the stored instance is reused, and
                // composer.read stores the new one for later passes.
                if (pressStateChanged || showTask === `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.AudioAttributesCompatParcelizer.write()) {
                    showTask = `SpotManMenuComposeFragment$onCreateView$1$1$1$2$1$3$2$1`(pressState, null)
                    composer.read(showTask)
                }
                composer.`MediaBrowserCompat$ItemReceiver`()
                // The launch runs on every pass through this branch, not only when the task is
                // rebuilt. A cached task is therefore launched again each time this content runs
                // while the write flag stays set.
                scope.launch(block = showTask as suspend CoroutineScope.() -> Unit)

                // Full-size box holding the syncing card
                val boxAlignment = `CoreTextFieldKt$CoreTextField$6`.IconCompatParcelizer.read()
                val boxModifier = `VectorConvertersKt$SizeToVector$2`.RemoteActionCompatParcelizer(
                    `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2
                )
                composer.AudioAttributesCompatParcelizer(733328855)
                val boxMeasurePolicy = `SuspendAnimationKt$animate$6`.IconCompatParcelizer(boxAlignment, false, composer)
                composer.AudioAttributesCompatParcelizer(-1323940314)
                val boxDensity = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
                val boxLayoutDirection = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
                val boxViewConfiguration = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
                val boxNodeFactory = `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.read()
                val boxMaterializer = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(boxModifier)
                // Node emission expects the composer's applier to be of this exact type. Any other
                // applier stops composition with "Invalid applier" before a node is created.
                if (composer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
                    throw IllegalStateException("Invalid applier".toString())
                }
                composer.ResultReceiver()
                // One branch passes boxNodeFactory to composer.write and the other calls
                // getActivityResultRegistry. Which one runs depends only on this composer check.
                if (composer.`MediaSessionCompat$Token`()) {
                    composer.write(boxNodeFactory)
                } else {
                    composer.getActivityResultRegistry()
                }
                // After this call the four values (measure policy, density, layout direction, view
                // configuration) are written in a fixed order, each paired with its own setter
                // from the same node factory. Keep each value matched to its setter.
                composer.write()
                `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, boxMeasurePolicy,
                    `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.AudioAttributesCompatParcelizer())
                `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, boxDensity,
                    `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.RemoteActionCompatParcelizer())
                `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, boxLayoutDirection,
                    `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.IconCompatParcelizer())
                `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, boxViewConfiguration,
                    `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`())
                composer.IconCompatParcelizer()
                boxMaterializer.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
                composer.AudioAttributesCompatParcelizer(2058660585)
                composer.AudioAttributesCompatParcelizer(-2137368960)

                // Syncing card: shadowed, rounded column with spinner and label
                val columnArrangement = `SuspendAnimationKt$animate$3`.IconCompatParcelizer()
                val columnAlignment = `CoreTextFieldKt$CoreTextField$6`.IconCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
                // The shadow and the background below both use 8.0f with the same corner helper,
                // so their rounded outlines match. Changing one alone would leave them out of
                // line.
                val shadowModifier = `CoreTextKt$InlineChildren$2`.IconCompatParcelizer(
                    `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
                    `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(8.0f),
                    `HoverableKt$hoverable$2$1`.RemoteActionCompatParcelizer(`SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(8.0f)),
                    false, `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$2`.write(),
                    `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$2`.write()
                )
                // In any appearance other than Default, the card background is taken from the
                // Background2 contrast color. The Int color is shifted into the upper 32 bits of
                // the Long. Example: 0xFF112233 becomes 0xFF112233_00000000.
                val background: Long = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.IconCompatParcelizer(
                        fragment.contrastModeHelper.color(ContrastModeColor.Background2).toLong() shl 32
                    )
                } else {
                    // In the Default appearance, the background comes from a fixed value returned
                    // by this call instead of a contrast color.
                    `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.AudioAttributesImplApi21Parcelizer()
                }
                val columnModifier = `VectorConvertersKt$IntOffsetToVector$1`.IconCompatParcelizer(
                    `AnimationModifierKt$animateContentSize$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                        shadowModifier,
                        background,
                        `HoverableKt$hoverable$2$1`.RemoteActionCompatParcelizer(`SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(8.0f))
                    ),
                    `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(24.0f)
                )
                // The column repeats the box's node setup: measure policy, density, layout
                // direction and view configuration, followed by the same applier check.
                composer.AudioAttributesCompatParcelizer(-483455358)
                val columnMeasurePolicy = `Transition$animateTo$1$1`.read(
                    columnArrangement as `SuspendAnimationKt$animate$3`.MediaDescriptionCompat,
                    columnAlignment, composer
                )
                composer.AudioAttributesCompatParcelizer(-1323940314)
                val columnDensity = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
                val columnLayoutDirection = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
                val columnViewConfiguration = composer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
                val columnNodeFactory = `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.read()
                val columnMaterializer = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(columnModifier)
                // This is the same applier type check as for the box, made again before the column
                // node is emitted.
                if (composer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
                    throw IllegalStateException("Invalid applier".toString())
                }
                composer.ResultReceiver()
                if (composer.`MediaSessionCompat$Token`()) {
                    composer.write(columnNodeFactory)
                } else {
                    composer.getActivityResultRegistry()
                }
                composer.write()
                `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, columnMeasurePolicy,
                    `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.AudioAttributesCompatParcelizer())
                `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, columnDensity,
                    `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.RemoteActionCompatParcelizer())
                `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, columnLayoutDirection,
                    `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.IconCompatParcelizer())
                `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(composer, columnViewConfiguration,
                    `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`())
                composer.IconCompatParcelizer()
                columnMaterializer.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
                composer.AudioAttributesCompatParcelizer(2058660585)
                composer.AudioAttributesCompatParcelizer(-1163856341)

                // The spinner color comes from Themer. Like the other colors, it is shifted into
                // the high 32 bits of a Long.
                val accentColor: Int = Themer.read()
                `ScrollingLogic$doFlingAnimation$1`.RemoteActionCompatParcelizer(
                    null,
                    `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.IconCompatParcelizer(accentColor.toLong() shl 32),
                    0.0f, composer, 0, 5
                )
                // The syncing label is looked up by the key "sync.syncing" through trHelper.
                val syncingText: String = fragment.trHelper.write("sync.syncing")
                // In non-Default appearances the label uses the Foreground1 contrast color. The
                // Default appearance uses a value from a no-argument call.
                val textColor: Long = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.IconCompatParcelizer(
                        fragment.contrastModeHelper.color(ContrastModeColor.Foreground1).toLong() shl 32
                    )
                } else {
                    `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.IconCompatParcelizer()
                }
                `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`.write(
                    syncingText,
                    `VectorConvertersKt$IntOffsetToVector$1`.read(
                        `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
                        0.0f, `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f), 0.0f, 0.0f, 13
                    ),
                    textColor, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 48, 64, 65528
                )
                // These calls close the groups and nodes opened for the column and the box. Their
                // count and order must match the openers above, with the two
                // AudioAttributesImplApi21Parcelizer calls ending the two nodes.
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
                composer.`MediaBrowserCompat$ItemReceiver`()
            } else {
                composer.AudioAttributesCompatParcelizer(1067400674)
                // Remembered task, recreated when pressState changes
                composer.AudioAttributesCompatParcelizer(1157296644)
                val pressStateChanged = composer.RemoteActionCompatParcelizer(pressState)
                var hideTask: Any? = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                // This mirrors the show branch. The hide task is recreated when pressState changes
                // or when no value is remembered yet.
                if (pressStateChanged || hideTask === `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.AudioAttributesCompatParcelizer.write()) {
                    hideTask = `SpotManMenuComposeFragment$onCreateView$1$1$1$2$1$3$4$1`(pressState, null)
                    composer.read(hideTask)
                }
                composer.`MediaBrowserCompat$ItemReceiver`()
                // The hide task is also launched on every pass while the write flag is clear,
                // whether or not it was just recreated.
                scope.launch(block = hideTask as suspend CoroutineScope.() -> Unit)
                composer.`MediaBrowserCompat$ItemReceiver`()
            }
        }
        // This returns Unit whichever branch ran, including when composition was skipped.
        return Unit
    }
}
