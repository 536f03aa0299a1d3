@file:JvmName("UiRumDebugListener")

package o

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.ui.unit.LayoutDirection
import androidx.room.RoomDatabase
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.analytics.events.LiveStreamEvent

private val baseSpacing: Float = `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f)

// Encoded lookup tables of the runtime check below.
private val fieldNameTable: ByteArray = byteArrayOf()
private val classNameTable: ByteArray = byteArrayOf()
private val typeNameTable: ByteArray = byteArrayOf()
private val charTable: CharArray = charArrayOf()
private val useByteIndices: Boolean = true
private val useCharIndices: Boolean = true
private val charOffset: Int = 511493405

fun read(): Float = baseSpacing

fun AudioAttributesCompatParcelizer(
    state: getSessionState,
    onOpen: ((String, AppScriptInfo) -> Unit)?,
    onLiveStreamEvent: (LiveStreamEvent) -> Unit,
    selectedId: String?,
    isLast: Boolean,
    composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`?,
    changed: Int,
    defaults: Int
) {
    val group = composer!!.RemoteActionCompatParcelizer(-1033554198)
    val dirty: Int
    val openAction: ((String, AppScriptInfo) -> Unit)?
    if ((defaults and 2) != 0) {
        openAction = { _: String, _: AppScriptInfo -> }
        dirty = changed and 0x70.inv()
    } else {
        openAction = onOpen
        dirty = changed
    }
    val topicTextStyle = (group.write(MapperSerializer.write()) as getApplicationStartupNanos)
        .AudioAttributesCompatParcelizer("text_color_topic", state.read(), ContrastModeColor.Foreground1)
    val backgroundColors = group.write(MapperSerializer.write()) as getApplicationStartupNanos
    val backgroundHelper = ThemeHelper.write.RemoteActionCompatParcelizer()
    val backgroundNode: JsonNode? = state.read().get("background_color_topic")
    val backgroundColor = `RumRawEvent$AddResourceTiming`.read(backgroundColors,
        AudioAttributesImplBaseParcelizer.AudioAttributesImplBaseParcelizer(backgroundHelper.read(backgroundNode?.asText(), -1)),
        ContrastModeColor.Background3, null)
    val textColors = group.write(MapperSerializer.write()) as getApplicationStartupNanos
    val textHelper = ThemeHelper.write.RemoteActionCompatParcelizer()
    val textNode: JsonNode? = state.read().get("text_color_topic")
    val textColor = `RumRawEvent$AddResourceTiming`.read(textColors,
        AudioAttributesImplBaseParcelizer.AudioAttributesImplBaseParcelizer(textHelper.read(textNode?.asText(), -16777216)),
        ContrastModeColor.Foreground1, null)
    val columnModifier = `VectorConvertersKt$SizeToVector$2`.AudioAttributesCompatParcelizer(
        `VectorConvertersKt$IntOffsetToVector$1`.read(
            `AnimationModifierKt$animateContentSize$$inlined$debugInspectorInfo$1`.write(
                `VectorConvertersKt$IntOffsetToVector$1`.read(`CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
                    0.0f, `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(8.0f), 1),
                backgroundColor),
            0.0f, `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(12.0f), 0.0f, 0.0f, 13))
    group.AudioAttributesCompatParcelizer(-483455358)
    val columnPolicy = `Transition$animateTo$1$1`.read(`SuspendAnimationKt$animate$3`.IconCompatParcelizer_5.write(),
        `CoreTextFieldKt$CoreTextField$6`.RemoteActionCompatParcelizer.MediaDescriptionCompat(), group)
    group.AudioAttributesCompatParcelizer(-1323940314)
    val columnDensity = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
    val columnLayoutDirection = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
    val columnViewConfiguration = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
    val columnFactory = `RadioButtonKt$RadioButton$2$1`.write.read()
    val columnContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(columnModifier)
    if (group.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
        AudioAttributesImplBaseParcelizer.IconCompatParcelizer()
    }
    group.ResultReceiver()
    if (group.`MediaSessionCompat$Token`()) {
        group.write(columnFactory)
    } else {
        group.getActivityResultRegistry()
    }
    group.write()
    val columnUpdater = `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.RemoteActionCompatParcelizer(group)
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(columnUpdater, columnPolicy,
        `RadioButtonKt$RadioButton$2$1`.write.AudioAttributesCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(columnUpdater, columnDensity,
        `RadioButtonKt$RadioButton$2$1`.write.RemoteActionCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(columnUpdater, columnLayoutDirection,
        `RadioButtonKt$RadioButton$2$1`.write.IconCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(columnUpdater, columnViewConfiguration,
        `RadioButtonKt$RadioButton$2$1`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
    group.IconCompatParcelizer()
    columnContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(group)),
        group, 0)
    group.AudioAttributesCompatParcelizer(2058660585)
    group.AudioAttributesCompatParcelizer(-1163856341)
    val headerItem = state.AudioAttributesCompatParcelizer().filterIsInstance<`setAppContext$dd_sdk_android_release`>().firstOrNull()
    if (headerItem == null) {
        group.AudioAttributesCompatParcelizer(797325971)
        group.`MediaBrowserCompat$ItemReceiver`()
    } else {
        group.AudioAttributesCompatParcelizer(1549740846)
        dpToPx.write(headerItem, openAction, group, (dirty and 0x70) or 8)
        group.`MediaBrowserCompat$ItemReceiver`()
    }
    val postItem = state.AudioAttributesCompatParcelizer().filterIsInstance<`setMemoryVitalMonitor$dd_sdk_android_release`>().firstOrNull()
    if (postItem == null) {
        group.AudioAttributesCompatParcelizer(797329474)
        group.`MediaBrowserCompat$ItemReceiver`()
    } else {
        group.AudioAttributesCompatParcelizer(1549740959)
        val postRowAlignment = `CoreTextFieldKt$CoreTextField$6`.RemoteActionCompatParcelizer.AudioAttributesImplApi21Parcelizer()
        val postRowModifier = `CrossfadeKt$Crossfade$1`.write(
            `VectorConvertersKt$IntOffsetToVector$1`.read(`CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
                `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f), 0.0f, 2),
            false, null, null, { openAction!!.invoke(postItem.read, postItem.RemoteActionCompatParcelizer) }, 7)
        group.AudioAttributesCompatParcelizer(693286680)
        val postRowPolicy = `VectorConvertersKt$OffsetToVector$2`.RemoteActionCompatParcelizer(`SuspendAnimationKt$animate$3`.IconCompatParcelizer_5.AudioAttributesCompatParcelizer(),
            postRowAlignment, group)
        group.AudioAttributesCompatParcelizer(-1323940314)
        val postRowDensity = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
        val postRowLayoutDirection = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
        val postRowViewConfiguration = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
        val postRowFactory = `RadioButtonKt$RadioButton$2$1`.write.read()
        val postRowContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(postRowModifier)
        if (group.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
            AudioAttributesImplBaseParcelizer.IconCompatParcelizer()
        }
        group.ResultReceiver()
        if (group.`MediaSessionCompat$Token`()) {
            group.write(postRowFactory)
        } else {
            group.getActivityResultRegistry()
        }
        group.write()
        val postRowUpdater = `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.RemoteActionCompatParcelizer(group)
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(postRowUpdater, postRowPolicy,
            `RadioButtonKt$RadioButton$2$1`.write.AudioAttributesCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(postRowUpdater, postRowDensity,
            `RadioButtonKt$RadioButton$2$1`.write.RemoteActionCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(postRowUpdater, postRowLayoutDirection,
            `RadioButtonKt$RadioButton$2$1`.write.IconCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(postRowUpdater, postRowViewConfiguration,
            `RadioButtonKt$RadioButton$2$1`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
        group.IconCompatParcelizer()
        postRowContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(group)),
            group, 0)
        group.AudioAttributesCompatParcelizer(2058660585)
        group.AudioAttributesCompatParcelizer(-678309503)
        val postColumnArrangement = `SuspendAnimationKt$animate$3`.IconCompatParcelizer_5.IconCompatParcelizer()
        val postColumnModifier = `VectorConvertersKt$SizeToVector$2`.RemoteActionCompatParcelizer(`CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2)
        group.AudioAttributesCompatParcelizer(-483455358)
        val postColumnAlignment = `CoreTextFieldKt$CoreTextField$6`.RemoteActionCompatParcelizer.MediaDescriptionCompat()
        val postColumnPolicy = `Transition$animateTo$1$1`.read(postColumnArrangement, postColumnAlignment, group)
        group.AudioAttributesCompatParcelizer(-1323940314)
        val postColumnDensity = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
        val postColumnLayoutDirection = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
        val postColumnViewConfiguration = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
        val postColumnFactory = `RadioButtonKt$RadioButton$2$1`.write.read()
        val postColumnContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(postColumnModifier)
        if (group.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
            AudioAttributesImplBaseParcelizer.IconCompatParcelizer()
        }
        group.ResultReceiver()
        if (group.`MediaSessionCompat$Token`()) {
            group.write(postColumnFactory)
        } else {
            group.getActivityResultRegistry()
        }
        group.write()
        val postColumnUpdater = `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.RemoteActionCompatParcelizer(group)
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(postColumnUpdater, postColumnPolicy,
            `RadioButtonKt$RadioButton$2$1`.write.AudioAttributesCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(postColumnUpdater, postColumnDensity,
            `RadioButtonKt$RadioButton$2$1`.write.RemoteActionCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(postColumnUpdater, postColumnLayoutDirection,
            `RadioButtonKt$RadioButton$2$1`.write.IconCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(postColumnUpdater, postColumnViewConfiguration,
            `RadioButtonKt$RadioButton$2$1`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
        group.IconCompatParcelizer()
        postColumnContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(group)),
            group, 0)
        group.AudioAttributesCompatParcelizer(2058660585)
        group.AudioAttributesCompatParcelizer(-1163856341)
        val heading: CharSequence? = postItem.AudioAttributesImplApi21Parcelizer()
        if (!heading.isNullOrEmpty()) {
            group.AudioAttributesCompatParcelizer(-2072641015)
            val headingBuilder = `TextFieldMeasurePolicy$minIntrinsicWidth$1`.AudioAttributesCompatParcelizer(0.toByte())
            val headingStyle = `TypographyKt$LocalTypography$1`(topicTextStyle.write(),
                AudioAttributesImplBaseParcelizer.AudioAttributesImplApi21Parcelizer(14),
                `DefaultChoreographerFrameClock$choreographer$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer(),
                null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
            val headingStart = headingBuilder.RemoteActionCompatParcelizer(headingStyle)
            try {
                val headingText = postItem.AudioAttributesImplApi21Parcelizer()
                headingBuilder.IconCompatParcelizer(headingText ?: "")
            } finally {
                headingBuilder.write(headingStart)
            }
            val authorNameStyle = `TypographyKt$LocalTypography$1`(topicTextStyle.write(),
                AudioAttributesImplBaseParcelizer.AudioAttributesImplApi21Parcelizer(14),
                `DefaultChoreographerFrameClock$choreographer$1`.RemoteActionCompatParcelizer.IconCompatParcelizer(),
                null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
            val authorNameStart = headingBuilder.RemoteActionCompatParcelizer(authorNameStyle)
            try {
                val author = postItem.write()
                val authorName = author?.IconCompatParcelizer()?.takeIf { it.isNotEmpty() }?.let { " " + it }
                headingBuilder.IconCompatParcelizer(authorName ?: "")
            } finally {
                headingBuilder.write(authorNameStart)
            }
            val authorDetailStyle = `TypographyKt$LocalTypography$1`(topicTextStyle.write(),
                AudioAttributesImplBaseParcelizer.AudioAttributesImplApi21Parcelizer(14),
                `DefaultChoreographerFrameClock$choreographer$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer(),
                null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
            val authorDetailStart = headingBuilder.RemoteActionCompatParcelizer(authorDetailStyle)
            try {
                val author = postItem.write()
                val authorDetail = author?.write()?.takeIf { it.isNotEmpty() }?.let { " " + it }
                headingBuilder.IconCompatParcelizer(authorDetail ?: "")
            } finally {
                headingBuilder.write(authorDetailStart)
            }
            `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`.RemoteActionCompatParcelizer(headingBuilder.read(), null, textColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, null, group, 0, 64, 131066)
            group.`MediaBrowserCompat$ItemReceiver`()
        } else {
            group.AudioAttributesCompatParcelizer(-2072639369)
            group.`MediaBrowserCompat$ItemReceiver`()
        }
        val subtitle = postItem.read()?.takeIf { it.isNotEmpty() }
        if (subtitle == null) {
            group.AudioAttributesCompatParcelizer(172690924)
            group.`MediaBrowserCompat$ItemReceiver`()
        } else {
            group.AudioAttributesCompatParcelizer(-2072639307)
            val subtitleStyle = `RippleAnimation$fadeIn$2$2`.read(topicTextStyle, textColor,
                AudioAttributesImplBaseParcelizer.AudioAttributesImplApi21Parcelizer(12), null, null, null,
                null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262140)
            `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`.write(subtitle, null, textColor, 0L, null,
                `DefaultChoreographerFrameClock$choreographer$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer(), null,
                0L, null, null, 0L, 0, false, 0, null, subtitleStyle, group, 0, 64, 32730)
            group.`MediaBrowserCompat$ItemReceiver`()
        }
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.AudioAttributesImplApi21Parcelizer()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.AudioAttributesImplApi21Parcelizer()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        val mediaBoxModifier = `VectorConvertersKt$SizeToVector$2`.AudioAttributesCompatParcelizer(`CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2)
        group.AudioAttributesCompatParcelizer(733328855)
        val mediaBoxPolicy = `SuspendAnimationKt$animate$6`.IconCompatParcelizer(`CoreTextFieldKt$CoreTextField$6`.RemoteActionCompatParcelizer.MediaMetadataCompat(),
            false, group)
        group.AudioAttributesCompatParcelizer(-1323940314)
        val mediaBoxDensity = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
        val mediaBoxLayoutDirection = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
        val mediaBoxViewConfiguration = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
        val mediaBoxFactory = `RadioButtonKt$RadioButton$2$1`.write.read()
        val mediaBoxContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(mediaBoxModifier)
        if (group.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
            AudioAttributesImplBaseParcelizer.IconCompatParcelizer()
        }
        group.ResultReceiver()
        if (group.`MediaSessionCompat$Token`()) {
            group.write(mediaBoxFactory)
        } else {
            group.getActivityResultRegistry()
        }
        group.write()
        val mediaBoxUpdater = `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.RemoteActionCompatParcelizer(group)
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(mediaBoxUpdater, mediaBoxPolicy,
            `RadioButtonKt$RadioButton$2$1`.write.AudioAttributesCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(mediaBoxUpdater, mediaBoxDensity,
            `RadioButtonKt$RadioButton$2$1`.write.RemoteActionCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(mediaBoxUpdater, mediaBoxLayoutDirection,
            `RadioButtonKt$RadioButton$2$1`.write.IconCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(mediaBoxUpdater, mediaBoxViewConfiguration,
            `RadioButtonKt$RadioButton$2$1`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
        group.IconCompatParcelizer()
        mediaBoxContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(group)),
            group, 0)
        group.AudioAttributesCompatParcelizer(2058660585)
        group.AudioAttributesCompatParcelizer(-2137368960)
        val boxScope = `SuspendAnimationKt$animate$7`.read as `SuspendAnimationKt$animate$9`
        val imageUrl = postItem.`MediaBrowserCompat$CustomActionResultReceiver`()
        if (imageUrl == null) {
            group.AudioAttributesCompatParcelizer(12952299)
            group.`MediaBrowserCompat$ItemReceiver`()
        } else {
            group.AudioAttributesCompatParcelizer(2078627798)
            ANRException.AudioAttributesCompatParcelizer(imageUrl, postItem.RatingCompat(),
                postItem.`MediaBrowserCompat$SearchResultReceiver`(),
                postItem.IconCompatParcelizer(), false, group, 0, 16)
            group.`MediaBrowserCompat$ItemReceiver`()
        }
        val streamSource: CharSequence? = postItem.RatingCompat()
        if (!streamSource.isNullOrEmpty()) {
            val streamImage: CharSequence? = postItem.`MediaBrowserCompat$CustomActionResultReceiver`()
            if (streamImage.isNullOrEmpty()) {
                // Black 16:9 placeholder while the stream has no preview image
                group.AudioAttributesCompatParcelizer(2078628179)
                val placeholderModifier = `VectorConvertersKt$IntOffsetToVector$1`.read(`CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
                    0.0f, `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(8.0f), 0.0f, 0.0f, 13)
                val colorCompanion = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.AudioAttributesCompatParcelizer
                `SuspendAnimationKt$animate$6`.write(`SpringEstimationKt$estimateOverDamped$fn$1`.read(
                    `VectorConvertersKt$SizeToVector$2`.AudioAttributesCompatParcelizer(`AnimationModifierKt$animateContentSize$$inlined$debugInspectorInfo$1`.write(placeholderModifier,
                        colorCompanion.RemoteActionCompatParcelizer())),
                    1.7777778f), group, 0)
                group.`MediaBrowserCompat$ItemReceiver`()
            } else {
                group.AudioAttributesCompatParcelizer(2078628490)
                group.`MediaBrowserCompat$ItemReceiver`()
            }
        } else {
            group.AudioAttributesCompatParcelizer(2078628490)
            group.`MediaBrowserCompat$ItemReceiver`()
        }
        val isSelected = AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer({ selectedId == state.IconCompatParcelizer() })
        val selectedSource = postItem.RatingCompat()?.takeIf { write(isSelected) }
        if (selectedSource == null) {
            group.AudioAttributesCompatParcelizer(12978773)
            group.`MediaBrowserCompat$ItemReceiver`()
        } else {
            group.AudioAttributesCompatParcelizer(2078628652)
            RumDebugListener.RemoteActionCompatParcelizer(boxScope, write(isSelected), state.IconCompatParcelizer(), selectedSource,
                postItem.`MediaBrowserCompat$SearchResultReceiver`(), onLiveStreamEvent, group,
                ((dirty shl 9) and 0x70000) or 6)
            group.`MediaBrowserCompat$ItemReceiver`()
        }
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.AudioAttributesImplApi21Parcelizer()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        val bodyRowAlignment = `CoreTextFieldKt$CoreTextField$6`.RemoteActionCompatParcelizer.AudioAttributesImplApi21Parcelizer()
        val bodyRowModifier = `CrossfadeKt$Crossfade$1`.write(
            `VectorConvertersKt$IntOffsetToVector$1`.read(`CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
                `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f), 0.0f, 2),
            false, null, null, { openAction!!.invoke(postItem.read, postItem.RemoteActionCompatParcelizer) }, 7)
        group.AudioAttributesCompatParcelizer(693286680)
        val bodyRowPolicy = `VectorConvertersKt$OffsetToVector$2`.RemoteActionCompatParcelizer(`SuspendAnimationKt$animate$3`.IconCompatParcelizer_5.AudioAttributesCompatParcelizer(),
            bodyRowAlignment, group)
        group.AudioAttributesCompatParcelizer(-1323940314)
        val bodyRowDensity = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
        val bodyRowLayoutDirection = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
        val bodyRowViewConfiguration = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
        val bodyRowFactory = `RadioButtonKt$RadioButton$2$1`.write.read()
        val bodyRowContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(bodyRowModifier)
        if (group.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
            AudioAttributesImplBaseParcelizer.IconCompatParcelizer()
        }
        group.ResultReceiver()
        if (group.`MediaSessionCompat$Token`()) {
            group.write(bodyRowFactory)
        } else {
            group.getActivityResultRegistry()
        }
        group.write()
        val bodyRowUpdater = `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.RemoteActionCompatParcelizer(group)
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(bodyRowUpdater, bodyRowPolicy,
            `RadioButtonKt$RadioButton$2$1`.write.AudioAttributesCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(bodyRowUpdater, bodyRowDensity,
            `RadioButtonKt$RadioButton$2$1`.write.RemoteActionCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(bodyRowUpdater, bodyRowLayoutDirection,
            `RadioButtonKt$RadioButton$2$1`.write.IconCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(bodyRowUpdater, bodyRowViewConfiguration,
            `RadioButtonKt$RadioButton$2$1`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
        group.IconCompatParcelizer()
        bodyRowContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(group)),
            group, 0)
        group.AudioAttributesCompatParcelizer(2058660585)
        group.AudioAttributesCompatParcelizer(-678309503)
        val bodyColumnArrangement = `SuspendAnimationKt$animate$3`.IconCompatParcelizer_5.IconCompatParcelizer()
        val bodyColumnModifier = `VectorConvertersKt$SizeToVector$2`.RemoteActionCompatParcelizer(`CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2)
        group.AudioAttributesCompatParcelizer(-483455358)
        val bodyColumnAlignment = `CoreTextFieldKt$CoreTextField$6`.RemoteActionCompatParcelizer.MediaDescriptionCompat()
        val bodyColumnPolicy = `Transition$animateTo$1$1`.read(bodyColumnArrangement, bodyColumnAlignment, group)
        group.AudioAttributesCompatParcelizer(-1323940314)
        val bodyColumnDensity = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
        val bodyColumnLayoutDirection = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
        val bodyColumnViewConfiguration = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
        val bodyColumnFactory = `RadioButtonKt$RadioButton$2$1`.write.read()
        val bodyColumnContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(bodyColumnModifier)
        if (group.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
            AudioAttributesImplBaseParcelizer.IconCompatParcelizer()
        }
        group.ResultReceiver()
        if (group.`MediaSessionCompat$Token`()) {
            group.write(bodyColumnFactory)
        } else {
            group.getActivityResultRegistry()
        }
        group.write()
        val bodyColumnUpdater = `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.RemoteActionCompatParcelizer(group)
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(bodyColumnUpdater, bodyColumnPolicy,
            `RadioButtonKt$RadioButton$2$1`.write.AudioAttributesCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(bodyColumnUpdater, bodyColumnDensity,
            `RadioButtonKt$RadioButton$2$1`.write.RemoteActionCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(bodyColumnUpdater, bodyColumnLayoutDirection,
            `RadioButtonKt$RadioButton$2$1`.write.IconCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(bodyColumnUpdater, bodyColumnViewConfiguration,
            `RadioButtonKt$RadioButton$2$1`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
        group.IconCompatParcelizer()
        bodyColumnContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(group)),
            group, 0)
        group.AudioAttributesCompatParcelizer(2058660585)
        group.AudioAttributesCompatParcelizer(-1163856341)
        // Expanded state of the body text, remembered per session key
        val sessionKey = state.IconCompatParcelizer()
        group.AudioAttributesCompatParcelizer(1157296644)
        val sessionChanged = group.RemoteActionCompatParcelizer(sessionKey)
        var expandedState = group.`MediaSessionCompat$ResultReceiverWrapper`()
        if (!sessionChanged) {
            if (expandedState === `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.write.write()) {
                expandedState = AudioAttributesImplBaseParcelizer.IconCompatParcelizer(postItem.AudioAttributesImplBaseParcelizer(),
                    null)
                group.read(expandedState)
            }
        } else {
            expandedState = AudioAttributesImplBaseParcelizer.IconCompatParcelizer(postItem.AudioAttributesImplBaseParcelizer(),
                null)
            group.read(expandedState)
        }
        group.`MediaBrowserCompat$ItemReceiver`()
        val expanded = expandedState as `RowScopeInstance$align$$inlined$debugInspectorInfo$1`<Boolean>
        val accentColor = AudioAttributesImplBaseParcelizer.AudioAttributesImplBaseParcelizer(ThemeHelper.write.RemoteActionCompatParcelizer()
            .write())
        val bodyText: String
        if (read(expanded)) {
            val fullText = postItem.AudioAttributesImplApi26Parcelizer()
            bodyText = fullText ?: ""
        } else {
            // Collapsed preview shows the first 200 characters
            val fullText = postItem.AudioAttributesImplApi26Parcelizer()
            val preview = (fullText ?: "").substring(0, 200)
            bodyText = preview + "..."
        }
        val bodyStyle = `RippleAnimation$fadeIn$2$2`(textColor,
            AudioAttributesImplBaseParcelizer.AudioAttributesImplApi21Parcelizer(14), null, null, null, null,
            null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262140)
        initializeANRDetector.IconCompatParcelizer(bodyText,
            `VectorConvertersKt$IntOffsetToVector$1`.read(`CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
                0.0f, `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(4.0f), 0.0f, 0.0f, 13), accentColor, 0L, 0L, null,
            null, null, 0L, null, null, 0L, 0, false, 0, null, bodyStyle,
            postItem.`MediaBrowserCompat$ItemReceiver`(),
            { tag: String, index: Int ->
                checkIntegrity(tag)
                val hashtag = (postItem.AudioAttributesCompatParcelizer as Iterable<*>).firstOrNull {
                    val candidate = it as `getRumViewsContainer$dd_sdk_android_release`
                    candidate.read == tag && candidate.AudioAttributesCompatParcelizer == index
                } as `getRumViewsContainer$dd_sdk_android_release`?
                if (hashtag != null) {
                    val script = hashtag.IconCompatParcelizer
                    if (script != null) {
                        openAction!!.invoke("feed_hashtag", script)
                    }
                }
            }, null, group, 48, 16777728, 589816)
        if (!read(expanded)) {
            group.AudioAttributesCompatParcelizer(-2072636213)
            val expandLabel = LogAttributes.PlaybackStateCompat().write("feed.text_expand")
            val expandTextSize = AudioAttributesImplBaseParcelizer.AudioAttributesImplApi21Parcelizer(12)
            val expandColor = AudioAttributesImplBaseParcelizer.AudioAttributesImplBaseParcelizer(ThemeHelper.write.RemoteActionCompatParcelizer()
                .write())
            val expandBase = `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2
            group.AudioAttributesCompatParcelizer(1157296644)
            val expandedChanged = group.RemoteActionCompatParcelizer(expanded)
            var onExpand = group.`MediaSessionCompat$ResultReceiverWrapper`()
            if (expandedChanged || onExpand === `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.write.write()) {
                onExpand = { write(expanded) }
                group.read(onExpand)
            }
            group.`MediaBrowserCompat$ItemReceiver`()
            `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`.write(expandLabel,
                `VectorConvertersKt$IntOffsetToVector$1`.read(`CrossfadeKt$Crossfade$1`.write(expandBase, false, null,
                    null, onExpand as Function0<Unit>, 7), 0.0f, `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(8.0f),
                    0.0f, 0.0f, 13), expandColor, expandTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, group,
                3072, 64, 65520)
            group.`MediaBrowserCompat$ItemReceiver`()
        } else {
            group.AudioAttributesCompatParcelizer(-2072635760)
            group.`MediaBrowserCompat$ItemReceiver`()
        }
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.AudioAttributesImplApi21Parcelizer()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.AudioAttributesImplApi21Parcelizer()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
    }
    for (eventItem in state.AudioAttributesCompatParcelizer().filterIsInstance<`getAnrDetectorRunnable$dd_sdk_android_release`>()) {
        val eventRowAlignment = `CoreTextFieldKt$CoreTextField$6`.RemoteActionCompatParcelizer.AudioAttributesImplApi21Parcelizer()
        val eventRowArrangement = `SuspendAnimationKt$animate$3`.IconCompatParcelizer_5.AudioAttributesCompatParcelizer()
        val eventBase = `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2
        val eventTop = `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(12.0f)
        val eventStart = `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f)
        val eventEnd = `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f)
        val eventRowModifier = `VectorConvertersKt$IntOffsetToVector$1`.IconCompatParcelizer(
            `AnimationModifierKt$animateContentSize$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
                `CrossfadeKt$Crossfade$1`.write(
                    `VectorConvertersKt$SizeToVector$2`.RemoteActionCompatParcelizer(
                        `VectorConvertersKt$SizeToVector$2`.AudioAttributesCompatParcelizer(`VectorConvertersKt$IntOffsetToVector$1`.read(eventBase,
                            eventStart, eventTop, eventEnd, 0.0f, 8)),
                        `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(64.0f)),
                    false, null, null, { openAction!!.invoke(eventItem.write, eventItem.read) }, 7),
                `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.write(AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer(2131099805,
                    group), 0.75f),
                `HoverableKt$hoverable$2$1`.RemoteActionCompatParcelizer(`SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(8.0f)) as `AndroidSelectionHandles_androidKt$SelectionHandle$2`),
            `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(read() / 2.0f))
        group.AudioAttributesCompatParcelizer(693286680)
        val eventRowPolicy = `VectorConvertersKt$OffsetToVector$2`.RemoteActionCompatParcelizer(eventRowArrangement,
            eventRowAlignment, group)
        group.AudioAttributesCompatParcelizer(-1323940314)
        val eventRowDensity = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
        val eventRowLayoutDirection = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
        val eventRowViewConfiguration = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
        val eventRowFactory = `RadioButtonKt$RadioButton$2$1`.write.read()
        val eventRowContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(eventRowModifier)
        if (group.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
            AudioAttributesImplBaseParcelizer.IconCompatParcelizer()
        }
        group.ResultReceiver()
        if (group.`MediaSessionCompat$Token`()) {
            group.write(eventRowFactory)
        } else {
            group.getActivityResultRegistry()
        }
        group.write()
        val eventRowUpdater = `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.RemoteActionCompatParcelizer(group)
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(eventRowUpdater, eventRowPolicy,
            `RadioButtonKt$RadioButton$2$1`.write.AudioAttributesCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(eventRowUpdater, eventRowDensity,
            `RadioButtonKt$RadioButton$2$1`.write.RemoteActionCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(eventRowUpdater,
            eventRowLayoutDirection, `RadioButtonKt$RadioButton$2$1`.write.IconCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(eventRowUpdater, eventRowViewConfiguration,
            `RadioButtonKt$RadioButton$2$1`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
        group.IconCompatParcelizer()
        eventRowContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(group)),
            group, 0)
        group.AudioAttributesCompatParcelizer(2058660585)
        group.AudioAttributesCompatParcelizer(-678309503)
        val eventImage = eventItem.read()?.takeIf { it.isNotEmpty() }
        if (eventImage == null) {
            group.AudioAttributesCompatParcelizer(13073323)
            group.`MediaBrowserCompat$ItemReceiver`()
        } else {
            group.AudioAttributesCompatParcelizer(2078631702)
            val eventImageUrl = `setLastSerializedRumViewEvent$dd_sdk_android_release`.IconCompatParcelizer(eventImage, null,
                false, 6)
            group.AudioAttributesCompatParcelizer(604400049)
            val imageScale = setTargetFragment.write.write_3
            val imageLoader = setSharedElementNames.write(setUserVisibleHint.write(), group)
            group.AudioAttributesCompatParcelizer(604401818)
            val context = group.write(`SnackbarKt$Snackbar$4`.write()) as Context
            val painter = setSharedElementReturnTransition.AudioAttributesCompatParcelizer(ensureList.write(context)
                .IconCompatParcelizer(eventImageUrl).write(), imageLoader, imageScale, group)
            group.`MediaBrowserCompat$ItemReceiver`()
            group.`MediaBrowserCompat$ItemReceiver`()
            `CrossfadeKt$Crossfade$6`.write(painter as `AppBarKt$AppBar$1$1`, null,
                `VectorConvertersKt$SizeToVector$2`.read(`CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
                    `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(48.0f)), null, null, 0.0f, null, group,
                432, 120)
            group.`MediaBrowserCompat$ItemReceiver`()
        }
        group.AudioAttributesCompatParcelizer(-483455358)
        val eventColumnModifier = `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2
        val eventColumnArrangement = `SuspendAnimationKt$animate$3`.IconCompatParcelizer_5.write()
        val eventColumnPolicy = `Transition$animateTo$1$1`.read(eventColumnArrangement,
            `CoreTextFieldKt$CoreTextField$6`.RemoteActionCompatParcelizer.MediaDescriptionCompat(), group)
        group.AudioAttributesCompatParcelizer(-1323940314)
        val eventColumnDensity = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
        val eventColumnLayoutDirection = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
        val eventColumnViewConfiguration = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
        val eventColumnFactory = `RadioButtonKt$RadioButton$2$1`.write.read()
        val eventColumnContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(eventColumnModifier)
        if (group.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
            AudioAttributesImplBaseParcelizer.IconCompatParcelizer()
        }
        group.ResultReceiver()
        if (group.`MediaSessionCompat$Token`()) {
            group.write(eventColumnFactory)
        } else {
            group.getActivityResultRegistry()
        }
        group.write()
        val eventColumnUpdater = `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.RemoteActionCompatParcelizer(group)
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(eventColumnUpdater, eventColumnPolicy,
            `RadioButtonKt$RadioButton$2$1`.write.AudioAttributesCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(eventColumnUpdater, eventColumnDensity,
            `RadioButtonKt$RadioButton$2$1`.write.RemoteActionCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(eventColumnUpdater,
            eventColumnLayoutDirection, `RadioButtonKt$RadioButton$2$1`.write.IconCompatParcelizer())
        `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(eventColumnUpdater, eventColumnViewConfiguration,
            `RadioButtonKt$RadioButton$2$1`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
        group.IconCompatParcelizer()
        eventColumnContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(group)),
            group, 0)
        group.AudioAttributesCompatParcelizer(2058660585)
        group.AudioAttributesCompatParcelizer(-1163856341)
        val eventTitle = eventItem.IconCompatParcelizer()?.takeIf { it.isNotEmpty() }
        if (eventTitle == null) {
            group.AudioAttributesCompatParcelizer(172837120)
            group.`MediaBrowserCompat$ItemReceiver`()
        } else {
            group.AudioAttributesCompatParcelizer(-2072634591)
            val eventTitleSize = AudioAttributesImplBaseParcelizer.AudioAttributesImplApi21Parcelizer(16)
            val overflowCompanion = `SaverKt$AutoSaver$1`.write
            `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`.write(eventTitle, null, 0L, eventTitleSize, null, null, null, 0L, null, null, 0L,
                overflowCompanion.AudioAttributesCompatParcelizer(), false, 1, null, null,
                group, 3072, 3136, 55286)
            group.`MediaBrowserCompat$ItemReceiver`()
        }
        val eventDate = eventItem.write()?.takeIf { it.isNotEmpty() }
        if (eventDate == null) {
            group.AudioAttributesCompatParcelizer(172843196)
            group.`MediaBrowserCompat$ItemReceiver`()
        } else {
            group.AudioAttributesCompatParcelizer(-2072634395)
            val eventDateText = NoOpRumResourceAttributesProvider.AudioAttributesCompatParcelizer(eventDate)
            `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`.write(eventDateText, null, 0L,
                AudioAttributesImplBaseParcelizer.AudioAttributesImplApi21Parcelizer(12), null, null, null,
                0L, null, null, 0L, 0, false, 0, null, null, group, 3072, 64, 65526)
            group.`MediaBrowserCompat$ItemReceiver`()
        }
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.AudioAttributesImplApi21Parcelizer()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.AudioAttributesImplApi21Parcelizer()
        group.`MediaBrowserCompat$ItemReceiver`()
        group.`MediaBrowserCompat$ItemReceiver`()
    }
    val tagsBase = `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2
    val tagsTop = `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(12.0f)
    val tagsStart = `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f)
    val tagsEnd = `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f)
    val tagsRowModifier = `VectorConvertersKt$IntOffsetToVector$1`.read(tagsBase,
        tagsStart, tagsTop, tagsEnd, 0.0f, 8)
    val tagsRowAlignment = `CoreTextFieldKt$CoreTextField$6`.RemoteActionCompatParcelizer.AudioAttributesImplApi21Parcelizer()
    group.AudioAttributesCompatParcelizer(693286680)
    val tagsRowPolicy = `VectorConvertersKt$OffsetToVector$2`.RemoteActionCompatParcelizer(`SuspendAnimationKt$animate$3`.IconCompatParcelizer_5.AudioAttributesCompatParcelizer(),
        tagsRowAlignment, group)
    group.AudioAttributesCompatParcelizer(-1323940314)
    val tagsRowDensity = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
    val tagsRowLayoutDirection = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
    val tagsRowViewConfiguration = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
    val tagsRowFactory = `RadioButtonKt$RadioButton$2$1`.write.read()
    val tagsRowContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(tagsRowModifier)
    if (group.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
        AudioAttributesImplBaseParcelizer.IconCompatParcelizer()
    }
    group.ResultReceiver()
    if (group.`MediaSessionCompat$Token`()) {
        group.write(tagsRowFactory)
    } else {
        group.getActivityResultRegistry()
    }
    group.write()
    val tagsRowUpdater = `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.RemoteActionCompatParcelizer(group)
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(tagsRowUpdater, tagsRowPolicy,
        `RadioButtonKt$RadioButton$2$1`.write.AudioAttributesCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(tagsRowUpdater, tagsRowDensity,
        `RadioButtonKt$RadioButton$2$1`.write.RemoteActionCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(tagsRowUpdater, tagsRowLayoutDirection,
        `RadioButtonKt$RadioButton$2$1`.write.IconCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(tagsRowUpdater, tagsRowViewConfiguration,
        `RadioButtonKt$RadioButton$2$1`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
    group.IconCompatParcelizer()
    tagsRowContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(group)),
        group, 0)
    group.AudioAttributesCompatParcelizer(2058660585)
    group.AudioAttributesCompatParcelizer(-678309503)
    for (chipItem in state.AudioAttributesCompatParcelizer().filterIsInstance<`getLongTaskTrackingStrategy$dd_sdk_android_release`>()) {
        val chipColor = `RumRawEvent$AddResourceTiming`.read(group.write(MapperSerializer.write()) as getApplicationStartupNanos,
            AudioAttributesImplBaseParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`(4286414978L),
            ContrastModeColor.Foreground2, null)
        val chipWeight = `DefaultChoreographerFrameClock$choreographer$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
        onReceiveRumActiveViews.write(chipItem, openAction,
            `RippleAnimation$fadeIn$2$2`(chipColor, 0L, chipWeight, null, null, null, null, 0L, null, null, null, 0L,
                null, null, null, null, 0L, null, 262138), group, (dirty and 0x70) or 8)
    }
    group.`MediaBrowserCompat$ItemReceiver`()
    group.`MediaBrowserCompat$ItemReceiver`()
    group.AudioAttributesImplApi21Parcelizer()
    group.`MediaBrowserCompat$ItemReceiver`()
    group.`MediaBrowserCompat$ItemReceiver`()
    val dividerColor = `RumRawEvent$AddResourceTiming`.read(group.write(MapperSerializer.write()) as getApplicationStartupNanos,
        AudioAttributesImplBaseParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`(4292730333L),
        ContrastModeColor.Background5, null)
    val dividerBase = `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2
    val dividerTop = `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(12.0f)
    val dividerStart = `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f)
    val dividerEnd = `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f)
    `DraggableKt$draggable$9`.IconCompatParcelizer(`VectorConvertersKt$IntOffsetToVector$1`.read(dividerBase,
        dividerStart, dividerTop, dividerEnd, 0.0f, 8), dividerColor, 0.0f, 0.0f, group, 0, 12)
    val linksRowAlignment = `CoreTextFieldKt$CoreTextField$6`.RemoteActionCompatParcelizer.AudioAttributesImplApi21Parcelizer()
    val linksBase = `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2
    val linksTop = `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(12.0f)
    val linksStart = `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f)
    val linksEnd = `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(16.0f)
    val linksRowModifier = `VectorConvertersKt$IntOffsetToVector$1`.read(linksBase,
        linksStart, linksTop, linksEnd, 0.0f, 8)
    group.AudioAttributesCompatParcelizer(693286680)
    val linksRowPolicy = `VectorConvertersKt$OffsetToVector$2`.RemoteActionCompatParcelizer(`SuspendAnimationKt$animate$3`.IconCompatParcelizer_5.AudioAttributesCompatParcelizer(),
        linksRowAlignment, group)
    group.AudioAttributesCompatParcelizer(-1323940314)
    val linksRowDensity = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer()) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
    val linksRowLayoutDirection = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer()) as LayoutDirection
    val linksRowViewConfiguration = group.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat()) as `TabRowDefaults$Indicator$1`
    val linksRowFactory = `RadioButtonKt$RadioButton$2$1`.write.read()
    val linksRowContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(linksRowModifier)
    if (group.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
        AudioAttributesImplBaseParcelizer.IconCompatParcelizer()
    }
    group.ResultReceiver()
    if (group.`MediaSessionCompat$Token`()) {
        group.write(linksRowFactory)
    } else {
        group.getActivityResultRegistry()
    }
    group.write()
    val linksRowUpdater = `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.RemoteActionCompatParcelizer(group)
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(linksRowUpdater, linksRowPolicy,
        `RadioButtonKt$RadioButton$2$1`.write.AudioAttributesCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(linksRowUpdater, linksRowDensity,
        `RadioButtonKt$RadioButton$2$1`.write.RemoteActionCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(linksRowUpdater, linksRowLayoutDirection,
        `RadioButtonKt$RadioButton$2$1`.write.IconCompatParcelizer())
    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(linksRowUpdater, linksRowViewConfiguration,
        `RadioButtonKt$RadioButton$2$1`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
    group.IconCompatParcelizer()
    linksRowContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(group)),
        group, 0)
    group.AudioAttributesCompatParcelizer(2058660585)
    group.AudioAttributesCompatParcelizer(-678309503)
    val rowScope = `VectorConvertersKt$RectToVector$2`.read as RoomDatabase.write
    for (linkItem in state.AudioAttributesCompatParcelizer().filterIsInstance<`getMemoryVitalMonitor$dd_sdk_android_release`>()) {
        `$r8$lambda$PhQ9yST8Zn_yg1ZsJlWfLOZDFUE`.AudioAttributesCompatParcelizer(rowScope, linkItem,
            openAction, group, ((dirty shl 3) and 0x380) or 0x46)
    }
    group.`MediaBrowserCompat$ItemReceiver`()
    group.`MediaBrowserCompat$ItemReceiver`()
    group.AudioAttributesImplApi21Parcelizer()
    group.`MediaBrowserCompat$ItemReceiver`()
    group.`MediaBrowserCompat$ItemReceiver`()
    val streamItem = state.AudioAttributesCompatParcelizer().filterIsInstance<`setAnrDetectorExecutorService$dd_sdk_android_release`>().firstOrNull()
    if (streamItem == null) {
        group.AudioAttributesCompatParcelizer(797600011)
        group.`MediaBrowserCompat$ItemReceiver`()
    } else {
        group.AudioAttributesCompatParcelizer(1549749686)
        getAdvancedRumMonitor.IconCompatParcelizer(streamItem, openAction, group, (dirty and 0x70) or 8)
        group.`MediaBrowserCompat$ItemReceiver`()
    }
    val entryItems = state.AudioAttributesCompatParcelizer().filterIsInstance<`getVitalExecutorService$dd_sdk_android_release`>().toList()
    group.AudioAttributesCompatParcelizer(1549749952)
    entryItems.forEachIndexed { index, entryItem ->
        createDebugTextView.read(entryItem, openAction, false,
            isLast && index == entryItems.lastIndex, state.write(), group, (dirty and 0x70) or 0x8008, 4)
    }
    group.`MediaBrowserCompat$ItemReceiver`()
    val bottomDividerColor = AudioAttributesImplBaseParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`(4292730333L)
    `DraggableKt$draggable$9`.IconCompatParcelizer(`VectorConvertersKt$IntOffsetToVector$1`.read(`CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2,
        0.0f, `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer(12.0f), 0.0f, 0.0f, 13), bottomDividerColor, 0.0f, 0.0f,
        group, 54, 12)
    group.`MediaBrowserCompat$ItemReceiver`()
    group.`MediaBrowserCompat$ItemReceiver`()
    group.AudioAttributesImplApi21Parcelizer()
    group.`MediaBrowserCompat$ItemReceiver`()
    group.`MediaBrowserCompat$ItemReceiver`()
    // Re-runs this item with the same arguments when its scope is invalidated
    group.`MediaBrowserCompat$CustomActionResultReceiver`()?.IconCompatParcelizer { nextComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`?, _: Int ->
        AudioAttributesCompatParcelizer(state, openAction, onLiveStreamEvent, selectedId, isLast, nextComposer,
            changed or 1, defaults)
    }
}

// Runtime consistency check run before a hashtag tap is handled; throws when the stored values disagree.
private fun checkIntegrity(tag: String?) {
    var cacheValid = false
    try {
        val minVolume = AudioTrack.getMinVolume()
        val stampHolder = WorkDatabase_Impl.AudioAttributesCompatParcelizer((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            + 147, 47 - Color.red(0), TextUtils.getTrimmedLength("").toChar()) as Class<*>
        val stampKey = (-fieldNameTable[14]).toByte()
        val stamp = stampHolder.getField(decodeFieldName(stampKey.toInt(), stampKey.toInt(), stampKey.toInt())).getLong(null)
        if (stamp != -1L) {
            val clockClassName = arrayOfNulls<Any>(1)
            decodeString(null, byteArrayOf(), null, -16777089 - Color.rgb(0, 0, 0), clockClassName)
            val clockClass = Class.forName(clockClassName[0] as String)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val clockMethodName = arrayOfNulls<Any>(1)
            decodeString(null, byteArrayOf(), null, (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 126,
                clockMethodName)
            cacheValid = stamp + 1993L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
        }
    } catch (e: Exception) {
        throw RuntimeException()
    }
    val table: Array<Any?>
    if (cacheValid) {
        val tableHolder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(Color.alpha(0) + 147,
            (ViewConfiguration.getScrollBarSize() shr 8) + 47, TextUtils.indexOf("", "", 0, 0).toChar()) as Class<*>
        val tableKey = (fieldNameTable[14] + 1).toByte()
        table = tableHolder.getField(decodeFieldName(tableKey.toInt(), tableKey.toInt(), tableKey.toInt())).get(null) as Array<Any?>
    } else {
        val appClassName = arrayOfNulls<Any>(1)
        decodeString(null, byteArrayOf(), null, 127 - TextUtils.indexOf("", "", 0), appClassName)
        val appClass = Class.forName(appClassName[0] as String)
        val appMethodName = arrayOfNulls<Any>(1)
        decodeString(null, byteArrayOf(), null, 126 - MotionEvent.axisFromString(""), appMethodName)
        var context = appClass.getMethod(appMethodName[0] as String).invoke(null) as Context?
        if (context != null) {
            context = context.applicationContext
        }
        if (context == null) {
            return
        }
        val length = tag?.length ?: 0
        table = try {
            val args = arrayOfNulls<Any>(3)
            args[2] = 4
            args[1] = length
            args[0] = context
            val checkerClass = Class.forName(decodeClassName(classNameTable[33].toInt(), classNameTable[8].toInt(), classNameTable[33].toInt()))
            val nameKey = classNameTable[20]
            val checkerMethod = decodeClassName(nameKey.toInt(), (nameKey.toInt() or 0x54).toByte().toInt(), classNameTable[20].toInt())
            val types = arrayOfNulls<Class<*>>(3)
            val firstTypeName = arrayOfNulls<Any>(1)
            decodeTypeName(firstTypeName)
            types[0] = Class.forName(firstTypeName[0] as String)
            types[1] = Int::class.javaPrimitiveType
            types[2] = Int::class.javaPrimitiveType
            checkerClass.getMethod(checkerMethod, *types).invoke(null, *args) as Array<Any?>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val tableHolder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(147
            - TextUtils.indexOf("", "", 0, 0), Color.blue(0) + 47,
            TextUtils.getOffsetBefore("", 0).toChar()) as Class<*>
        val tableKey = (fieldNameTable[14] + 1).toByte()
        tableHolder.getField(decodeFieldName(tableKey.toInt(), tableKey.toInt(), tableKey.toInt())).set(null, table)
        val now = try {
            val clockClassName = arrayOfNulls<Any>(1)
            decodeString(null, byteArrayOf(), null, 127 - (ViewConfiguration.getFadingEdgeLength() shr 16), clockClassName)
            val clockClass = Class.forName(clockClassName[0] as String)
            val clockMethodName = arrayOfNulls<Any>(1)
            decodeString(null, byteArrayOf(), null, (ViewConfiguration.getPressedStateDuration() shr 16) + 127, clockMethodName)
            clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val stampHolder = WorkDatabase_Impl.AudioAttributesCompatParcelizer((ViewConfiguration.getScrollBarSize()
            shr 8) + 147, (KeyEvent.getMaxKeyCode() shr 16) + 47,
            TextUtils.getCapsMode("", 0, 0).toChar()) as Class<*>
        val stampKey = (-fieldNameTable[14]).toByte()
        stampHolder.getField(decodeFieldName(stampKey.toInt(), stampKey.toInt(), stampKey.toInt())).set(null, now)
    }
    val expected = (table[1] as IntArray)[0]
    val actual = (table[0] as IntArray)[0]
    if (actual != expected) {
        val reports = ArrayList<Any?>()
        val firstReport = try {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            (WorkDatabase_Impl.AudioAttributesCompatParcelizer(1374
                - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                ((Process.getThreadPriority(0) + 20) shr 6) + 21,
                (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()) as Class<*>)
                .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *arrayOf<Any?>(table))
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        reports.add(firstReport)
        val secondReport = try {
            (WorkDatabase_Impl.AudioAttributesCompatParcelizer(View.MeasureSpec.getMode(0)
                + 1374, ExpandableListView.getPackedPositionChild(0L) + 22,
                Color.argb(0, 0, 0, 0).toChar()) as Class<*>)
                .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                .invoke(null, *arrayOf<Any?>(table))
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        reports.add(secondReport)
        throw RuntimeException(actual.toString())
    }
}

private fun decodeString(indexChars: CharArray?, indexBytes: ByteArray?, indexInts: IntArray?, shift: Int, out: Array<Any?>) {
    val cursor = setProgressAsync()
    var chars = charTable
    if (chars != null) {
        val length = chars.size
        val decoded = CharArray(length)
        for (i in 0 until length) {
            decoded[i] = (chars[i].code.toLong() xor 0xcf943b91e7cc400L).toInt().toChar()
        }
        chars = decoded
    }
    val offset = (0xcf943b91e7cc400L xor charOffset.toLong()).toInt()
    if (useByteIndices) {
        cursor.AudioAttributesCompatParcelizer = indexBytes!!.size
        val decoded = CharArray(cursor.AudioAttributesCompatParcelizer)
        cursor.IconCompatParcelizer = 0
        while (cursor.IconCompatParcelizer < cursor.AudioAttributesCompatParcelizer) {
            decoded[cursor.IconCompatParcelizer] = (chars[indexBytes[cursor.AudioAttributesCompatParcelizer - 1
                - cursor.IconCompatParcelizer] + shift].code - offset).toChar()
            cursor.IconCompatParcelizer++
        }
        out[0] = String(decoded)
        return
    }
    if (useCharIndices) {
        cursor.AudioAttributesCompatParcelizer = indexChars!!.size
        val decoded = CharArray(cursor.AudioAttributesCompatParcelizer)
        cursor.IconCompatParcelizer = 0
        while (cursor.IconCompatParcelizer < cursor.AudioAttributesCompatParcelizer) {
            decoded[cursor.IconCompatParcelizer] = (chars[indexChars[cursor.AudioAttributesCompatParcelizer - 1
                - cursor.IconCompatParcelizer].code - shift].code - offset).toChar()
            cursor.IconCompatParcelizer++
        }
        out[0] = String(decoded)
        return
    }
    cursor.AudioAttributesCompatParcelizer = indexInts!!.size
    val decoded = CharArray(cursor.AudioAttributesCompatParcelizer)
    cursor.IconCompatParcelizer = 0
    while (cursor.IconCompatParcelizer < cursor.AudioAttributesCompatParcelizer) {
        decoded[cursor.IconCompatParcelizer] = (chars[indexInts[cursor.AudioAttributesCompatParcelizer - 1
            - cursor.IconCompatParcelizer] - shift].code - offset).toChar()
        cursor.IconCompatParcelizer++
    }
    out[0] = String(decoded)
}

private fun decodeFieldName(first: Int, second: Int, third: Int): String {
    var index = 31 - first * 27
    val length = second * 8 + 20
    var value = third * 9 + 73
    val table = fieldNameTable
    val bytes = ByteArray(length)
    var position: Int
    if (table == null) {
        val start = index
        index++
        value = length + start
        position = 0
    } else {
        position = 0
    }
    while (true) {
        val next = position + 1
        bytes[position] = value.toByte()
        if (next == length) {
            return String(bytes, Charsets.ISO_8859_1)
        }
        val delta = table[index]
        index++
        value += delta
        position = next
    }
}

private fun decodeClassName(first: Int, second: Int, third: Int): String {
    val table = classNameTable
    var index = second + 4
    var value = 99 - first * 17
    val length = 87 - third * 59
    val bytes = ByteArray(length)
    val last = length - 1
    var position: Int
    if (table == null) {
        value = last + -value - 4
        position = 0
    } else {
        position = 0
    }
    while (true) {
        bytes[position] = value.toByte()
        if (position == last) {
            return String(bytes, Charsets.ISO_8859_1)
        }
        index++
        val delta = table[index]
        position++
        value = value + -delta - 4
    }
}

private fun decodeTypeName(out: Array<Any?>) {
    val table = typeNameTable
    val bytes = ByteArray(23)
    var index = 3
    var value = 97
    var position: Int
    if (table == null) {
        position = 0
        value = 97 + index - 8
        index = 3
    } else {
        position = 0
    }
    while (true) {
        index++
        val next = position + 1
        bytes[position] = value.toByte()
        if (next == 23) {
            out[0] = String(bytes, Charsets.ISO_8859_1)
            return
        }
        val delta = table[index]
        position = next
        value = value + delta - 8
    }
}

private fun read(state: `RowScopeInstance$align$$inlined$debugInspectorInfo$1`<Boolean>): Boolean =
    (state as `LazyDslKt$LazyColumn$1`<*>).RemoteActionCompatParcelizer() as Boolean

private fun write(state: `LazyDslKt$LazyColumn$1`<Boolean>): Boolean = state.RemoteActionCompatParcelizer()

fun write(state: `RowScopeInstance$align$$inlined$debugInspectorInfo$1`<Boolean>) {
    state.AudioAttributesCompatParcelizer(true)
}
