package core

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBCachedResponse
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import common.ServiceLocator
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import com.prirero.android.models.ds.BodyFlow
import com.prirero.android.models.ds.CacheFallback
import com.prirero.android.models.ds.PostAndDecodeAction
import com.prirero.android.bottombar.requestAndReport
import com.prirero.android.bottombar.sendPostRequest
import com.prirero.android.models.ds.PostRequestAction
import com.prirero.android.models.ds.ReloadFetchConvertLambda
import com.prirero.android.models.ds.ReloadFetchLambda
import com.prirero.android.models.ds.ReloadFlowLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import o.PrireRoApi
import o.executeMultipart
import o.executeWithBody
import okhttp3.Authenticator
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The request facade (the files also call it DataRepository, RemoteDataSource, HttpClient, ApiService,
 * AttributeService, ...): its GET and POST go through the event node's Retrofit interface [PrireRoApi], JSON through
 * Jackson; [request] and the data flows go through [EventRepository], which adds nothing to the body but writes each
 * successful response into the Room responses cache.
 */
class ApiClient(
    /** The event node's Retrofit interface. */
    val api: PrireRoApi,
    private val db: PrireRoDB,
) {

    /** The session renewal goes out without the authenticator, so a 401 to it doesn't renew again. */
    private val sessionApi: PostService by lazy {
        o.Injection.getNoAuthRetrofit().create(PostService::class.java)
    }

    /** POSTs the event's session renewal to [url] (o.SessionRenewer). */
    fun renewSession(url: String, headers: Map<String, String>): Call<Unit> = sessionApi.post(url, headers)

    companion object {

        /** The converter of the container's Retrofit (o.RetrofitFactory): Jackson with the app's mapper. */
        @JvmStatic fun converterFactory(): retrofit2.Converter.Factory = EventRepository.converterFactory

        /** [value] with the characters a URL can't carry percent-encoded; its separators stay (o.executeWithMap). */
        @JvmStatic fun encode(value: String): String = android.net.Uri.encode(value, "@#&=*+-_.,:!?()/~'%")

        @JvmStatic fun mapper(): ObjectMapper = EventRepository.mapper
        @JvmStatic fun objectMapper(): ObjectMapper = EventRepository.mapper
        @JvmStatic fun jsonMapper(): ObjectMapper = EventRepository.mapper
    }

    /** [value] as a JSON object's map (o.executeObjectWithQuery sends it as the body). */
    fun toMap(value: Any?): Map<String, Any?> = mapper().convertValue(value, jacksonTypeRef<Map<String, Any?>>())

    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val ioDispatcher: CoroutineDispatcher get() = dispatcher

    private val repository: EventRepository get() = ServiceLocator.eventRepository()

    val database: PrireRoDB get() = db
    fun database(): PrireRoDB = database

    /** The active event; throws UninitializedPropertyAccessException while none is set. */
    val event: PrireRoEvent get() = repository.event

    fun hasEvent(): Boolean = repository.hasActiveEvent()
    fun currentEvent(): PrireRoEvent = repository.activeEvent()
    fun isLoggedIn(): Boolean = hasEvent()
    fun isSignedIn(): Boolean = hasEvent()

    /** GET [url]; the JSON body parsed by Jackson, or the failure with its HTTP code. */
    suspend fun get(url: String, headers: Map<String, String>): NetworkResult<Any?> =
        call(url) { api.fetchResponseBody(url, headers) }

    /** POST [data] as JSON to [url]. */
    suspend fun post(url: String, data: Map<String, Any>?, headers: Map<String, String>): NetworkResult<Any?> =
        call(url) { api.submitForm(url, data ?: emptyMap(), headers) }

    /** POSTs an analytics event's [data] to [url] with the event's auth headers (o.AnalyticsForwarder). */
    suspend fun send(url: String, data: Map<String, Any>) = post(url, data, currentEvent().serverAuthHeaders)

    val isEventInitialized: Boolean get() = hasEvent()

    /** POSTs an app script's [params] (wrapped by EventRepository.buildParams) to [url] with the event's auth headers. */
    @Suppress("UNCHECKED_CAST")
    suspend fun post(url: String, params: Any): NetworkResult<Map<String, Any?>> =
        post(url, repository.buildParams(params), currentEvent().serverAuthHeaders) as NetworkResult<Map<String, Any?>>

    /** GETs [url] with the event's auth headers. */
    @Suppress("UNCHECKED_CAST")
    suspend fun read(url: String): NetworkResult<Map<String, Any?>> =
        get(url, currentEvent().serverAuthHeaders) as NetworkResult<Map<String, Any?>>

    /** POSTs a multipart body (the JSON "params" part and file parts) to [url] (o.executeMultipart on PrireRoApi.uploadParts). */
    @Suppress("UNCHECKED_CAST")
    suspend fun uploadParts(url: String, params: MultipartBody.Part, parts: List<MultipartBody.Part>): NetworkResult<Map<String, Any?>> =
        executeMultipart(url, params, parts) as NetworkResult<Map<String, Any?>>

    /** The invitations of the account holding [token], from the account service at [common.getBaseUrl] (o.executeWithBody). */
    suspend fun fetchInvitations(token: String): NetworkResult<InvitationResponse> {
        val url = common.getBaseUrl() + "/tokens/invitations/validate"
        @Suppress("UNCHECKED_CAST")
        return executeWithBody(url, mapOf("token" to token)) as NetworkResult<InvitationResponse>
    }

    /**
     * A node call through [PrireRoApi]: its answer (a raw body parsed by Jackson), or the failure with its HTTP code.
     */
    suspend fun call(url: String, send: suspend () -> Response<*>): NetworkResult<Any?> = withContext(dispatcher) {
        try {
            val response = send()
            if (response.isSuccessful) {
                val body = response.body()
                NetworkResult.Success(if (body !is ResponseBody) body else body.string().let { text ->
                    if (text.isEmpty()) emptyMap<String, Any?>() else mapper().readValue(text, Any::class.java)
                })
            } else {
                NetworkResult.Error(IOException("HTTP ${response.code()} $url: ${response.errorBody()?.string()}"), response.code())
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    /**
     * A request to the active event's node with its auth headers; returns the response JSON, which is stored in
     * the responses cache. [cache] false sends Cache-Control: no-cache.
     */
    suspend fun request(
        method: String,
        url: String,
        params: Any? = null,
        additionalHeaders: Map<String, String>? = null,
        cache: Boolean = false,
    ): String? {
        val headers = currentEvent().serverAuthHeaders + (additionalHeaders ?: emptyMap())
        @Suppress("UNCHECKED_CAST")
        val body = params?.let { (it as? Map<String, Any>) ?: mapOf("params" to it) }
        return repository.fetchNetwork(method.uppercase(), url, body, headers, cache)
    }

    /** [request] as o.PostAndConvertLambda calls it, the method as receiver: the answer's JSON. */
    suspend fun String.request(url: String, headers: Map<String, String>, params: Map<String, String>, cache: Boolean): String =
        request(this, url, params, headers, cache)!!

    /** The body a data source or app script POSTs: [params] wrapped with platform, env, timezone, lang, ... */
    fun prepareBody(params: Map<String, Any?>): Map<String, Any> = repository.buildParams(params)

    inline fun <reified T> getDataFlow(url: String, headers: Map<String, String>, cache: Boolean): Flow<T?> =
        getDataFlow(url, headers, cache, jacksonTypeRef<T>())

    inline fun <reified T> postDataFlow(url: String, body: Map<String, Any>, headers: Map<String, String>, cache: Boolean): Flow<T?> =
        postDataFlow(url, body, headers, cache, jacksonTypeRef<T>())

    /**
     * The first commit's GET data flow, from its compiled pieces in models/ds: with [cache], the request into the
     * responses cache (ReloadFetchLambda, a failure only logged), then the cache row followed; without, the fresh
     * answer (ReloadFetchConvertLambda), a failure giving the first cached value (CacheFallback).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getDataFlow(url: String, headers: Map<String, String>, cache: Boolean, type: TypeReference<T>): Flow<T?> =
        if (cache) followRow(url, 0, type).onStart { ReloadFetchLambda(this@ApiClient, url, headers, cache)(this as FlowCollector<Any>) }
        else flow<Any?> { ReloadFetchConvertLambda(this@ApiClient, url, headers, cache, type)(this as FlowCollector<Any>) }
            .catch { with(CacheFallback(this@ApiClient, url)) { onError(it) } }
            .map { payload(it, type) }
            .flowOn(dispatcher)

    /** The POST twin of [getDataFlow] (PostRequestAction, PostAndDecodeAction, ReloadFlowLambda), keyed by the body's hash. */
    @Suppress("UNCHECKED_CAST")
    fun <T> postDataFlow(url: String, body: Map<String, Any>, headers: Map<String, String>, cache: Boolean, type: TypeReference<T>): Flow<T?> =
        if (cache) followRow(url, body.hashCode(), type).onStart { PostRequestAction(this@ApiClient, url, body, headers, cache).invoke(this) }
        else flow<Any?> { PostAndDecodeAction(this@ApiClient, url, body, headers, cache, type as TypeReference<Any>).invoke(this) }
            .catch { ReloadFlowLambda(this@ApiClient, url, body)(this, it) }
            .map { payload(it, type) }
            .flowOn(dispatcher)

    /** The answers the cache row of [url], [hash] and the signed-in event holds, one parsed value per change (BodyFlow). */
    private fun <T> followRow(url: String, hash: Int, type: TypeReference<T>): Flow<T?> =
        BodyFlow(database.prireRoDao().watchNetworkState(url, hash, if (isLoggedIn()) currentEvent().appEIDPID else "").distinctUntilChanged())
            .map { parse(it, type) }
            .flowOn(dispatcher)

    /** A data flow's value as [T]: an answer's JSON text through [parse], a parsed answer through its `response` member. */
    fun <T> payload(value: Any?, type: TypeReference<T>): T? = when (value) {
        null -> null
        is String -> parse(value, type)
        else -> unwrap(mapper().valueToTree(value), type)
    }

    /** The `response` member of a node answer (`{response, events}`), or the whole answer, as [T]. */
    fun <T> parse(json: String, type: TypeReference<T>): T? = unwrap(mapper().readTree(json), type)

    private fun <T> unwrap(tree: com.fasterxml.jackson.databind.JsonNode, type: TypeReference<T>): T? =
        mapper().convertValue(if (tree.isObject && tree.has("response")) tree.get("response") else tree, type)

    /** The stored response JSON of each cache row [rows] emits (rows without one are skipped): the first commit's o.ValueMappingFlow. */
    fun cachedPayloads(rows: Flow<DBCachedResponse?>): Flow<String> = o.ValueMappingFlow(rows)

    /** GETs [url] so its answer lands in the responses cache that [cachedPayloads] observes; a failure is reported (the first commit's requestAndReport). */
    suspend fun refreshCache(url: String, headers: Map<String, String>, cache: Boolean) =
        requestAndReport(url, headers, cache)

    /** POSTs [params] to [url] so its answer lands in the responses cache (keyed by the params' hash); a failure is reported (sendPostRequest). */
    @Suppress("UNCHECKED_CAST")
    suspend fun refreshCache(url: String, params: Map<String, Any>, headers: Map<String, String>, cache: Boolean) =
        sendPostRequest(this, url, params as Map<String, String?>, headers, cache)

    suspend fun <T> download(url: String, headers: Map<String, String>, cache: Boolean, type: TypeReference<T>): T? =
        request("GET", url, null, headers, cache)?.let { parse(it, type) }

    suspend fun <T> download(url: String, params: Map<String, Any>, headers: Map<String, String>, cache: Boolean, type: TypeReference<T>): T? =
        request("POST", url, params, headers, cache)?.let { parse(it, type) }

    fun prepareParams(params: Map<String, Any?>): Map<String, Any> = prepareBody(params)
}
