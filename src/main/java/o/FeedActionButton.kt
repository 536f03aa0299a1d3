/*
 * Draws one footer action as a clickable row that takes an equal share of the parent row's width
 * through weight(1f): an optional icon, resolved by ImageUrlResolver and loaded by Coil, then the
 * bold gray label. A tap passes the action's id and script to onClick; with a null onClick it does
 * nothing.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.models.AppScriptInfo
import common.ImageUrlResolver
import common.ServiceLocator

/**
 * One of a feed block's footer actions in the actions row: its icon and label, sharing the row's width; a tap runs its
 * script. Written from its callers, the topic card (o/TopicCard, there a RowScope function
 * `$r8$lambda$...(rowScope, item, onOpen)`) and the post card (o/FeedPostCard).
 */
@Composable
internal fun RowScope.FeedActionButton(action: FooterBlockElement, onClick: ((String?, AppScriptInfo?) -> Unit)?) {
    // clickable comes before padding, so the 4 dp vertical padding is inside the tap area.
    Row(Modifier.weight(1f).clickable { onClick?.invoke(action.id, action.action) }.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        val iconUrl = action.imageUrl
        // An empty URL counts as absent, leaving no 24 dp gap (a 20 dp icon plus 4 dp padding).
        if (!iconUrl.isNullOrEmpty()) {
            Image(rememberAsyncImagePainter(ImageUrlResolver.resolve(iconUrl, ServiceLocator.eventRepository(), false)), null,
                Modifier.padding(end = 4.dp).size(20.dp))
        }
        Text(action.label, color = Color(0xFF7D8082), fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}
