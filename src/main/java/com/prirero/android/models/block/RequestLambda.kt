/*
 * Packages the arguments of a POST request as a suspend function over a list collector, so it can
 * be passed where a flow body is expected.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient as ApiService
import common.AppLogger as ErrorReporter

class RequestLambda(
    val apiService: ApiService,
    val endpoint: String,
    val bodyWithRequiredParams: Map<String, Any?>,
    val additionalHeaders: Map<String, String>?,
    val cache: Boolean
) : suspend (FlowCollector<List<ListRowBlockInfo>>) -> Unit {
    // Only performs the request; failures are reported and nothing is emitted.
    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>>) {
        // Errors stop at the catch, so a collecting flow completes normally and empty.
        try {
            apiService.request(
                "POST",
                endpoint,
                bodyWithRequiredParams,
                additionalHeaders,
                cache,
            )
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
