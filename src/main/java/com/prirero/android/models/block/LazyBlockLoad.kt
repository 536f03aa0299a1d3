package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

@PublishedApi
internal suspend inline fun <T : Any> FlowCollector<T>.loadLazyBlock(
	api: ApiClient,
	endpoint: String,
	body: Map<String, Any?>?,
	headers: Map<String, String>?,
	cache: Boolean,
	typeRef: TypeReference<T>,
) {
	// The cast throws ClassCastException if the request returns anything other than a String.
	val s = api.request("POST", endpoint, body, headers, cache) as String
	// parse reads the String as JSON (a node answer's "response") into T.
	val value = api.parse(s, typeRef)!!
	emit(value)
}
