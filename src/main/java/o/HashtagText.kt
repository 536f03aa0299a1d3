package o

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

/**
 * A feed message with its tagged words (the message's FeedLinks: a word and where it starts) in [tagColor] and bold;
 * a tap on one hands its word and start to [onHashtagClick]. Tags that don't fit the text are left plain. Written
 * from its callers (the feed post renderer, o/VitalFrameCallback's HashtagText).
 */
@Composable
fun HashtagText(
    text: String,
    modifier: Modifier,
    tagColor: Color,
    style: TextStyle,
    hashtags: List<FeedLink>,
    onHashtagClick: (String, Int) -> Unit,
) {
    val tags = hashtags.filter { it.start >= 0 && it.start + it.text.length <= text.length && text.startsWith(it.text, it.start) }
    val annotated = buildAnnotatedString {
        append(text)
        for (tag in tags) {
            addStyle(SpanStyle(color = tagColor, fontWeight = FontWeight.Bold), tag.start, tag.start + tag.text.length)
            addStringAnnotation(TAG, tag.start.toString(), tag.start, tag.start + tag.text.length)
        }
    }
    ClickableText(annotated, modifier, style) { offset ->
        annotated.getStringAnnotations(TAG, offset, offset).firstOrNull()?.let { range ->
            onHashtagClick(text.substring(range.start, range.end), range.start)
        }
    }
}

private const val TAG = "feed_hashtag"
