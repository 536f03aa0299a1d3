package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import common.ImageTargets

/**
 * Tints the loaded drawable and stores it in the holder.
 */
internal class TintedDrawableTarget(
    private val tint: Int,
    private val holderWrapper: BlocksListNavFragment.DrawableHolder
) : ImageTargets.DrawableTarget() {

    /**
     * A null resource skips tinting but still clears the holder's drawable to null.
     */
    override fun onLoadingComplete(resource: Drawable?) {
        super.onLoadingComplete(resource)
        resource?.setTint(tint)
        this.holderWrapper.drawable = resource
    }
}
