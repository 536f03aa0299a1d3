package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import common.ImageTarget

internal class WriteDrawableTarget(
    private val tint: Int,
    private val holder: ListNavFragment.DrawableHolder
) : ImageTarget.DrawableTarget() {
    override fun onLoadingComplete(resource: Drawable?) {
        super.onLoadingComplete(resource)
        // Tint is applied before storing, so the holder keeps the tinted drawable; null is stored
        // as-is.
        resource?.setTint(tint)
        holder.writeDrawable = resource
    }
}
