package o

import android.os.Build
import android.text.Spannable
import android.text.util.Linkify

/**
 * Navigation pop-up options, plus the composables that render text with clickable links.
 */
class LinkifiedText {
    /**
     * One builder is reused across build calls, and build overwrites every pop-up field so values
     * from an earlier call do not leak into a later one.
     */
    @JvmField
    val builder = NavOptions.Builder()

    @JvmField
    var saveState = false

    fun build(): NavOptions {
        builder.singleTop = launchSingleTop
        // Restoring state is always turned off, whatever saveState holds.
        builder.restoreState = false
        // A route takes precedence over an id. The id is then reset to -1, and when no route is
        // given the route is cleared, so only one target is ever set.
        if (popUpToRoute != null) {
            builder.popUpToRoute = popUpToRoute
            builder.popUpToId = -1
            builder.popUpToInclusive = inclusive
            builder.popUpToSaveState = saveState
        } else {
            builder.popUpToId = popUpToId
            builder.popUpToRoute = null
            builder.popUpToInclusive = inclusive
            builder.popUpToSaveState = saveState
        }
        return builder.build()
    }

    @JvmField
    var popUpToId: Int = -1

    @JvmField
    var popUpToRoute: String? = null

    @JvmField
    var inclusive = false

    @JvmField
    var launchSingleTop = false

    companion object {
        /**
         * Renders [text] with detected web links, e-mail addresses and phone numbers, plus the
         * given [linkRanges], all drawn in [linkColor] and clickable.
         */
        @JvmStatic
        fun linkifiedText(
            text: String,
            modifier: Modifier2?,
            linkColor: Long,
            color: Long,
            fontSize: Long,
            fontStyle: ClickAction?,
            fontWeight: ChoreographerFrame?,
            fontFamily: ComposerStart?,
            letterSpacing: Long,
            textDecoration: SaveableValueProvider?,
            textAlign: SaverHolder?,
            lineHeight: Long,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            onTextLayout: ((RecomposeScope) -> Unit)?,
            style: NavTarget?,
            linkRanges: List<RumViewsContainer>?,
            onHrefClick: ((String, Int) -> Unit)?,
            onTagClick: ((String) -> Unit)?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            var modifier = modifier
            var linkColor = linkColor
            var color = color
            var fontSize = fontSize
            var fontStyle = fontStyle
            var fontWeight = fontWeight
            var fontFamily = fontFamily
            var letterSpacing = letterSpacing
            var textDecoration = textDecoration
            var textAlign = textAlign
            var lineHeight = lineHeight
            var overflow = overflow
            var softWrap = softWrap
            var maxLines = maxLines
            var onTextLayout = onTextLayout
            var style = style
            var linkRanges = linkRanges
            var onHrefClick = onHrefClick
            var onTagClick = onTagClick
            // The group key must stay stable across compositions so the runtime matches this
            // call's stored state.
            val composer2 = composer.startRestartGroup(997906851)
            // Per-parameter state bits: defaulted, changed or unchanged since the last composition
            var dirty: Int = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer2.changed(text)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer2.changed(modifier)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if ((defaults and 4) == 0 && composer2.changedLong(linkColor)) 256 else 128
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or if ((defaults and 8) == 0 && composer2.changedLong(color)) 2048 else 1024
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or if ((defaults and 0x10) == 0 && composer2.changedLong(fontSize)) 16384 else 8192
            }
            val fontStyleDefault = defaults and 0x20
            if (fontStyleDefault != 0) {
                dirty = dirty or 0x10000
            }
            val fontWeightDefault = defaults and 0x40
            if (fontWeightDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or if (composer2.changed(fontWeight)) 1048576 else 524288
            }
            val fontFamilyDefault = defaults and 0x80
            if (fontFamilyDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((0x1c00000 and changed) == 0) {
                dirty = dirty or if (composer2.changed(fontFamily)) 8388608 else 4194304
            }
            if ((changed and 0xe000000) == 0) {
                dirty = dirty or
                    if ((defaults and 0x100) == 0 && composer2.changedLong(letterSpacing)) 67108864 else 33554432
            }
            val textDecorationDefault = defaults and 0x200
            if (textDecorationDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((0x70000000 and changed) == 0) {
                dirty = dirty or if (composer2.changed(textDecoration)) 536870912 else 268435456
            }
            val textAlignDefault = defaults and 0x400
            var dirty1: Int = if (textAlignDefault != 0) {
                changed1 or 2
            } else {
                changed1
            }
            if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or if ((defaults and 0x800) == 0 && composer2.changedLong(lineHeight)) 32 else 16
            }
            val overflowDefault = defaults and 0x1000
            if (overflowDefault != 0) {
                dirty1 = dirty1 or 0x80
            }
            val softWrapDefault = defaults and 0x2000
            if (softWrapDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                dirty1 = dirty1 or if (composer2.changedBoolean(softWrap)) 2048 else 1024
            }
            val maxLinesDefault = defaults and 0x4000
            if (maxLinesDefault != 0) {
                dirty1 = dirty1 or 0x6000
            } else if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or if (!composer2.changedInt(maxLines)) 8192 else 16384
            }
            if ((changed1 and 0x70000) == 0) {
                dirty1 = dirty1 or if ((defaults and 0x8000) == 0 && composer2.changed(onTextLayout)) 131072 else 65536
            }
            if ((changed1 and 0x380000) == 0) {
                dirty1 = dirty1 or if ((defaults and 0x10000) == 0 && composer2.changed(style)) 1048576 else 524288
            }
            val linkRangesDefault = defaults and 0x20000
            if (linkRangesDefault != 0) {
                dirty1 = dirty1 or 0x400000
            }
            val onHrefClickDefault = defaults and 0x40000
            if (onHrefClickDefault != 0) {
                dirty1 = dirty1 or 0x6000000
            } else if ((changed1 and 0xe000000) == 0) {
                dirty1 = dirty1 or if (composer2.changed(onHrefClick)) 67108864 else 33554432
            }
            val onTagClickDefault = defaults and 0x80000
            if (onTagClickDefault != 0) {
                dirty1 = dirty1 or 805306368
            } else if ((changed1 and 0x70000000) == 0) {
                dirty1 = dirty1 or if (composer2.changed(onTagClick)) 536870912 else 268435456
            }
            // Skipping is allowed only when fontStyle, textAlign, overflow and linkRanges all took
            // their defaults, because those have no change check. Each 3-bit slot in dirty and
            // dirty1 must also read 010 ("unchanged"), and the composer must be in skipping mode.
            if ((defaults.inv() and 0x21420) == 0 && ((0x5b6db6db and dirty) xor 0x12492492) == 0 &&
                ((0x5b6db6db and dirty1) xor 0x12492492) == 0 && composer2.skipping()
            ) {
                composer2.skipToGroupEnd()
            } else {
                // Bit 1 of changed is set only by the restart lambda below. Defaults were already
                // resolved on the earlier pass, so the group is skipped and the "defaulted" slot
                // bits are cleared rather than recomputed.
                if ((changed and 1) != 0 && !composer2.defaultsInvalid()) {
                    composer2.skipCurrentGroup()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                    if ((defaults and 0x10) != 0) {
                        dirty = dirty and 0xe000.inv()
                    }
                    if ((defaults and 0x100) != 0) {
                        dirty = dirty and 0x0e000000.inv()
                    }
                    if ((defaults and 0x800) != 0) {
                        dirty1 = dirty1 and 0x70.inv()
                    }
                    if (overflowDefault != 0) {
                        dirty1 = dirty1 and 0x380.inv()
                    }
                    if ((0x8000 and defaults) != 0) {
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                    if ((defaults and 0x10000) != 0) {
                        dirty1 = dirty1 and 0x380000.inv()
                    }
                    // Once defaults are applied, a defaulted linkRanges counts as a normal
                    // argument, so its slot is cleared.
                    dirty1 = if (linkRangesDefault != 0) dirty1 and 0x01c00000.inv() else dirty1
                } else {
                    // First pass, or defaults were invalidated: each defaulted argument is
                    // replaced with its default value here, between startDefaults and endDefaults.
                    composer2.startDefaults()
                    if (modifierDefault != 0) {
                        modifier = Modifier2.Empty
                    }
                    if ((defaults and 4) != 0) {
                        linkColor = SpSize.defaultLinkColor()
                        dirty = dirty and 0x380.inv()
                    }
                    if ((defaults and 8) != 0) {
                        color = SpSize.unspecified()
                        dirty = dirty and 0x1c00.inv()
                    }
                    if ((defaults and 0x10) != 0) {
                        fontSize = PackedSize.unspecified()
                        dirty = dirty and 0xe000.inv()
                    }
                    if (fontStyleDefault != 0) {
                        fontStyle = null
                    }
                    if (fontWeightDefault != 0) {
                        fontWeight = null
                    }
                    if (fontFamilyDefault != 0) {
                        fontFamily = null
                    }
                    if ((defaults and 0x100) != 0) {
                        letterSpacing = PackedSize.unspecified()
                        dirty = dirty and 0x0e000000.inv()
                    }
                    if (textDecorationDefault != 0) {
                        textDecoration = null
                    }
                    if (textAlignDefault != 0) {
                        textAlign = null
                    }
                    if ((defaults and 0x800) != 0) {
                        lineHeight = PackedSize.unspecified()
                        dirty1 = dirty1 and 0x70.inv()
                    }
                    if (overflowDefault != 0) {
                        overflow = TextOverflows.clip()
                        dirty1 = dirty1 and 0x380.inv()
                    }
                    // softWrap defaults to true and maxLines to Int.MAX_VALUE, which means no line
                    // limit.
                    softWrap = if (softWrapDefault != 0) true else softWrap
                    maxLines = if (maxLinesDefault != 0) Int.MAX_VALUE else maxLines
                    if ((0x8000 and defaults) != 0) {
                        // The default layout callback does nothing, so onTextLayout is never null
                        // after the defaults are applied.
                        onTextLayout = { _: RecomposeScope -> }
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                    if ((defaults and 0x10000) != 0) {
                        // When no style is passed, the style is read from the current composition
                        // local.
                        style = composer2.consume(TextLabel.localTextStyle()) as NavTarget
                        dirty1 = dirty1 and 0x380000.inv()
                    }
                    if (linkRangesDefault != 0) {
                        // An empty list leaves only the automatically detected links.
                        linkRanges = emptyList()
                        dirty1 = dirty1 and 0x01c00000.inv()
                    }
                    onHrefClick = if (onHrefClickDefault != 0) null else onHrefClick
                    onTagClick = if (onTagClickDefault != 0) null else onTagClick
                    composer2.endDefaults()
                }
                val uriHandler = composer2.consume(ComposerProvider.localUriHandler()) as UriHandler
                val spannable = DebugDisabler(text)
                // Web URLs, e-mail addresses and phone numbers
                if (Build.VERSION.SDK_INT >= 29) {
                    // Both branches detect the same link kinds, and only API 29 and above accept
                    // the extra argument.
                    Linkify.addLinks(spannable as Spannable, 7, DebugEnabler())
                } else {
                    Linkify.addLinks(spannable as Spannable, 7)
                }
                // Detected links come back with start and end offsets into the same text, so they
                // index annotatedStringBuilder directly.
                val list: List<Link> = DebugDisabler.links(spannable)
                val annotatedStringBuilder = TextAnnotated.Builder(0.toByte())
                // The plain text is appended once, before any styles, so all span offsets refer to
                // the original characters.
                annotatedStringBuilder.text.append(text)
                for (element in list) {
                    val spanStyle = TypographyLocal(
                        linkColor,
                        0L,
                        ChoreographerFrame.linkWeight(),
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        16378
                    )
                    val start = element.start
                    val end = element.end
                    annotatedStringBuilder.spanStyles.add(
                        TextAnnotated.Builder.MutableRange(spanStyle, start, end, null, 8)
                    )
                    // Annotations tagged "tag" carry the detected URL, which onClick later opens.
                    annotatedStringBuilder.addStringAnnotation("tag", element.url, element.start, element.end)
                }
                // Only ranges that lie inside the text are annotated
                val validRanges = linkRanges!!.filter {
                    it.start >= 0 && it.start + it.text.length <= text.length
                }
                for (linkRange in validRanges) {
                    val spanStyle = TypographyLocal(
                        linkColor,
                        0L,
                        ChoreographerFrame.linkWeight(),
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        16378
                    )
                    val start = linkRange.start
                    val end = linkRange.start + linkRange.text.length
                    annotatedStringBuilder.spanStyles.add(
                        TextAnnotated.Builder.MutableRange(spanStyle, start, end, null, 8)
                    )
                    // Annotations tagged "backstage_link" carry the range's own text, and onClick
                    // uses that tag to tell them apart from detected links.
                    annotatedStringBuilder.addStringAnnotation(
                        "backstage_link",
                        linkRange.text,
                        linkRange.start,
                        linkRange.start + linkRange.text.length
                    )
                }
                val annotatedString2 = annotatedStringBuilder.toAnnotatedString()
                // The first annotation in list order whose span covers the tapped offset decides
                // the action, so where a detected link and a supplied range overlap, only one
                // fires.
                val onClick: (Int) -> Unit = { offset ->
                    val tagAnnotation = annotatedString2.annotations.filter {
                        it.item is String && TextFieldTransitionScope.intersects(offset, offset, it.start, it.end)
                    }.firstOrNull()
                    if (tagAnnotation != null) {
                        val tag = tagAnnotation.tag
                        // A detected link opens its URL through the platform URI handler first.
                        // onTagClick then receives the covered substring of the text, not the URL.
                        if (tag == "tag") {
                            uriHandler.openUri(tagAnnotation.item as String)
                            onTagClick?.invoke(
                                annotatedString2.subSequence(tagAnnotation.start, tagAnnotation.end).toString()
                            )
                        } else if (tag == "backstage_link" && onHrefClick != null) {
                            onHrefClick!!.invoke(tagAnnotation.item as String, tagAnnotation.start)
                        }
                    }
                }
                // linkColor is not forwarded, so every slot after modifier moves down one 3-bit
                // slot. Shifting right by 3 lines the remaining state bits up with clickableText's
                // layout, and modifier is taken unshifted from bits 0x70.
                val shiftedDirty = dirty shr 3
                val shiftedDirty1 = dirty1 shr 3
                clickableText(
                    annotatedString2,
                    modifier,
                    color,
                    fontSize,
                    fontStyle,
                    fontWeight,
                    fontFamily,
                    letterSpacing,
                    textDecoration,
                    textAlign,
                    lineHeight,
                    overflow,
                    softWrap,
                    maxLines,
                    onTextLayout,
                    style,
                    onClick,
                    composer2,
                    (shiftedDirty and 0xe000000) or (0x40008000 or (dirty and 0x70) or (shiftedDirty and 0x380) or
                        (shiftedDirty and 0x1c00) or (0x70000 and shiftedDirty) or (shiftedDirty and 0x380000) or
                        (0x1c00000 and shiftedDirty)),
                    (0x70000 and shiftedDirty1) or ((shiftedDirty1 and 0xe000) or ((shiftedDirty1 and 0xe) or 0x40 or
                        (shiftedDirty1 and 0x380) or (shiftedDirty1 and 0x1c00))),
                    0
                )
            }
            // On recomposition the call is replayed with the captured, already-defaulted
            // arguments, and changed or 1 sends that replay down the "defaults already applied"
            // branch.
            val endRestartGroup = composer2.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { composer7: Composer, _: Int ->
                    linkifiedText(
                        text,
                        modifier,
                        linkColor,
                        color,
                        fontSize,
                        fontStyle,
                        fontWeight,
                        fontFamily,
                        letterSpacing,
                        textDecoration,
                        textAlign,
                        lineHeight,
                        overflow,
                        softWrap,
                        maxLines,
                        onTextLayout,
                        style,
                        linkRanges,
                        onHrefClick,
                        onTagClick,
                        composer7,
                        changed or 1,
                        changed1,
                        defaults
                    )
                }
            }
        }

        /**
         * Renders [text] and reports the character offset of every tap to [onClick].
         */
        @JvmStatic
        fun clickableText(
            text: TextAnnotated?,
            modifier: Modifier2?,
            color: Long,
            fontSize: Long,
            fontStyle: ClickAction?,
            fontWeight: ChoreographerFrame?,
            fontFamily: ComposerStart?,
            letterSpacing: Long,
            textDecoration: SaveableValueProvider?,
            textAlign: SaverHolder?,
            lineHeight: Long,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            onTextLayout: ((RecomposeScope) -> Unit)?,
            style: NavTarget?,
            onClick: ((Int) -> Unit)?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            var modifier = modifier
            var color = color
            var fontSize = fontSize
            var fontStyle = fontStyle
            var fontWeight = fontWeight
            var fontFamily = fontFamily
            var letterSpacing = letterSpacing
            var textDecoration = textDecoration
            var textAlign = textAlign
            var lineHeight = lineHeight
            var overflow = overflow
            var softWrap = softWrap
            var maxLines = maxLines
            var onTextLayout = onTextLayout
            var style = style
            val composer6 = composer.startRestartGroup(-154037832)
            // Per-parameter state bits: defaulted, changed or unchanged since the last composition
            var dirty: Int = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer6.changed(text)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer6.changed(modifier)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if ((defaults and 4) == 0 && composer6.changedLong(color)) 256 else 128
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or if ((defaults and 8) == 0 && composer6.changedLong(fontSize)) 2048 else 1024
            }
            val fontStyleDefault = defaults and 0x10
            if (fontStyleDefault != 0) {
                dirty = dirty or 0x2000
            }
            val fontWeightDefault = defaults and 0x20
            if (fontWeightDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or if (composer6.changed(fontWeight)) 131072 else 65536
            }
            val fontFamilyDefault = defaults and 0x40
            if (fontFamilyDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or if (composer6.changed(fontFamily)) 1048576 else 524288
            }
            if ((changed and 0x1c00000) == 0) {
                dirty = dirty or
                    if ((defaults and 0x80) == 0 && composer6.changedLong(letterSpacing)) 8388608 else 4194304
            }
            val textDecorationDefault = defaults and 0x100
            if (textDecorationDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((0xe000000 and changed) == 0) {
                dirty = dirty or if (composer6.changed(textDecoration)) 67108864 else 33554432
            }
            val textAlignDefault = defaults and 0x200
            if (textAlignDefault != 0) {
                dirty = dirty or 0x10000000
            }
            var dirty1: Int = if ((changed1 and 0xe) == 0) {
                (if ((defaults and 0x400) == 0 && composer6.changedLong(lineHeight)) 4 else 2) or changed1
            } else {
                changed1
            }
            val overflowDefault = defaults and 0x800
            if (overflowDefault != 0) {
                dirty1 = dirty1 or 0x10
            }
            val softWrapDefault = defaults and 0x1000
            if (softWrapDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or if (composer6.changedBoolean(softWrap)) 256 else 128
            }
            val maxLinesDefault = defaults and 0x2000
            if (maxLinesDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                dirty1 = dirty1 or if (!composer6.changedInt(maxLines)) 1024 else 2048
            }
            if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or if ((defaults and 0x4000) == 0 && composer6.changed(onTextLayout)) 16384 else 8192
            }
            if ((changed1 and 0x70000) == 0) {
                dirty1 = dirty1 or if ((defaults and 0x8000) == 0 && composer6.changed(style)) 131072 else 65536
            }
            if ((defaults and 0x10000) != 0) {
                dirty1 = dirty1 or 0x180000
            } else if ((changed1 and 0x380000) == 0) {
                dirty1 = dirty1 or if (composer6.changed(onClick)) 1048576 else 524288
            }
            // Skipping needs textAlign, overflow and fontStyle all defaulted, since they have no
            // change check. Every tracked slot must also read "unchanged".
            if ((defaults.inv() and 0xa10) == 0 && ((0x5b6db6db and dirty) xor 0x12492492) == 0 &&
                ((0x2db6db and dirty1) xor 0x92492) == 0 && composer6.skipping()
            ) {
                composer6.skipToGroupEnd()
            } else {
                // This is the restart path from the lambda below: defaults are kept, and only
                // their slot bits are cleared.
                if ((changed and 1) != 0 && !composer6.defaultsInvalid()) {
                    composer6.skipCurrentGroup()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                    if ((defaults and 0x80) != 0) {
                        dirty = dirty and 0x01c00000.inv()
                    }
                    if ((defaults and 0x400) != 0) {
                        dirty1 = dirty1 and 0xe.inv()
                    }
                    if (overflowDefault != 0) {
                        dirty1 = dirty1 and 0x70.inv()
                    }
                    if ((defaults and 0x4000) != 0) {
                        dirty1 = dirty1 and 0xe000.inv()
                    }
                    dirty1 = if ((defaults and 0x8000) != 0) dirty1 and 0x70000.inv() else dirty1
                } else {
                    composer6.startDefaults()
                    if (modifierDefault != 0) {
                        modifier = Modifier2.Empty
                    }
                    if ((defaults and 4) != 0) {
                        color = SpSize.unspecified()
                        dirty = dirty and 0x380.inv()
                    }
                    if ((defaults and 8) != 0) {
                        fontSize = PackedSize.unspecified()
                        dirty = dirty and 0x1c00.inv()
                    }
                    if (fontStyleDefault != 0) {
                        fontStyle = null
                    }
                    if (fontWeightDefault != 0) {
                        fontWeight = null
                    }
                    fontFamily = if (fontFamilyDefault != 0) null else fontFamily
                    if ((defaults and 0x80) != 0) {
                        letterSpacing = PackedSize.unspecified()
                        dirty = dirty and 0x01c00000.inv()
                    }
                    textDecoration = if (textDecorationDefault != 0) null else textDecoration
                    if (textAlignDefault != 0) {
                        textAlign = null
                    }
                    if ((defaults and 0x400) != 0) {
                        lineHeight = PackedSize.unspecified()
                        dirty1 = dirty1 and 0xe.inv()
                    }
                    if (overflowDefault != 0) {
                        overflow = TextOverflows.clip()
                        dirty1 = dirty1 and 0x70.inv()
                    }
                    softWrap = if (softWrapDefault != 0) true else softWrap
                    maxLines = if (maxLinesDefault != 0) Int.MAX_VALUE else maxLines
                    if ((defaults and 0x4000) != 0) {
                        onTextLayout = { _: RecomposeScope -> }
                        dirty1 = dirty1 and 0xe000.inv()
                    }
                    if ((defaults and 0x8000) != 0) {
                        style = composer6.consume(TextLabel.localTextStyle()) as NavTarget
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                    composer6.endDefaults()
                }
                // This state holds the most recent text layout. It stays null until the first
                // layout, and taps arriving before then are ignored.
                composer6.startReplaceableGroup(-492369756)
                var rememberedValue = composer6.rememberedValue()
                if (rememberedValue === Composer.empty()) {
                    rememberedValue = SnapshotStates.mutableStateOf(null, null as MutationPolicy?)
                    composer6.updateRememberedValue(rememberedValue)
                }
                composer6.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val layoutCache = rememberedValue as BooleanStateBox<RecomposeScope>
                val pointerModifier = Modifier2.Empty
                composer6.startReplaceableGroup(511388516)
                val layoutChanged = composer6.changed(layoutCache)
                val onClickChanged = composer6.changed(onClick)
                var rememberedValue2 = composer6.rememberedValue()
                // The tap handler is rebuilt only when the layout state object or onClick changes,
                // so pointer input does not restart on every recomposition.
                if ((layoutChanged or onClickChanged) || rememberedValue2 === Composer.empty()) {
                    // Maps each tap to the character offset under it
                    val tapHandler: suspend PointerScope.() -> Unit = {
                        TapGestures.detectTapGestures(this) { position: PackedOffset ->
                            val layoutResult = layoutCache.value
                            if (layoutResult != null) {
                                // The tap position is converted to a character offset using the
                                // latest layout, and onClick must be non-null once a layout
                                // exists.
                                onClick!!(layoutResult.multiParagraph.offsetForPosition(position.packedValue))
                            }
                        }
                    }
                    rememberedValue2 = tapHandler
                    composer6.updateRememberedValue(rememberedValue2)
                }
                composer6.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val modifier2 = modifier!!.then(
                    DrawerKt.pointerInput(
                        pointerModifier,
                        onClick,
                        rememberedValue2 as suspend PointerScope.() -> Unit
                    )
                )
                // The layout callback is remembered under the same rule: it is recreated only when
                // the state holder or onTextLayout changes.
                composer6.startReplaceableGroup(511388516)
                val layoutChanged2 = composer6.changed(layoutCache)
                val onTextLayoutChanged = composer6.changed(onTextLayout)
                var rememberedValue3 = composer6.rememberedValue()
                if ((layoutChanged2 or onTextLayoutChanged) || rememberedValue3 === Composer.empty()) {
                    // The layout is stored before onTextLayout is called so that taps always map
                    // against the layout currently drawn.
                    rememberedValue3 = { layoutResult: RecomposeScope ->
                        layoutCache.value = layoutResult
                        onTextLayout!!(layoutResult)
                    }
                    composer6.updateRememberedValue(rememberedValue3)
                }
                composer6.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                TextLabel.text(
                    text,
                    modifier2,
                    color,
                    fontSize,
                    fontStyle,
                    fontWeight,
                    fontFamily,
                    letterSpacing,
                    textDecoration,
                    textAlign,
                    lineHeight,
                    overflow,
                    softWrap,
                    maxLines,
                    null,
                    rememberedValue3 as (RecomposeScope) -> Unit,
                    style,
                    composer6,
                    0x40008000 or (dirty and 0xe) or (dirty and 0x380) or (dirty and 0x1c00) or (dirty and 0x70000) or
                        (dirty and 0x380000) or (0x1c00000 and dirty) or (0xe000000 and dirty),
                    (dirty1 and 0xe) or 0x40 or (dirty1 and 0x380) or (dirty1 and 0x1c00) or ((dirty1 shl 3) and 0x380000),
                    16384
                )
            }
            // Replaying with changed or 1 marks the defaults as already resolved for the restarted
            // call.
            val endRestartGroup = composer6.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { composer7: Composer, _: Int ->
                    clickableText(
                        text,
                        modifier,
                        color,
                        fontSize,
                        fontStyle,
                        fontWeight,
                        fontFamily,
                        letterSpacing,
                        textDecoration,
                        textAlign,
                        lineHeight,
                        overflow,
                        softWrap,
                        maxLines,
                        onTextLayout,
                        style,
                        onClick,
                        composer7,
                        changed or 1,
                        changed1,
                        defaults
                    )
                }
            }
        }
    }
}
