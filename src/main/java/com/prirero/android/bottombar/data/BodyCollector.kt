/*
 * Forwards each cached response's JSON body downstream, and drops null responses and responses
 * whose responseJson is null.
 */
package com.prirero.android.bottombar.data

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

internal class BodyCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) { value?.responseJson?.let { collector.emit(it) } }
}
