/*
 * Sends a GET to the endpoint with the given headers and cache flag and never emits to the
 * collector. Any exception is logged and swallowed, so the calling flow completes normally.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient
import core.ErrorReporter

class ReloadFetchLambda constructor(
    private val api:ApiClient,
    private val endpoint:String,
    private val additionalHeaders:Map<String, String>,
    private val cache:Boolean
) {
    suspend operator fun invoke(collector:FlowCollector<Any>) {
        try {
            // The response is not kept, so only the request's side effects matter.
            api.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
        } catch (e:Exception) {
            ErrorReporter.log(e)
        }
    }
}
