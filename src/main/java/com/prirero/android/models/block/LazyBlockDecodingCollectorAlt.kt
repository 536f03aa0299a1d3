/*
 * Parses each JSON string into T with the client's mapper and forwards it downstream.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

@PublishedApi
internal class LazyBlockDecodingCollectorAlt<T : Any>(
	private val collector: FlowCollector<T>,
	private val typeRef: TypeReference<T>,
) : FlowCollector<String> {

	override suspend fun emit(value: String) {
		// The type reference keeps T's generic arguments available to Jackson.
		val decoded = ApiClient.mapper().readValue(value, typeRef)
		collector.emit(decoded)
	}

}
