/*
 * Calls the wrapped function, casts its result to ViewModelStoreOwner and returns that owner's
 * store; any other result throws ClassCastException.
 */
package com.prirero.android.ui.livestream

import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val provider: Function0<*>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return (provider.invoke() as ViewModelStoreOwner).viewModelStore;
    }
}
