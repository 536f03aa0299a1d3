/*
 * Turns a flow of JSON strings into a flow of T, decoding each element only while a collector is
 * collecting.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class LazyBlockDecodingFlow<T : Any>(
	private val flow: Flow<String>,
	private val typeRef: TypeReference<T>,
) : Flow<T> {

	override suspend fun collect(collector: FlowCollector<T>) {
		flow.collect(LazyBlockDecodingCollector(collector, typeRef))
	}

}
