/*
 * Yields the ViewModelStore of the wrapped function's result, calling that function anew each
 * time.
 */
package com.prirero.android.bottombar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class StoreProvider(private val function: Function0<*>) :
  Lambda<ViewModelStore>(arity = 0),
  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    // Precondition: the result must be a ViewModelStoreOwner; any other value, null included,
    // makes this cast throw.
    return (function() as ViewModelStoreOwner).viewModelStore
  }
}
