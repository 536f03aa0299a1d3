package com.prirero.android.homefeed

import o.ModelStore
import o.ViewModelOwner

/**
 * Reads the view model store from the owner each time it is invoked, not once.
 */
class ViewModelStoreProvider(
    private val owner: () -> ViewModelOwner,
) : () -> ModelStore {

    override fun invoke(): ModelStore {
        return owner().viewModelStore
    }
}
