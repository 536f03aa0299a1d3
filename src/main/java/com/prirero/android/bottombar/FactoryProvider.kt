/*
 * Lazily produces a ViewModelProvider.Factory, preferring the default factory of whatever the
 * wrapped function returns.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class FactoryProvider(private val function: Function0<*>, private val fragment: Fragment) :
  Lambda<ViewModelProvider.Factory>(arity = 0),
  Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // The wrapped function runs on every call; a result that is null or has no default factory
    // falls back to the fragment's.
    return (function() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
  }
}
