/*
 * Forwards each value's cached JSON text and drops nulls.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

class NonNullStringCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {

    /**
     * Throws ClassCastException unless the value is a DBCachedResponse or null.
     */
    override suspend fun emit(value: T) {
        (value as DBCachedResponse?)?.responseJson?.let {
            collector.emit(it)
        }
    }
}
