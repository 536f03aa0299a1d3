package core

import retrofit2.Response

// The POSTs core.ApiRequestFactory makes, on the event node's Retrofit interface (PrireRoApi).

/** A POST with [headers] and an empty JSON body. */
suspend fun ApiClient.postWithHeaders(url: String, headers: Map<String, String>): Response<Any> = api.send(url, headers, emptyMap())

/** A POST of [params] as the JSON body, with [headers]. */
suspend fun ApiClient.postWithParams(url: String, params: Map<String, Any>, headers: Map<String, String>): Response<Any> =
    api.request(url, params, headers)

/** A POST of [params] as the JSON body, [query] as the url's query. */
suspend fun ApiClient.postWithBody(url: String, params: Map<String, Any>, query: Map<String, String>): Response<Any> =
    api.requestWithBodyAndQuery(url, params, query)
