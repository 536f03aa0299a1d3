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
    // parse reads the response string as JSON text (a node answer's "response").
    val converted = api.parse(result, typeRef)
    emit(converted)
}
