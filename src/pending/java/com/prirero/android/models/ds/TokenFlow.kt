package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.AuthToken

/**
 * Flow which maps incoming values to their token, skipping missing ones
 */
internal class TokenFlow(
        private val source: Flow<AuthToken?>
) : Flow<String> {
    /**
     * Strings reach the collector in source order, with missing tokens dropped.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TokenCollector(collector))
    }
}
