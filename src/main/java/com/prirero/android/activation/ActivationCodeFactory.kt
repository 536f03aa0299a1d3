/*
 * Creates a new LiveDataBase of String on each call; the view model keeps one as its activation
 * code holder.
 */
package com.prirero.android.activation

import o.LiveDataBase

object ActivationCodeFactory {
    fun create() = LiveDataBase<String>()
}
