/*
 * Performs a GET to url through ApiClient.request, forwarding headers and the useCache flag.
 */
package com.prirero.android.fragments

import core.ApiClient
import core.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

internal class SessionsRequestAction(
    private val api: ApiClient,
    private val url: String,
    private val headers: Map<String, Any>,
    private val useCache: Boolean
) : suspend (FlowCollector<*>) -> Unit {

    // Sends the request without emitting its result; failures are only reported
    override suspend fun invoke(collector: FlowCollector<*>) {
        try {
            api.request(
                method = "GET",
                url = url,
                additionalHeaders = headers as Map<String, String>,
                cache = useCache
            )
        } catch (e: Exception) {
            // Any Exception is handed to ErrorLogger and swallowed, so invoke returns normally and
            // the surrounding flow keeps running, unlike SessionsRequestFlow.
            ErrorLogger.report(e)
        }
    }
}
