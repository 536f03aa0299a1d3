/*
 * Tints a loaded drawable and stores it as the swipe holder's positive icon; a null load result
 * sets that icon to null.
 */
package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import o.ImageLoader

internal class WriteDrawableTarget(
    private val tint: Int,
    private val holder: ListNavFragmentSwipeCallback
) : ImageLoader.ImageLoadCallback() {
    override fun onLoadingComplete(resource: Drawable?) {
        super.onLoadingComplete(resource)
        resource?.setTint(tint)
        holder.positiveIcon = resource
    }
}
