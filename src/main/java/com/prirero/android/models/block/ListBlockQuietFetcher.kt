/*
 * Issues a GET to the endpoint and discards the response, never emitting anything to the
 * collector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
import common.AppLogger as ErrorReporter

class ListBlockQuietFetcher(
    private val owner: ApiClient,
    private val endpoint: String,
    private val additionalHeaders:Map<String, String>,
    private val cache:Boolean
){

    suspend operator fun invoke(
        collector: FlowCollector<List<ListRowBlockInfo>?>
    ){
        try {
            owner.request(
                "GET",
                endpoint,
                additionalHeaders = additionalHeaders,
                cache = cache)
        } catch (e: Exception) {
            // Exceptions are reported and swallowed, so the caller's flow keeps going.
            ErrorReporter.report(e)
        }
    }
}
