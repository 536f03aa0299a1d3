/*
 * Shows an in-app notification once an image load ends: on success the drawable is converted to a
 * bitmap and passed with the style to the notifier factory, and on failure the notification is
 * shown with no image. Both callbacks run the superclass handler first. Any exception from
 * building or showing the notification is logged and not rethrown.
 */
package com.prirero.android

import android.graphics.drawable.Drawable

import com.prirero.android.notification.inapp.data.InAppNotificationStyle

import o.BitmapExtractor
import shared.DrawableLoader
import shared.ExceptionLogger
import shared.InAppNotifier

internal class PrireRoActivityLoadListener(
        private val callback: InAppNotifier.Factory,
        private val style: InAppNotificationStyle
): DrawableLoader.LoadingListener() {

    override fun onLoadingComplete(drawable: Drawable?) {
        super.onLoadingComplete(drawable)
        try {
            callback.create(BitmapExtractor.toBitmap(drawable), style)
                    .show()
        } catch (e: Exception) {
            ExceptionLogger.log(throwable = e)
        }
    }

    override fun onLoadingFailed(throwable: Exception?) {
        super.onLoadingFailed(throwable)
        try {
            callback.create(null, style)
                    .show()
        } catch (e: Exception) {
            ExceptionLogger.log(throwable = e)
        }
    }
}
