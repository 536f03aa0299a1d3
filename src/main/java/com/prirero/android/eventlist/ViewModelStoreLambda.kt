package com.prirero.android.eventlist

import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Resolves the view model store of the owner supplied by the producer on each call
class ViewModelStoreLambda(private val ownerProducer: () -> ViewModelStoreOwner) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Nothing is cached here, so a replaced owner yields its own store on the next call.
        return ownerProducer.invoke().viewModelStore
    }
}
