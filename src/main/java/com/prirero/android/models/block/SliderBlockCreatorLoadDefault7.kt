/*
 * Fetches the endpoint with a GET, converts the returned value into a list of blocks using the
 * type reference, and emits that list to the collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class SliderBlockCreatorLoadDefault7(
    private val attribute: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<List<BlockInfo<*, *>>>
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<BlockInfo<*, *>>>
    ) {
        // Unlike SliderBlockCreatorLoadDefault5, errors from the request or the conversion are not
        // caught here and reach the caller.
        collector.emit(
            ApiClient.mapper().convertValue(
                attribute.request(
                    "GET",
                    url = endpoint,
                    additionalHeaders = additionalHeaders,
                    cache = cache
                ),
                typeRef
            )


        )
    }
}
