/*
 * Looks up the owner lazily on each call and returns its current view model store.
 */
package com.prirero.android.homefeed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner().viewModelStore
    }
}
