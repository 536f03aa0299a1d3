package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import o.ImageLoader

/**
 * Tints the loaded drawable and stores it in the holder.
 */
internal class TintedDrawableTarget(
    private val tint: Int,
    private val holderWrapper: BlocksListSwipeCallback
) : ImageLoader.ImageLoadCallback() {

    /**
     * A null resource skips tinting but still clears the holder's drawable to null.
     */
    override fun onLoadingComplete(resource: Drawable?) {
        super.onLoadingComplete(resource)
        resource?.setTint(tint)
        this.holderWrapper.rightIcon = resource
    }
}
