package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import common.ImageUrlResolver
import common.ServiceLocator

/**
 * A feed block's image: the picture at its aspect ratio (width over height, 1 when unknown), with a play mark over
 * it when the block has a video. Written from its callers, the topic card (o/UiRumDebugListener, there
 * `ANRException(imageUrl, videoUrl, videoId, aspectRatio, false)`) and the post card (o/VitalFrameCallback).
 */
@Composable
fun FeedVideoPlayer(imageUrl: String, videoUrl: String?, videoId: String?, aspectRatio: Float?, rounded: Boolean = false) {
    Box(Modifier.padding(top = 8.dp).fillMaxWidth().aspectRatio(aspectRatio?.takeIf { it > 0f } ?: 1f), contentAlignment = Alignment.Center) {
        Image(rememberAsyncImagePainter(ImageUrlResolver.resolve(imageUrl, ServiceLocator.eventRepository(), false)), videoId,
            Modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
        if (!videoUrl.isNullOrEmpty()) {
            Icon(Icons.Filled.PlayArrow, null, Modifier.size(48.dp), tint = Color.White)
        }
    }
}
