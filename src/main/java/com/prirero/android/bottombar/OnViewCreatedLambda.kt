/*
 * Singleton three-argument callback over a View and two further values; its body ignores every
 * argument and returns Unit, and as an object one shared instance serves all callers.
 */
package com.prirero.android.bottombar

import android.view.View
import o.`AndroidCompositionLocals_androidKt$ProvideAndroidCompositionLocals$2`
import o.onProvideAttributes
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object OnViewCreatedLambda : Lambda<Unit>(3),
  Function3<View, `AndroidCompositionLocals_androidKt$ProvideAndroidCompositionLocals$2`, onProvideAttributes, Unit> {
  override fun invoke(view: View, value: `AndroidCompositionLocals_androidKt$ProvideAndroidCompositionLocals$2`, attributes: onProvideAttributes) {
    // Intentionally does nothing.
  }
}
