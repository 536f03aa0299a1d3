/*
 * Collecting this flow collects the untyped source through LoadSlotsStringCollector, so each
 * cached response reaches the collector as its JSON body.
 */
package com.prirero.android.models.agenda

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadSlotsStringFlow(
    private val source: Flow<Any?>
) : Flow<String> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(LoadSlotsStringCollector(collector))
    }
}
