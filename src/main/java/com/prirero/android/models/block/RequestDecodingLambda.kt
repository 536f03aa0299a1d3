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
        // convertValue maps the already-parsed response object rather than parsing text, and emits
        // a single list per invocation.
        collector.emit(ApiService.mapper().convertValue(res, typeRef))
    }

}
