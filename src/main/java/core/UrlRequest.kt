/*
 * Builds a JSON POST from a map and runs it synchronously on the OkHttp client from
 * ServiceLocator, which blocks the calling thread. LocaleListHolder is a separate, index-based
 * view of a locale list.
 */
package core

import com.prirero.android.utils.ObjectMapperFactory
import common.ServiceLocator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** A JSON POST to an activation endpoint with its fixed headers. */
class UrlRequest(private val url: String, private val headers: Map<String, String>) {

    /** Posts [body] as JSON with the fixed and [extraHeaders]; the caller closes the response. */
    fun execute(body: Map<String, *>, extraHeaders: Map<String, String>): Response {
        // extraHeaders win over the fixed headers on the same name, because map plus keeps the
        // right-hand value and header() replaces rather than adds.
        val request = Request.Builder().url(url)
        (headers + extraHeaders).forEach { (name, value) -> request.header(name, value) }
        val json = ObjectMapperFactory.getMapper().writeValueAsBytes(body)
        // A non-2xx status still returns normally; only a transport failure throws IOException.
        return ServiceLocator.okHttpClient.newCall(request.post(json.toRequestBody("application/json".toMediaType())).build()).execute()
    }
}

/** The locale list wrapped for the activation API's locale lookups. */
interface LocaleListHolder {
    fun get(index: Int): java.util.Locale?
    fun localeList(): Any?
    fun size(): Int
}
