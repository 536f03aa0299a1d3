/*
 * Exposes a flow of cached responses as a flow of body strings, wrapping each downstream collector
 * in the body collector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse as BlockResponse

@PublishedApi
internal class LazyBlockBodyFlow(private val flow: Flow<BlockResponse?>) : Flow<String> {

	override suspend fun collect(collector: FlowCollector<String>) {
		flow.collect(LazyBlockBodyCollector(collector))
	}

}
