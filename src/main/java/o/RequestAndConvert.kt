package o

import core.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<Any?>.requestAndConvert(
    api: ApiClient,
    url: String,
    customHeader: Map<String, Any>,
    forceNoCache: Boolean,
    typeRef: TypeReference<Any?>
) {
    // forceNoCache is forwarded so callers can skip cached responses.
    val result: String = api.request("GET", url, customHeader = customHeader, forceNoCache = forceNoCache)
    val mapper = ApiClient.mapper()
    // convertValue treats the response string as a value, not as JSON text to parse.
    val converted = mapper.convertValue(result, typeRef)
    emit(converted)
}
