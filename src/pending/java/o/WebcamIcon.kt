package o

import androidx.compose.runtime.Composable
import com.bayer.ph.bayerspotme.R

/**
 * A null content description means no accessibility label is given for the icon.
 */
object WebcamIcon {
    // Draws the white webcam icon without a content description.
    val content: @Composable () -> Unit = {
        IconImage.draw(PainterResources.load(R.drawable.ic_webcam_white), null)
    }
}
