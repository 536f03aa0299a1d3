/*
 * Lays out a moderator block's buttons as one row of gray text labels in list order, a selected
 * button in bold. A tap on any label reports the block's id, not the button's, together with that
 * button's script.
 */
package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.models.AppScriptInfo

/**
 * A feed block's moderator row: its buttons' labels, the selected ones bold; a tap runs the button's script for the
 * row. Written from its callers, the topic card (o/TopicCard, there `getAdvancedRumMonitor(item, onOpen)`)
 * and the post card (o/FeedPostCard, `FeedAttachmentView(item, onMediaClick)`), which draw it after the
 * footer actions.
 */
@Composable
fun FeedAttachmentView(moderator: ModeratorActions, onClick: ((String?, AppScriptInfo?) -> Unit)?) {
    Row(Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        for (button in moderator.actions) {
            // The 12 dp end padding comes before clickable, so the gaps between labels do not
            // react to taps; a null label shows as empty text.
            Text(button.label ?: "", Modifier.padding(end = 12.dp).clickable { onClick?.invoke(moderator.id, button.action) },
                color = Color(0xFF7D8082), fontSize = 12.sp, fontWeight = if (button.isSelected) FontWeight.Bold else FontWeight.Normal)
        }
    }
}
