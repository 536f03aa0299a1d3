/*
 * Holds groups of Android permission names, plus helpers to check permissions and to open this
 * app's system settings page. hasPermissions checks each name with checkSelfPermission against
 * ContextProvider.context. It returns true only when every one is granted. Below API 23 it returns
 * true without checking, since runtime permissions start there.
 */
package o

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat as ColorResolver
import common.ContextProvider
import kotlin.jvm.JvmStatic

object Permissions {
    val readMediaImages = Manifest.permission.READ_MEDIA_IMAGES
    val externalStorage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    val internetCameraAudio = arrayOf(
        Manifest.permission.INTERNET,
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )

    val internetAudio = arrayOf(
        Manifest.permission.INTERNET,
        Manifest.permission.RECORD_AUDIO
    )

    val mediaImagesAndVideo = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO
    )

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity.packageName, null)
        }
        // Whoever handles onActivityResult must match this same request code to see the return
        // from settings.
        activity.startActivityForResult(intent, 27083)
    }

    @JvmStatic
    fun hasPermissions(vararg permissions: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true

        // all over an empty array is true, so calling with no permissions reports them as granted.
        return permissions.all {
            ColorResolver.checkSelfPermission(
                ContextProvider.context as Context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    @JvmStatic
    fun hasPermissions(permission: String): Boolean {
        return hasPermissions(*arrayOf(permission))
    }
}
