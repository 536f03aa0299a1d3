/*
 * Unwraps cached response entries into their JSON text for the downstream collector, one per entry
 * that has content.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.domain.db.dto.DBCachedResponse as CachedResponse

class CachedContentCollector<T>(private val downstream: FlowCollector<Any?>)
    : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value casts to null, so it is skipped the same way as missing content.
        val blocks: CachedResponse? = value as CachedResponse?
        val content = blocks?.responseJson
        // Entries without content are skipped.
        if (content != null) {
            downstream.emit(content)
        }
    }
}
