package o

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.bayer.ph.bayerspotme.R

/**
 * A null content description means no accessibility label is given for the icon.
 */
object WebcamIcon {
    // Draws the white webcam icon without a content description.
    val content: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_webcam_white), null)
    }
}
