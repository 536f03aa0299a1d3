package common

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** The runtime permissions a video call asks for (camera, microphone) and whether the app holds them. */
object Permissions {

    @JvmStatic
    fun cameraPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)

    @JvmStatic
    fun microphonePermissions(): Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

    @JvmStatic
    fun hasPermissions(vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(ServiceLocator.context, it) == PackageManager.PERMISSION_GRANTED
    }
}
