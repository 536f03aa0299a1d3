package com.prirero.android.bottombar

import o.`FontFamilyResolverImpl$createDefaultTypeface$1`
import o.`FontListFontFamilyTypefaceAdapter$resolve$1`
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class StoreProvider(private val function: Function0<*>) :
  Lambda<`FontListFontFamilyTypefaceAdapter$resolve$1`>(arity = 0),
  Function0<`FontListFontFamilyTypefaceAdapter$resolve$1`> {
  override fun invoke(): `FontListFontFamilyTypefaceAdapter$resolve$1` {
    // The cast is unchecked, so a supplied value of another type throws ClassCastException here. A
    // null result throws as well.
    return (function() as `FontFamilyResolverImpl$createDefaultTypeface$1`).viewModelStore
  }
}
