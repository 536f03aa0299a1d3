package com.prirero.android.fragments.paginatedlist.filters

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the [ViewModelStore] of the [ViewModelStoreOwner] that is retrieved from calling [provider].
class RemoteFiltersViewModelStoreProvider(private val provider: () -> Any?) : () -> ViewModelStore {
    /**
     * The cast throws ClassCastException when the provider returns null or anything that is not a
     * ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore = (provider() as ViewModelStoreOwner).viewModelStore
}
