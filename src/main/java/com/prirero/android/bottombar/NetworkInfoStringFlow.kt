/*
 * Turns a flow of cached responses into a flow of their JSON strings, unwrapped by
 * NetworkInfoStringCollector.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetworkInfoStringFlow(
    private val source: Flow<Any?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(NetworkInfoStringCollector(collector))
    }
}
