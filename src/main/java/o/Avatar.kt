/*
 * A circular avatar composable: a clipped Box shows the image or, without one, the initials on a
 * background colour.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/**
 * A feed author's round avatar: the image when there is one, else the initials on grey; a tap runs [onClick].
 * Written from its callers (the feed post renderer and the post card o/FeedPostCard).
 */
@Composable
fun Avatar(size: Dp, painter: Painter?, initials: String, background: Color? = null, onClick: () -> Unit) {
    // clip comes before background, so the grey fill is drawn round. clickable follows the clip,
    // so its ripple stays inside the circle.
    Box(
        Modifier.size(size).clip(CircleShape).background(background ?: Color(0xFFDDDDDD)).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (painter != null) {
            // The initials double as the image's content description.
            Image(painter, initials, Modifier.size(size))
        } else {
            // The text is sized to the circle: a 40 dp avatar gets 40 / 2.5 = 16 sp initials.
            Text(initials, color = Color.White, fontSize = (size.value / 2.5f).sp)
        }
    }
}
