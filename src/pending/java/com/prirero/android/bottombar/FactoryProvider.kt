package com.prirero.android.bottombar

import androidx.fragment.app.Fragment
import o.`AsyncTypefaceCache$runCached$1`
import o.`SaversKt$SpanStyleSaver$2`
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FactoryProvider(private val function: Function0<*>, private val fragment: Fragment) :
  Lambda<`AsyncTypefaceCache$runCached$1`.AudioAttributesCompatParcelizer>(arity = 0),
  Function0<`AsyncTypefaceCache$runCached$1`.AudioAttributesCompatParcelizer> {
  override fun invoke(): `AsyncTypefaceCache$runCached$1`.AudioAttributesCompatParcelizer {
    // The safe cast falls back to the fragment's own default factory whenever the supplied value
    // is null or of another type, so this never throws.
    return (function() as? `SaversKt$SpanStyleSaver$2`)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
  }
}
