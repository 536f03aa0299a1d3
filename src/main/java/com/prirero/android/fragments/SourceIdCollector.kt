/*
 * Forwards each cached response's JSON body downstream, dropping null responses and responses with
 * no body; SourceIdFlow collects through it.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

internal class SourceIdCollector<in T> constructor(
    private val collector: FlowCollector<String>
) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
