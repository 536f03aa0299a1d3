package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.room.RoomDatabase

/**
 * Holds four index fields that all start at -1, outside any valid index range.
 */
class RumErrorSourceType {
    @JvmField
    var firstIndex = -1

    @JvmField
    var secondIndex = -1

    @JvmField
    var thirdIndex = -1

    @JvmField
    var fourthIndex = -1

    companion object {
        /**
         * Text field laid out in a row with optional content before and after it; shows [hint] while [value] is empty.
         */
        @JvmStatic
        fun CoreTextField(
            value: String,
            onValueChange: (String) -> Unit,
            focusModifier: `CoreTextFieldKt$CoreTextField$focusModifier$1`?,
            enabled: Boolean,
            readOnly: Boolean,
            textStyle: `RippleAnimation$fadeIn$2$2`?,
            placeholder: ((`IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int) -> Unit)?,
            label: ((`IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int) -> Unit)?,
            leadingIcon: `PersistentVectorBuilder$removeAll$1`?,
            trailingIcon: `MagnifierKt$magnifier$1`?,
            colors: `MagnifierKt$magnifier$4`?,
            singleLine: Boolean,
            maxLines: Int,
            keyboardActions: FragmentStrictMode.RemoteActionCompatParcelizer?,
            hint: String?,
            color: Long,
            onTextLayout: ((`RippleAnimation$fadeIn$2$1`) -> Unit)?,
            visualTransformation: `TextFieldKeyInput$process$2$5`?,
            composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // The key passed here opens this function's group. Every branch below must close it in
            // the same order it was opened.
            val comp = composer.RemoteActionCompatParcelizer(1178493749)
            var focus = focusModifier
            var enabledLocal = enabled
            var readOnlyLocal = readOnly
            var singleLineValue = singleLine
            var maxLinesValue = maxLines
            var colorValue = color

            // Each parameter gets a three-bit slot in `dirty`. A slot reads 4 when the composer
            // reports the value changed, 2 when it did not, and 6 when the default is used.
            // Example: `value` changed gives slot 0 = 4.
            var dirty: Int
            // Bit 0 of `defaults` means `value` was not supplied, so its slot is forced to 6 and
            // no comparison is made.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (comp.RemoteActionCompatParcelizer(value)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (comp.RemoteActionCompatParcelizer(onValueChange)) 32 else 16)
            }
            val defaultModifier = defaults and 4
            if (defaultModifier != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (comp.RemoteActionCompatParcelizer(focusModifier)) 256 else 128)
            }
            val defaultEnabled = defaults and 8
            if (defaultEnabled != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (comp.read(enabled)) 2048 else 1024)
            }
            val defaultReadOnly = defaults and 0x10
            if (defaultReadOnly != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (comp.read(readOnly)) 16384 else 8192)
            }
            // `textStyle` has no forced-6 branch. When its default bit 0x20 is set, the slot
            // becomes 2 (unchanged) instead, because the default is resolved later from the
            // composer.
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if ((defaults and 0x20) == 0 && comp.RemoteActionCompatParcelizer(textStyle)) 131072 else 65536)
            }
            val defaultPlaceholder = defaults and 0x40
            if (defaultPlaceholder != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (comp.RemoteActionCompatParcelizer(placeholder)) 1048576 else 524288)
            }
            val defaultLabel = defaults and 0x80
            if (defaultLabel != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (comp.RemoteActionCompatParcelizer(label)) 8388608 else 4194304)
            }
            // Starts as the empty string so a defaulted hint still renders as empty text rather
            // than null.
            var hintValue: String? = ""
            // `leadingIcon` and `trailingIcon` follow the same pattern as `textStyle`. A defaulted
            // value is treated as unchanged here, and its slot is cleared later when the default
            // is computed.
            if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if ((defaults and 0x100) == 0 && comp.RemoteActionCompatParcelizer(leadingIcon)) 67108864 else 33554432)
            }
            if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if ((defaults and 0x200) == 0 && comp.RemoteActionCompatParcelizer(trailingIcon)) 536870912 else 268435456)
            }
            var dirty1: Int
            // `dirty1` uses the same three-bit layout for the second group of parameters, starting
            // with `colors` in slot 0.
            if ((changed1 and 0xe) == 0) {
                dirty1 = changed1 or (if ((defaults and 0x400) == 0 && comp.RemoteActionCompatParcelizer(colors)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            val defaultSingleLine = defaults and 0x800
            if (defaultSingleLine != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (comp.read(singleLine)) 32 else 16)
            }
            val defaultMaxLines = defaults and 0x1000
            if (defaultMaxLines != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x380) == 0) {
                // `maxLines` is an Int, so it is compared through the Int overload rather than the
                // object one.
                dirty1 = dirty1 or (if (comp.IconCompatParcelizer(maxLines)) 256 else 128)
            }
            val defaultKeyboardActions = defaults and 0x2000
            if (defaultKeyboardActions != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                // The branches are written inverted but yield the same 2/4 encoding as the other
                // slots.
                dirty1 = dirty1 or (if (!comp.RemoteActionCompatParcelizer(keyboardActions)) 1024 else 2048)
            }
            val defaultHint = defaults and 0x4000
            if (defaultHint != 0) {
                dirty1 = dirty1 or 0x6000
            } else if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or (if (!comp.RemoteActionCompatParcelizer(hint)) 8192 else 16384)
            }
            // Slot 5 of `dirty1` (`color`, bits 0x70000) is never compared here, so skipping for
            // it depends only on the caller's bits.
            if ((changed1 and 0x380000) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x10000) == 0 && comp.RemoteActionCompatParcelizer(onTextLayout)) 1048576 else 524288)
            }
            var visualTransformationValue = visualTransformation
            if ((changed1 and 0x1c00000) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x20000) == 0 && comp.RemoteActionCompatParcelizer(visualTransformation)) 8388608 else 4194304)
            }

            val textStyleValue: `RippleAnimation$fadeIn$2$2`?
            val placeholderValue: ((`IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int) -> Unit)?
            val trailingIconValue: `MagnifierKt$magnifier$1`?
            val colorsValue: `MagnifierKt$magnifier$4`?
            val onTextLayoutValue: ((`RippleAnimation$fadeIn$2$1`) -> Unit)?
            val labelValue: ((`IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int) -> Unit)?
            val leadingIconValue: `PersistentVectorBuilder$removeAll$1`?
            val keyboardActionsValue: FragmentStrictMode.RemoteActionCompatParcelizer?

            // Nothing changed since the last composition: skip the whole group
            if ((dirty and 0x5b6db6db) xor 0x12492492 == 0 && (dirty1 and 0x168b6db) xor 0x482492 == 0 && comp.ParcelableVolumeInfo()) {
                // When skipping, the parameters are kept exactly as passed, so the restart lambda
                // below replays identical arguments.
                comp.PlaybackStateCompat()
                textStyleValue = textStyle
                placeholderValue = placeholder
                trailingIconValue = trailingIcon
                colorsValue = colors
                hintValue = hint
                onTextLayoutValue = onTextLayout
                labelValue = label
                leadingIconValue = leadingIcon
                keyboardActionsValue = keyboardActions
            } else {
                // Bit 0 of `changed` marks a forced restart from the recomposition scope. In that
                // case defaults were already resolved on the earlier pass and must not be
                // recomputed.
                if ((changed and 1) != 0 && !comp.`MediaSessionCompat$QueueItem`()) {
                    comp.`PlaybackStateCompat$CustomAction`()
                    // Clearing a slot whose default was previously resolved keeps the old
                    // unchanged mark from carrying into the child call.
                    if ((defaults and 0x20) != 0) {
                        dirty = dirty and 0x70000.inv()
                    }
                    if ((defaults and 0x100) != 0) {
                        dirty = dirty and 0xe000000.inv()
                    }
                    if ((defaults and 0x200) != 0) {
                        dirty = dirty and 0x70000000.inv()
                    }
                    if ((defaults and 0x400) != 0) {
                        dirty1 = dirty1 and 0xe.inv()
                    }
                    if ((0x8000 and defaults) != 0) {
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                    if ((defaults and 0x10000) != 0) {
                        dirty1 = dirty1 and 0x380000.inv()
                    }
                    dirty1 = if ((defaults and 0x20000) != 0) dirty1 and 0x1c00000.inv() else dirty1
                    textStyleValue = textStyle
                    placeholderValue = placeholder
                    labelValue = label
                    leadingIconValue = leadingIcon
                    trailingIconValue = trailingIcon
                    colorsValue = colors
                    keyboardActionsValue = keyboardActions
                    hintValue = hint
                    onTextLayoutValue = onTextLayout
                } else {
                    // Resolve default values for parameters that were not passed
                    comp.initViewTreeOwners()
                    if (defaultModifier != 0) {
                        focus = `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2 as `CoreTextFieldKt$CoreTextField$focusModifier$1`
                    }
                    if (defaultEnabled != 0) {
                        enabledLocal = true
                    }
                    readOnlyLocal = if (defaultReadOnly != 0) false else readOnlyLocal
                    if ((defaults and 0x20) != 0) {
                        // The default text style is read from the composer, so it can differ
                        // between compositions. Its slot is zeroed so the child compares it again
                        // itself.
                        textStyleValue = comp.write(`BoxKt$EmptyBoxMeasurePolicy$1$measure$1`.IconCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `RippleAnimation$fadeIn$2$2`
                        dirty = dirty and 0x70000.inv()
                    } else {
                        textStyleValue = textStyle
                    }
                    placeholderValue = if (defaultPlaceholder != 0) null else placeholder
                    labelValue = if (defaultLabel != 0) null else label
                    if ((defaults and 0x100) != 0) {
                        leadingIconValue = `PersistentVectorBuilder$removeAll$1`.AudioAttributesCompatParcelizer.IconCompatParcelizer()
                        dirty = dirty and 0xe000000.inv()
                    } else {
                        leadingIconValue = leadingIcon
                    }
                    if ((defaults and 0x200) != 0) {
                        trailingIconValue = `MagnifierKt$magnifier$1`.IconCompatParcelizer()
                        dirty = dirty and 0x70000000.inv()
                    } else {
                        trailingIconValue = trailingIcon
                    }
                    if ((defaults and 0x400) != 0) {
                        // The final argument 63 has six bits set, one for each of the six nulls,
                        // so every colour takes its own default.
                        colorsValue = `MagnifierKt$magnifier$4`(null, null, null, null, null, null, 63)
                        dirty1 = dirty1 and 0xe.inv()
                    } else {
                        colorsValue = colors
                    }
                    if (defaultSingleLine != 0) {
                        singleLineValue = false
                    }
                    if (defaultMaxLines != 0) {
                        // `Int.MAX_VALUE` imposes no limit on the number of lines.
                        maxLinesValue = Int.MAX_VALUE
                    }
                    if (defaultKeyboardActions != 0) {
                        // The default keyboard actions object is remembered under this key. It is
                        // created once per position and reused on later compositions.
                        comp.AudioAttributesCompatParcelizer(-492369756)
                        var remembered = comp.`MediaSessionCompat$ResultReceiverWrapper`()
                        // Compares the stored slot against the composer's empty marker. Only on a
                        // first composition is a new object created and stored.
                        if (remembered == `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.AudioAttributesCompatParcelizer.write()) {
                            remembered = dispatchKeyShortcutEvent() as FragmentStrictMode.RemoteActionCompatParcelizer
                            comp.read(remembered)
                        }
                        comp.`MediaBrowserCompat$ItemReceiver`()
                        keyboardActionsValue = remembered as FragmentStrictMode.RemoteActionCompatParcelizer
                    } else {
                        keyboardActionsValue = keyboardActions
                    }
                    // With the default bit set, `hintValue` stays the empty string set above.
                    if (defaultHint == 0) {
                        hintValue = hint
                    }
                    if ((0x8000 and defaults) != 0) {
                        colorValue = `ScrollableKt$mouseWheelScroll$1`.AudioAttributesCompatParcelizer(comp).read.RemoteActionCompatParcelizer_4.IconCompatParcelizer
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                    if ((defaults and 0x10000) != 0) {
                        // The default callback discards layout results, so callers that do not
                        // pass one cost no allocation.
                        onTextLayoutValue = EmptyCallback
                        dirty1 = dirty1 and 0x380000.inv()
                    } else {
                        onTextLayoutValue = onTextLayout
                    }
                    if ((defaults and 0x20000) != 0) {
                        val solidColor = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.IconCompatParcelizer()
                        visualTransformationValue = `SelectionAdjustment$Companion$Word$1$adjust$1`(solidColor, 0.toByte()) as `TextFieldKeyInput$process$2$5`
                        dirty1 = 0x1c00000.inv() and dirty1
                    }
                    comp.read()
                }
                // Built from `focus` after defaults are resolved, so a defaulted modifier is
                // already in place.
                val textFieldModifier = `VectorConvertersKt$SizeToVector$2`.AudioAttributesCompatParcelizer(focus)

                // Row with the optional leading content, the text box with its hint, and the optional trailing content
                val decoration: ((`IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int) -> Unit, `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int) -> Unit =
                    { innerTextField, innerComposer, innerChanged ->
                        val innerDirty = if ((innerChanged and 0xe) == 0) innerChanged or (if (innerComposer.RemoteActionCompatParcelizer(innerTextField)) 4 else 2) else innerChanged
                        if ((innerDirty and 0x5b) xor 0x12 == 0 && innerComposer.ParcelableVolumeInfo()) {
                            innerComposer.PlaybackStateCompat()
                        } else {
                            val leading = placeholderValue
                            val trailing = labelValue
                            val centerVertically = `CoreTextFieldKt$CoreTextField$6`.IconCompatParcelizer.AudioAttributesImplApi21Parcelizer()
                            // Extracts the slot for `focusModifier` (bits 0x380 shifted down) to
                            // pass its change state to the row.
                            val rowChanged = (dirty shr 6) and 0xe
                            innerComposer.AudioAttributesCompatParcelizer(693286680)
                            val rowPolicy = `VectorConvertersKt$OffsetToVector$2`.RemoteActionCompatParcelizer(
                                `SuspendAnimationKt$animate$3`.AudioAttributesCompatParcelizer(), centerVertically, innerComposer
                            )
                            innerComposer.AudioAttributesCompatParcelizer(-1323940314)
                            val density = innerComposer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
                            val direction = innerComposer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as androidx.compose.ui.unit.LayoutDirection
                            val viewConfiguration = innerComposer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
                            val nodeFactory = `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.read()
                            val rowContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(focus)
                            // Packs a constant 6 in the low slot with the modifier state moved
                            // into slot 3, for the row content call below.
                            val rowFlags = ((((rowChanged shl 3) and 0x70) shl 9) and 0x1c00) or 6
                            // Nodes can only be emitted into the expected applier type. Any other
                            // applier throws instead of building a broken tree.
                            if (innerComposer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
                                throw IllegalStateException("Invalid applier")
                            }
                            innerComposer.ResultReceiver()
                            // When inserting, a new node is created from the factory. Otherwise
                            // the existing node is reused.
                            if (innerComposer.`MediaSessionCompat$Token`()) {
                                innerComposer.write(nodeFactory)
                            } else {
                                innerComposer.getActivityResultRegistry()
                            }
                            innerComposer.write()
                            // Policy, density, layout direction and view configuration are written
                            // into the node in this order, each with its own setter.
                            `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(
                                innerComposer, rowPolicy, `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.AudioAttributesCompatParcelizer()
                            )
                            `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(
                                innerComposer, density, `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()
                            )
                            `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(
                                innerComposer, direction, `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.IconCompatParcelizer()
                            )
                            `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(
                                innerComposer, viewConfiguration, `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`()
                            )
                            innerComposer.IconCompatParcelizer()
                            rowContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`(innerComposer), innerComposer, (rowFlags shr 3) and 0x70)
                            innerComposer.AudioAttributesCompatParcelizer(2058660585)
                            innerComposer.AudioAttributesCompatParcelizer(-678309503)
                            // Skips the row body only when the packed row flags report unchanged
                            // and the composer allows skipping.
                            if ((((rowFlags shr 9) and 0xe) and 0xb) == 2 && innerComposer.ParcelableVolumeInfo()) {
                                innerComposer.PlaybackStateCompat()
                            } else {
                                val rowScope = `VectorConvertersKt$RectToVector$2`.read as RoomDatabase.write
                                val scopeChanged = ((rowChanged shr 6) and 0x70) or 6
                                if (((if ((scopeChanged and 0xe) == 0) scopeChanged or (if (innerComposer.RemoteActionCompatParcelizer(rowScope)) 4 else 2) else scopeChanged) and 0x5b) xor 0x12 == 0 && innerComposer.ParcelableVolumeInfo()) {
                                    innerComposer.PlaybackStateCompat()
                                } else {
                                    // The leading slot comes from `placeholder`. The two group
                                    // keys differ so the present and absent cases never share
                                    // composition state.
                                    if (leading != null) {
                                        innerComposer.AudioAttributesCompatParcelizer(-78556077)
                                        // Passes the placeholder's slot from `dirty` (bits 18 to
                                        // 20) as its change state.
                                        leading.invoke(innerComposer, (dirty shr 18) and 0xe)
                                    } else {
                                        innerComposer.AudioAttributesCompatParcelizer(-78556064)
                                    }
                                    innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                    // Weight 1.0 with fill true gives the text box all width left
                                    // after the leading and trailing content.
                                    val weighted = rowScope.RemoteActionCompatParcelizer(
                                        `CoreTextFieldKt$CoreTextField$focusModifier$1`.AudioAttributesImplBaseParcelizer_2 as `CoreTextFieldKt$CoreTextField$focusModifier$1`,
                                        1.0f, true
                                    )
                                    innerComposer.AudioAttributesCompatParcelizer(733328855)
                                    val boxPolicy = `SuspendAnimationKt$animate$6`.IconCompatParcelizer(
                                        `CoreTextFieldKt$CoreTextField$6`.IconCompatParcelizer.MediaMetadataCompat(), false, innerComposer
                                    )
                                    innerComposer.AudioAttributesCompatParcelizer(-1323940314)
                                    val boxDensity = innerComposer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RemoteActionCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `GlobalSnapshot$takeNestedMutableSnapshot$1`
                                    val boxDirection = innerComposer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesImplApi21Parcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as androidx.compose.ui.unit.LayoutDirection
                                    val boxViewConfiguration = innerComposer.write(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.RatingCompat() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as `TabRowDefaults$Indicator$1`
                                    val boxNodeFactory = `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.read()
                                    val boxContent = `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`.IconCompatParcelizer(weighted)
                                    if (innerComposer.`MediaBrowserCompat$MediaItem`() !is `IntrinsicMeasureBlocks$HorizontalMinWidth$1$1`) {
                                        throw IllegalStateException("Invalid applier")
                                    }
                                    innerComposer.ResultReceiver()
                                    if (innerComposer.`MediaSessionCompat$Token`()) {
                                        innerComposer.write(boxNodeFactory)
                                    } else {
                                        innerComposer.getActivityResultRegistry()
                                    }
                                    innerComposer.write()
                                    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(
                                        innerComposer, boxPolicy, `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.AudioAttributesCompatParcelizer()
                                    )
                                    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(
                                        innerComposer, boxDensity, `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.RemoteActionCompatParcelizer()
                                    )
                                    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(
                                        innerComposer, boxDirection, `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.IconCompatParcelizer()
                                    )
                                    `LazyListItemPlacementAnimator$startAnimationsIfNeeded$1$1`.AudioAttributesCompatParcelizer(
                                        innerComposer, boxViewConfiguration, `RadioButtonKt$RadioButton$2$1`.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`()
                                    )
                                    innerComposer.IconCompatParcelizer()
                                    boxContent.invoke(`SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`(innerComposer), innerComposer, 0)
                                    innerComposer.AudioAttributesCompatParcelizer(2058660585)
                                    innerComposer.AudioAttributesCompatParcelizer(-2137368960)
                                    // The hint text is only shown while the field is empty
                                    if (value.length == 0) {
                                        innerComposer.AudioAttributesCompatParcelizer(1824803798)
                                        `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`.write(
                                            hintValue, null, 0L, 0L, null, null, null,
                                            0L, null, null, 0L, 0, false, 0, null, textStyleValue, innerComposer, (dirty1 shr 12) and 0xe,
                                            (dirty and 0x70000) or 0x40, 32766
                                        )
                                        innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                    } else {
                                        innerComposer.AudioAttributesCompatParcelizer(1824803908)
                                        innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                    }
                                    // The inner text field is drawn after the hint, so it sits on
                                    // top within the box.
                                    innerTextField.invoke(innerComposer, innerDirty and 0xe)
                                    // These closing calls match, one for one, the groups and node
                                    // opened for the box. Removing or reordering any of them
                                    // unbalances the composition.
                                    innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                    innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                    innerComposer.AudioAttributesImplApi21Parcelizer()
                                    innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                    innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                    // The trailing slot comes from `label`, with its own pair of
                                    // group keys for present and absent.
                                    if (trailing != null) {
                                        innerComposer.AudioAttributesCompatParcelizer(-78555771)
                                        trailing.invoke(innerComposer, (dirty shr 21) and 0xe)
                                    } else {
                                        innerComposer.AudioAttributesCompatParcelizer(-78555757)
                                    }
                                    innerComposer.`MediaBrowserCompat$ItemReceiver`()
                                }
                            }
                            // Closes the row node and its groups, matching the opening calls
                            // above.
                            innerComposer.`MediaBrowserCompat$ItemReceiver`()
                            innerComposer.`MediaBrowserCompat$ItemReceiver`()
                            innerComposer.AudioAttributesImplApi21Parcelizer()
                            innerComposer.`MediaBrowserCompat$ItemReceiver`()
                            innerComposer.`MediaBrowserCompat$ItemReceiver`()
                        }
                    }
                // Wraps the decoration lambda under a fixed key so that it keeps the same identity
                // across compositions.
                val decorationBox = AudioAttributesImplBaseParcelizer.write(comp, -819906044, decoration) as ((`IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int) -> Unit, `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int) -> Unit
                // The `dirty1` slots are shifted up by 21 bits so that they line up with the
                // child's higher slots.
                val shiftedDirty1 = dirty1 shl 21
                `ImageKt$Image$2$measure$1`.AudioAttributesCompatParcelizer(
                    value, onValueChange, textFieldModifier, enabledLocal, readOnlyLocal, textStyleValue, trailingIconValue, colorsValue,
                    singleLineValue, maxLinesValue, leadingIconValue, onTextLayoutValue, keyboardActionsValue, visualTransformationValue,
                    decorationBox, comp,
                    (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x1c00) or (dirty and 0xe000) or (0x70000 and dirty) or ((dirty shr 9) and 0x380000)
                        or (0x1c00000 and shiftedDirty1) or (0xe000000 and shiftedDirty1) or (shiftedDirty1 and 0x70000000),
                    ((dirty shr 24) and 0xe) or 0x6000 or ((dirty1 shr 15) and 0x70) or ((dirty1 shr 3) and 0x380) or ((dirty1 shr 12) and 0x1c00),
                    0
                )
            }

            // Register the recomposition callback with the original arguments
            val scope = comp.`MediaBrowserCompat$CustomActionResultReceiver`()
            // A null scope means nothing was read that can trigger recomposition, so no restart is
            // registered.
            if (scope != null) {
                scope.IconCompatParcelizer({ nextComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, _: Int ->
                    CoreTextField(
                        value, onValueChange, focus, enabledLocal, readOnlyLocal, textStyleValue, placeholderValue, labelValue,
                        leadingIconValue, trailingIconValue, colorsValue, singleLineValue, maxLinesValue, keyboardActionsValue,
                        hintValue, colorValue, onTextLayoutValue, visualTransformationValue, nextComposer, changed or 1, changed1, defaults
                    )
                })
            }
        }
    }
}
