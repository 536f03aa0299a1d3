/*
 * Creates a new LiveDataBase of ActivationState on each call; the view model keeps one as its
 * public-app activation state.
 */
package com.prirero.android.activation

import o.LiveDataBase

object PublicAppActivationStateFactory {
    fun create() = LiveDataBase<ActivationViewModel.ActivationState>()
}
