/*
 * Shows a loaded attachment image in the given ImageView as a bitmap, and hides that view
 * completely when loading fails.
 */
package com.prirero.android.modules.feed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import o.ImageLoader

class AttachmentImageListener(private val attachmentIcon: ImageView) : ImageLoader.ImageLoadCallback() {

    override fun onLoadingFailed(e: Exception?) {
        attachmentIcon.visibility = View.GONE
    }

    override fun onLoadingComplete(resource: Drawable?) {
        // A null resource gives a null bitmap, which is passed on to the view unchanged.
        attachmentIcon.setImageBitmap(resource?.toBitmap())
    }
}
