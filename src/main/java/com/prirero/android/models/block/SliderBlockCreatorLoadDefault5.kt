/*
 * Sends a GET to the endpoint with the given headers and cache flag, so the request runs only for
 * its effect on the client.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
import common.AppLogger as ErrorReporter

class SliderBlockCreatorLoadDefault5(
    private val attribute: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<BlockInfo<*, *>>>
    ) {
        // Refreshes the response in the background; the result itself is not emitted
        try {
            attribute.request(
                "GET",
                url = endpoint,
                additionalHeaders = additionalHeaders,
                cache = cache
            )
        } catch (e: Exception) {
            // The exception is reported and not rethrown, so a failed request does not end the
            // flow that is collecting.
            ErrorReporter.report(e)
        }
    }
}
