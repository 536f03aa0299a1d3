package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient as ApiService

class RequestDecodingLambda(
    val apiService: ApiService,
    val endpoint: String,
    val bodyWithRequiredParams: Map<String, Any?>,
    val additionalHeaders: Map<String, String>?,
    val cache: Boolean,
    val typeRef: TypeReference<List<ListRowBlockInfo>>
) : suspend (FlowCollector<List<ListRowBlockInfo>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>>) {
        // Any request exception propagates to the collector, unlike the reporting variant.
        val res = apiService.request(
            "POST",
            endpoint,
            bodyWithRequiredParams,
            additionalHeaders,
            cache,
        )
        // parse reads the response text (a node answer's "response") into the typed list, and emits
        // a single list per invocation.
        collector.emit(apiService.parse(res!!, typeRef)!!)
    }

}
