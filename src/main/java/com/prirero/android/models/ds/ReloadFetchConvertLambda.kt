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
        // Errors here are not caught; a non-String response fails the cast, and convertValue
        // treats the string itself as the value rather than parsing it.
        val x = api.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache) as String
        var result  = ApiClient.mapper().convertValue<Any>(x, typeRef as TypeReference<Any>)

        collector.emit(result)
    }
}
