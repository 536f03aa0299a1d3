package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient
import common.ErrorReporter

class ListBlockQuietFetcher(
    private val owner: ApiClient,
    private val endpoint: String,
    private val additionalHeaders:Map<*,*>,
    private val cache:Boolean
){

    /**
     * Fetches only for its side effects and never emits, so collectors get no value from it.
     */
    suspend operator fun invoke(
        collector: FlowCollector<List<ListRowBlockInfo>?>
    ){
        try {
            owner.fetch(
                "GET",
                endpoint,
                headers = additionalHeaders,
                cache = cache)
        } catch (e: Exception) {
            // Errors are reported and swallowed, so the caller sees normal completion.
            ErrorReporter.report(e)
        }
    }
}
