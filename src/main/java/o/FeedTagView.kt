/*
 * Draws one footer action as a small tappable label and reports its id and script.
 */
package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.models.AppScriptInfo

/**
 * One of a feed block's footer block buttons ("Like", "Reply"...) drawn as a tag in the tags row: its label in the
 * given style; a tap runs its script. Written from its callers, the topic card (o/TopicCard, there
 * `onReceiveRumActiveViews.write(item, onOpen, style)`) and the post card (o/FeedPostCard).
 */
@Composable
internal fun FeedTagView(tag: FooterAction, onClick: ((String?, AppScriptInfo?) -> Unit)?, style: TextStyle) {
    // A null onClick makes the tap a no-op. Padding comes before clickable, so the 8dp gap is not
    // tappable.
    Text(tag.label, Modifier.padding(end = 8.dp).clickable { onClick?.invoke(tag.id, tag.action) }, fontSize = 12.sp, style = style)
}
