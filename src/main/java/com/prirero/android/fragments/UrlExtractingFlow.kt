/*
 * Turns a flow of nullable cached responses into a flow of their non-null response JSON strings.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse

internal class UrlExtractingFlow(private val flow: Flow<DBCachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Upstream runs only when this flow is collected.
        flow.collect(
            UrlExtractingCollector(
                collector
            )
        )
    }
}
