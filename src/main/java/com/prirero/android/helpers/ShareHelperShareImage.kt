/*
 * Uses the shared ShareHelper download-and-cache path, passing the title as the cache filename. On
 * success it builds a single-image SEND intent whose subject, text and chooser title are all the
 * title. It then grants read access to the cached Uri and starts the chooser only when SharePolicy
 * allows.
 */
package com.prirero.android.helpers

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import common.SharePolicy

/**
 * Caches the image at [url] and shares it through the system chooser.
 */
class ShareHelperShareImage(
    private val helper: ShareHelper,
    private val url: String,
    private val title: String,
    private val fragment: Fragment
) {

    suspend fun share() {
        // A null Uri, from a failed download or write, ends the call without showing anything.
        val fileUri: Uri? = helper.cacheFileAndGetUri(url, title)

        fileUri?.let {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
            intent.putExtra(Intent.EXTRA_TEXT, title)
            intent.putExtra(Intent.EXTRA_STREAM, fileUri)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            val chooser = Intent.createChooser(intent, title)
            ShareHelper.grantUriPermissions(fragment, chooser, listOf(it))
            if(SharePolicy.shouldStartChooser()) {
                fragment.activity?.startActivityForResult(chooser, 27083)
            }
        }
    }
}
