/*
 * Runs three POST calls of an ApiClient on a coroutine dispatcher and turns each outcome into a
 * NetworkResult. Each call switches to the dispatcher and calls the client. A successful response
 * becomes Success with its body; any other response becomes Error with the error body text and the
 * HTTP code; a thrown exception becomes Error without a code. postWithParams and postWithBody
 * first pass their JSON through buildParams, which adds fixed client fields to the parsed map.
 */
package core

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The primary constructor is private, so code outside this class can only use the one-argument
 * constructor, which runs on Dispatchers.IO.
 */
class ApiRequestFactory private constructor(
    @JvmField val client: ApiClient,
    @JvmField val dispatcher: CoroutineDispatcher,
) {

    constructor(client: ApiClient) : this(client, Dispatchers.IO)

    suspend fun postWithHeaders(
        url: String,
        headers: Map<String, String>,
    ): NetworkResult<Any?> {
        return withContext(dispatcher) {
            try {
                val response = client.postWithHeaders(url, headers)
                if (response.isSuccessful) {
                    // A successful response with a null body throws here, and the catch below
                    // returns it as an Error.
                    NetworkResult.Success(response.body()!!)
                } else {
                    // If there is no error body, the IOException has a null message, but the HTTP
                    // status code is still kept.
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }
    }

    suspend fun postWithParams(
        url: String,
        json: String?,
        headers: Map<String, String>,
    ): NetworkResult<Any?> {
        return withContext(dispatcher) {
            try {
                // buildParams runs inside the try, so malformed JSON ends as an Error instead of
                // escaping the coroutine.
                val response = client.postWithParams(url, buildParams(json), headers)
                if (response.isSuccessful) {
                    NetworkResult.Success(response.body()!!)
                } else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }
    }

    suspend fun postWithBody(
        url: String,
        json: String?,
        body: Map<String, String>,
    ): NetworkResult<Any?> {
        return withContext(dispatcher) {
            try {
                val response = client.postWithBody(url, buildParams(json), body)
                if (response.isSuccessful) {
                    NetworkResult.Success(response.body()!!)
                } else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }
    }

    companion object {
        /**
         * Parses the optional JSON params and adds the client platform details.
         */
        @JvmStatic
        @Throws(JsonProcessingException::class)
        fun buildParams(json: String?): MutableMap<String, Any> {
            // A null json starts from an empty map, so the request still carries the five client
            // fields.
            val params = json?.let {
                ObjectMapperFactory.getObjectMapper().readValue(it, object : TypeReference<MutableMap<String, Any>>() {})
            } ?: mutableMapOf()
            // These keys overwrite any of the same name from the JSON; for example,
            // {"platform":"ios","a":1} is sent with platform "android" and a 1.
            params["platform"] = "android"
            params["env"] = "native"
            // This stores the TimeZone object itself, not an ID string.
            params["timezone"] = TimeZone.getDefault()
            params["lang"] = Locale.getDefault().toLanguageTag()
            params["version"] = "2.14.1"
            return params
        }
    }
}
