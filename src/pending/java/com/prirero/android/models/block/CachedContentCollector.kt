package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import core.CachedResponse

/**
 * Adapts a flow of cached responses to one of their content, forwarding only non-null content
 * downstream.
 */
class CachedContentCollector<T>(private val downstream: FlowCollector<Any?>)
    : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value is passed through the cast and then dropped.
        val blocks: CachedResponse? = value as CachedResponse?
        val content = blocks?.content()
        // Entries without content are skipped.
        if (content != null) {
            downstream.emit(content)
        }
    }
}
