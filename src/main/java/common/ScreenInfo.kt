/*
 * Reads the orientation from the system resources, which follow the device configuration rather
 * than any one activity's.
 */
package common

import android.content.res.Configuration
import android.content.res.Resources

/** The device screen's current orientation. */
object ScreenInfo {

    @JvmStatic
    fun isLandscape(): Boolean = Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
