/*
 * Posts a request through ApiClient, parses the response as Badge and emits it to the collector at
 * most once per invocation.
 */
package com.prirero.android.bottombar.data

import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
import core.ErrorReporter

internal class BadgeRequest(
        private val api: ApiClient, private val endpoint: String,
        private val bodyWithRequiredParams: Map<String, Any>, private val additionalHeaders: Map<String, String>, private val cache: Boolean
) {
    suspend operator fun invoke(collector: FlowCollector<Badge>) {
        try {
            api.request(
                    "POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
        } catch (e: Exception) {
            ErrorReporter.report(e)
            // A failed request is reported and becomes null, so parsing and emitting are skipped,
            // while exceptions from parse or emit propagate.
            null
        }?.let { api.parse(it, BadgeTypeReference()) }?.let { collector.emit(it) }
    }
}
