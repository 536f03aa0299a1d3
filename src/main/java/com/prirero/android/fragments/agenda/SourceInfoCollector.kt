package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

// forwards the source of each value that has one
internal class SourceInfoCollector(private val collector: FlowCollector<String?>) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        // Null values and values with a null source are dropped, so the downstream collector never
        // receives null.
        value?.responseJson?.let { collector.emit(it) }
    }
}
