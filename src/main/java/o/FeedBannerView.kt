/*
 * Draws the supplementary banner across the full width: an optional 20 dp icon from the resolved
 * URL, then the banner text in small gray type. A tap anywhere on the row reports the banner's id
 * and script to onClick, and does nothing when onClick is null.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.models.AppScriptInfo
import common.ImageUrlResolver
import common.ServiceLocator
import shared.Supplementary

/**
 * A feed block's supplementary banner above its header (e.g. "Ada liked this"): its icon and text; a tap runs its
 * script. Written from its callers, the topic card (o/TopicCard, there `dpToPx.write(item, onOpen)`) and
 * the post card (o/FeedPostCard, `FeedBannerView(banner, onMediaClick)`).
 */
@Composable
fun FeedBannerView(banner: Supplementary, onClick: ((String?, AppScriptInfo?) -> Unit)?) {
    // clickable precedes padding, so the 16 dp sides and 8 dp bottom belong to the tap target.
    Row(
        Modifier.fillMaxWidth().clickable { onClick?.invoke(banner.id, banner.action) }.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val iconUrl = banner.supplementaryIconUrl
        // Null and empty URLs both skip the image, so the text starts at the row's start padding.
        if (!iconUrl.isNullOrEmpty()) {
            Image(rememberAsyncImagePainter(ImageUrlResolver.resolve(iconUrl, ServiceLocator.eventRepository(), false)), null,
                Modifier.padding(end = 8.dp).size(20.dp))
        }
        Text(banner.supplementaryText ?: "", color = Color(0xFF7D8082), fontSize = 12.sp)
    }
}
