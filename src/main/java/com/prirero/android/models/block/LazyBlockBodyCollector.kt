/*
 * Adapts nullable cached responses into their JSON body strings for a downstream string collector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.domain.db.dto.DBCachedResponse as BlockResponse

@PublishedApi
internal class LazyBlockBodyCollector(private val collector: FlowCollector<String>) : FlowCollector<BlockResponse?> {

	// Responses without a body are skipped.
	override suspend fun emit(value: BlockResponse?) {
		// A null response is skipped the same way.
		val body = value?.responseJson ?: return
		collector.emit(body)
	}

}
