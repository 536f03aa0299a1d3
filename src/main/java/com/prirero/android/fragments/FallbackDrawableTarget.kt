package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import o.ImageLoader

/**
 * Tints the loaded drawable and stores it in the holder as the fallback drawable.
 */
internal class FallbackDrawableTarget(
    private val tint: Int,
    private val holderWrapper: BlocksListSwipeCallback
) : ImageLoader.ImageLoadCallback() {

    /**
     * A null resource skips tinting but still overwrites the fallback drawable with null.
     */
    override fun onLoadingComplete(resource: Drawable?) {
        super.onLoadingComplete(resource)
        resource?.setTint(tint)
        this.holderWrapper.leftIcon = resource
    }
}
