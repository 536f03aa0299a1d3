/*
 * Turns a map into a JSON POST for one fixed URL. The shared Jackson mapper writes the map to
 * bytes, which are sent as UTF-8 application/json. The builder's headers are replaced by the given
 * ones, which default to Accept: application/json. execute blocks its thread on
 * ServiceLocator.okHttpClient, so ActivationRepository.loadEvent calls it inside withContext on
 * Dispatchers.IO.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** An account-service endpoint (callers also name it RemoteUrlLoader): its URL and headers, turned into JSON POST requests. */
class AccountServiceEndpoint(val baseUrl: String, val headers: Headers = Headers.headersOf("Accept", "application/json")) {

    /** A POST of [body] as JSON to this endpoint. */
    fun toRequest(body: Map<String, Any?>): Request =
        Request.Builder().url(baseUrl).headers(headers)
            .post(ObjectMapperFactory.getMapper().writeValueAsBytes(body).toRequestBody(JSON))
            .build()

    fun buildRequest(body: Map<String, Any?>): Request = toRequest(body)

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /** Runs [request] on the app's HTTP client and returns the response (the caller closes it). */
        @JvmStatic
        fun execute(request: Request): Response = ServiceLocator.okHttpClient.newCall(request).execute()
    }
}

/**
 * RemoteUrlLoader names this same class.
 */
typealias RemoteUrlLoader = AccountServiceEndpoint
