/*
 * Supplies the ViewModelStore of whatever fragment the producer returns, calling the producer
 * afresh on each invocation.
 */
package com.prirero.android.ui.videocall

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val producer: () -> Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (producer() as ViewModelStoreOwner).viewModelStore
    }
}
