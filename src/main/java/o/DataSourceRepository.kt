/*
 * Adds the names other loaders call on ApiClient: a mapper accessor, a database accessor, GET and
 * POST helpers, failure handlers that log, and a flow of cached payloads. The flow parses each
 * cached row's JSON and unwraps an object's response field, so {"response":{"a":1}} emits {"a":1}
 * while [1,2] is emitted unchanged. Both fetch helpers skip parse and return null when request
 * returns null.
 */
package o

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBCachedResponse
import core.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The request facade under the name o/SourceLoadCoroutine.kt and o/MappingCollector.kt use, with the members they
// call in the names they call them (kept out of core/ApiClient.kt).
typealias DataSourceRepository = core.ApiClient

val ApiClient.Companion.objectMapper: ObjectMapper get() = ApiClient.mapper()

/** The parsed payload (a node answer's `response`, or the whole answer) of each cache row [rows] emits (its JSON through the first commit's o.MappingFlow). */
@Suppress("FunctionName")
fun ApiClient.Companion.CachedDataFlow(rows: Flow<DBCachedResponse?>): Flow<Any?> =
    MappingFlow(rows).map { json ->
        ApiClient.mapper().readTree(json).let { if (it.isObject && it.has("response")) it.get("response") else it }
    }

val ApiClient.cacheDatabase: PrireRoDB get() = database

/**
 * cache goes straight to request. The answer is parsed to Any, so callers must cast the result to
 * the shape they expect.
 */
suspend fun ApiClient.fetchGet(url: String, headers: Map<String, String>, cache: Boolean): Any? =
    request("GET", url, null, headers, cache)?.let { parse(it, jacksonTypeRef<Any>()) }

suspend fun ApiClient.fetchPost(url: String, params: Map<String, Any>, headers: Map<String, String>, cache: Boolean): Any? =
    request("POST", url, params, headers, cache)?.let { parse(it, jacksonTypeRef<Any>()) }

/** A failed participants request ends the load without a list; the failure is logged. */
fun ApiClient.handleFailure(url: String, e: Throwable) = common.AppLogger.report("Data source failed: $url", e)

/** A failed POST is logged; the load gets no answer (null) in its place (o/LoadSourceCoroutine emits it). */
fun ApiClient.handleFailure(url: String, params: Map<String, Any>, e: Throwable): Nothing? {
    handleFailure(url, e)
    return null
}
