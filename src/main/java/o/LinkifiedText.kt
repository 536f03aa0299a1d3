package o

import android.os.Build
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.navigation.NavOptions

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
        builder.setLaunchSingleTop(launchSingleTop)
        // Restoring state is always turned off, whatever saveState holds.
        builder.setRestoreState(false)
        // A route takes precedence over an id. The id is then reset to -1, and when no route is
        // given the route is cleared, so only one target is ever set.
        if (popUpToRoute != null) {
            // NavOptions.Builder's fields are private: setPopUpTo(route, ..) sets the route and resets the id to -1.
            builder.setPopUpTo(popUpToRoute, inclusive, saveState)
        } else {
            // setPopUpTo(id, ..) sets the id and clears the route.
            builder.setPopUpTo(popUpToId, inclusive, saveState)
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
         * The compiled form (hand-passed Composer, changed/defaults bit masks) is rewritten here as
         * a @Composable with the same parameters, defaults, branches and styles.
         */
        @JvmStatic
        @Composable
        fun linkifiedText(
            text: String,
            modifier: Modifier = Modifier,
            linkColor: Color = Color.Blue,
            color: Color = Color.Unspecified,
            fontSize: TextUnit = TextUnit.Unspecified,
            fontStyle: FontStyle? = null,
            fontWeight: FontWeight? = null,
            fontFamily: FontFamily? = null,
            letterSpacing: TextUnit = TextUnit.Unspecified,
            textDecoration: TextDecoration? = null,
            textAlign: TextAlign? = null,
            lineHeight: TextUnit = TextUnit.Unspecified,
            overflow: TextOverflow = TextOverflow.Clip,
            // softWrap defaults to true and maxLines to Int.MAX_VALUE, which means no line limit.
            softWrap: Boolean = true,
            maxLines: Int = Int.MAX_VALUE,
            // The default layout callback does nothing, so onTextLayout is never null.
            onTextLayout: (TextLayoutResult) -> Unit = {},
            // When no style is passed, the style is read from the current composition local.
            style: TextStyle = LocalTextStyle.current,
            // An empty list leaves only the automatically detected links.
            linkRanges: List<FeedLink> = emptyList(),
            onHrefClick: ((String, Int) -> Unit)? = null,
            onTagClick: ((String) -> Unit)? = null,
        ) {
            val uriHandler = LocalUriHandler.current
            val spannable = SpannableString(text)
            // Web URLs, e-mail addresses and phone numbers
            if (Build.VERSION.SDK_INT >= 29) {
                // Both branches detect the same link kinds, and only API 29 and above accept
                // the extra argument.
                Linkify.addLinks(spannable, 7) { url: String -> URLSpan(url) }
            } else {
                Linkify.addLinks(spannable, 7)
            }
            // Detected links come back with start and end offsets into the same text, so they
            // index annotatedStringBuilder directly.
            val list = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            val annotatedStringBuilder = AnnotatedString.Builder()
            // The plain text is appended once, before any styles, so all span offsets refer to
            // the original characters.
            annotatedStringBuilder.append(text)
            for (element in list) {
                val spanStyle = SpanStyle(color = linkColor, fontWeight = FontWeight.Bold)
                val start = spannable.getSpanStart(element)
                val end = spannable.getSpanEnd(element)
                annotatedStringBuilder.addStyle(spanStyle, start, end)
                // Annotations tagged "tag" carry the detected URL, which onClick later opens.
                annotatedStringBuilder.addStringAnnotation("tag", element.url, start, end)
            }
            // Only ranges that lie inside the text are annotated
            val validRanges = linkRanges.filter {
                it.start >= 0 && it.start + it.text.length <= text.length
            }
            for (linkRange in validRanges) {
                val spanStyle = SpanStyle(color = linkColor, fontWeight = FontWeight.Bold)
                val start = linkRange.start
                val end = linkRange.start + linkRange.text.length
                annotatedStringBuilder.addStyle(spanStyle, start, end)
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
                val tagAnnotation = annotatedString2.getStringAnnotations(offset, offset).firstOrNull()
                if (tagAnnotation != null) {
                    val tag = tagAnnotation.tag
                    // A detected link opens its URL through the platform URI handler first.
                    // onTagClick then receives the covered substring of the text, not the URL.
                    if (tag == "tag") {
                        uriHandler.openUri(tagAnnotation.item)
                        onTagClick?.invoke(
                            annotatedString2.subSequence(tagAnnotation.start, tagAnnotation.end).toString()
                        )
                    } else if (tag == "backstage_link" && onHrefClick != null) {
                        onHrefClick.invoke(tagAnnotation.item, tagAnnotation.start)
                    }
                }
            }
            // linkColor is not forwarded.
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
                onClick
            )
        }

        /**
         * Renders [text] and reports the character offset of every tap to [onClick].
         */
        @JvmStatic
        @Composable
        fun clickableText(
            text: AnnotatedString,
            modifier: Modifier = Modifier,
            color: Color = Color.Unspecified,
            fontSize: TextUnit = TextUnit.Unspecified,
            fontStyle: FontStyle? = null,
            fontWeight: FontWeight? = null,
            fontFamily: FontFamily? = null,
            letterSpacing: TextUnit = TextUnit.Unspecified,
            textDecoration: TextDecoration? = null,
            textAlign: TextAlign? = null,
            lineHeight: TextUnit = TextUnit.Unspecified,
            overflow: TextOverflow = TextOverflow.Clip,
            softWrap: Boolean = true,
            maxLines: Int = Int.MAX_VALUE,
            onTextLayout: (TextLayoutResult) -> Unit = {},
            style: TextStyle = LocalTextStyle.current,
            onClick: (Int) -> Unit,
        ) {
            // This state holds the most recent text layout. It stays null until the first
            // layout, and taps arriving before then are ignored.
            val layoutCache = remember { mutableStateOf<TextLayoutResult?>(null) }
            // The tap handler is rebuilt only when onClick changes, so pointer input does not
            // restart on every recomposition.
            val modifier2 = modifier.then(
                Modifier.pointerInput(onClick) {
                    // Maps each tap to the character offset under it
                    detectTapGestures { position ->
                        val layoutResult = layoutCache.value
                        if (layoutResult != null) {
                            // The tap position is converted to a character offset using the
                            // latest layout.
                            onClick(layoutResult.multiParagraph.getOffsetForPosition(position))
                        }
                    }
                }
            )
            // The layout callback is recreated only when the state holder or onTextLayout changes.
            // The layout is stored before onTextLayout is called so that taps always map against
            // the layout currently drawn.
            val onLayout = remember(layoutCache, onTextLayout) {
                { layoutResult: TextLayoutResult ->
                    layoutCache.value = layoutResult
                    onTextLayout(layoutResult)
                }
            }
            Text(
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
                inlineContent = emptyMap(),
                onTextLayout = onLayout,
                style = style
            )
        }
    }
}
