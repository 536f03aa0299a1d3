/*
 * Sits between a flow of cached responses and a string collector. It forwards only the response
 * JSON and drops null rows or rows with a null body.
 */
package com.prirero.android.bottombar.data

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

private class NonNullBodyEmitter(
    private val collector: FlowCollector<String>,
) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        value
            ?.responseJson
            ?.let { body -> collector.emit(body) }
    }
}
