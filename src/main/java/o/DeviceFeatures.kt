package o

import android.os.Build

/** What the device's Android offers (written from its caller, VideoUtils). */
object DeviceFeatures {

    /** ContentResolver.loadThumbnail exists from Android 10 (API 29). */
    fun supportsLoadThumbnail(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
