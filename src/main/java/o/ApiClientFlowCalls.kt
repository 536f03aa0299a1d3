/*
 * Adapts ApiClient to the call shapes other code in this package expects, mostly by forwarding to
 * ApiClient.request with the arguments rearranged. fetch prefers map over params when both are
 * given. The header variant turns every header value into a string, inverts forceNoCache into the
 * cache flag and asserts a non-null answer. read starts a suspend request from a plain function
 * that receives an explicit Continuation. The rest are aliases for the mapper, the rows and
 * PrireRoDao queries.
 */
package o

import com.fasterxml.jackson.databind.ObjectMapper
import core.ApiClient
import core.EventRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

// The request facade's members under the names the first commit's data-flow pieces in this package call them
// (o.HttpGet*Lambda, o.JsonRequestFlow, o.RequestAndConvert, o.ReadValue, o.LoadEventsLambda, o.LoadListLambda,
// o.ReadRatingLambda, o.RowsJsonSerializer); kept out of core/ApiClient.kt.

/** A request to the active event's node (`NoteRepository.fetch`); [map] is the request's params, [cached] its cache flag. */
suspend fun ApiClient.fetch(method: String, url: String, params: Any? = null, map: Map<*, *>?, cached: Boolean): Any? =
    request(method, url, map ?: params, null, cached)

/** A GET or POST with extra headers; [forceNoCache] sends Cache-Control: no-cache. */
suspend fun ApiClient.request(method: String, url: String, customHeader: Map<String, Any>, forceNoCache: Boolean): String =
    request(method, url, null, customHeader.mapValues { it.value.toString() }, !forceNoCache)!!

/**
 * The compiled call form (`read$default`) of the GET that o.JsonRequestFlow's state machine makes: bit 4 of [mask]
 * leaves [headers] at its default (none). Answers the response JSON, or COROUTINE_SUSPENDED.
 */
fun ApiClient.Companion.read(
    client: ApiClient, method: String, path: String?, headers: Map<String, String>?, params: Map<*, *>?, cache: Boolean,
    completion: Continuation<Any?>, mask: Int, marker: Any?,
): Any? {
    // Example: mask 4 sends no headers even when headers is non-null, while mask 0 sends them; a
    // null path throws NullPointerException.
    val call: suspend () -> Any? = { client.request(method, path!!, params, if (mask and 4 != 0) null else headers, cache) }
    // Runs on the caller's thread until the first suspension. The result is the JSON when request
    // finishes without suspending; otherwise it is the suspension marker, and completion is
    // resumed later.
    return call.startCoroutineUninterceptedOrReturn(completion)
}

fun ApiClient.Companion.write(): ObjectMapper = mapper()

val ApiClient.Companion.mapper: ObjectMapper get() = mapper()

/**
 * Returns the companion itself, so serializer.mapper reaches the same ObjectMapper as mapper() and
 * write().
 */
val ApiClient.Companion.serializer: ApiClient.Companion get() = this

/** A response's rows in the form the data sources keep them. */
@Suppress("UNCHECKED_CAST")
fun ApiClient.Companion.normalizeRows(rows: List<*>): List<Any?> = EventRepository.normalizeDocs(rows as List<Any?>)

/** The responses cache row stored for a request (url, params hash, event). */
fun PrireRoDao.query(url: String, paramsHash: Int, appEIDPID: String): Flow<CacheEntry?> = watchNetworkState(url, paramsHash, appEIDPID)

fun PrireRoDao.loadFlow(url: String, paramsHash: Int, appEIDPID: String): Flow<CacheEntry?> = watchNetworkState(url, paramsHash, appEIDPID)

/** The stored events. */
suspend fun PrireRoDao.loadAll(): List<*>? = loadEvents()

/** The active event. */
suspend fun PrireRoDao.load(): Any? = findActiveEvent()
