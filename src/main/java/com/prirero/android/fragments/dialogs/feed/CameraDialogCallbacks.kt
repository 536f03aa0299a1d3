package com.prirero.android.fragments.dialogs.feed

import android.net.Uri

/** Written from its caller (the attachment block): what the feed camera hands back. */
interface CameraDialogCallbacks {
    /** A photo was taken and saved at [imagePath]. */
    fun onImagePathReady(imagePath: String)

    /** A video was recorded ([videoUri] null when the camera gave none). */
    fun onVideoReady(videoUri: Uri?)
}
