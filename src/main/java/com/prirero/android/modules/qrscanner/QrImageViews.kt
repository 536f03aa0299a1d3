/*
 * Border colour and width share state through the view itself. The padding stands for the stroke
 * width, and the qrAvatar tag keeps the colour. Each setter therefore redraws the stroke with the
 * other's last value, in either call order.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

// The rounded-image members the QR page calls on its image views: corners and oval clip through the view's outline,
// the border as a stroked background with the image inset by the border's width.

internal fun ImageView.setCornerRadius(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

internal fun ImageView.setOval(oval: Boolean) {
    // false returns at once and leaves any outline or oval background that is already set.
    if (!oval) return
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, view.width, view.height)
        }
    }
    clipToOutline = true
    (background as? GradientDrawable)?.shape = GradientDrawable.OVAL
}

private fun ImageView.border(): GradientDrawable =
    (background as? GradientDrawable) ?: GradientDrawable().also { background = it }

internal fun ImageView.setBorderColor(color: Int) {
    border().setStroke(paddingLeft, color)
    setTag(com.bayer.ph.bayerspotme.R.id.qrAvatar, color)
}

internal fun ImageView.setBorderWidth(width: Float) {
    val px = width.toInt()
    // Example: width 2.7f gives a 2 px stroke and 2 px padding on every side. With no colour set
    // yet, the stroke colour is 0, which is fully transparent.
    border().setStroke(px, (getTag(com.bayer.ph.bayerspotme.R.id.qrAvatar) as? Int) ?: 0)
    setPadding(px, px, px, px)
}
