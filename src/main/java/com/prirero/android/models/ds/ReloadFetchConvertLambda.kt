package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.ApiClient

class ReloadFetchConvertLambda  constructor(
    private val api:ApiClient,
    private val endpoint:String,
    private val additionalHeaders:Map<String, String>,
    private val cache:Boolean,
    private val typeRef:TypeReference<*>) {
    suspend operator fun invoke(collector:FlowCollector<Any>) {
        // Errors here are not caught; a non-String response fails the cast. The flow's payload step parses the text.
        val x = api.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache) as String
        collector.emit(x)
    }
}
