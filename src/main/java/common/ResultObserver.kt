/*
 * Keeps exactly one mapped LiveData as the mediator's source at a time.
 */
package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * switchMap's source observer: each new source value is mapped by [mapper] to a LiveData, which replaces the previous
 * one as a source of [result]; [result] takes that LiveData's values.
 */
class ResultObserver<X>(
    private val mapper: ResultMapper<X, out LiveData<*>?>,
    private val result: MediatorLiveData<Any?>,
) : Observer<X> {
    private var current: LiveData<*>? = null

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: X) {
        val next = mapper.apply(value)
        // When the mapper returns the same instance, the current subscription stays as it is
        // instead of being removed and added again.
        if (current === next) return
        // The old source is removed first, so values from a superseded LiveData no longer reach
        // result. A null mapping leaves result with no source, holding its last value.
        current?.let { result.removeSource(it) }
        current = next
        (next as LiveData<Any?>?)?.let { result.addSource(it) { v -> result.value = v } }
    }
}
