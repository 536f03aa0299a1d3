/*
 * Forwards each cached response's JSON text to a wrapped string collector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse as ApiResponse

class BodyCollector(
    val collector: FlowCollector<String>
) : FlowCollector<ApiResponse?> {

    override suspend fun emit(value: ApiResponse?) {
        // A null response or null JSON is skipped silently.
        value?.responseJson?.let {
            collector.emit(it)
        }
    }
}
