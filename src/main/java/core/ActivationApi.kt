/*
 * Builds JSON requests for activation endpoints and reports their outcome as a NetworkResult flow.
 * fetch resolves the URL with normalizeUrl, attaches fixed device and locale headers, the caller's
 * headers and a local IP header, then emits Loading. It runs the request and the parsing on
 * ioDispatcher and then emits Success or Error. Callers choose how the body is decoded by passing
 * a parser, such as the companion's ObjectMapper-based functions. LocaleListWrapper separately
 * adapts a platform LocaleList to LocaleListHolder.
 */
package core

import android.os.LocaleList
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.net.URI
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody
import o.AccountApi
import o.appScheme
import app.MainApplication
import common.getBaseUrl as apiBaseUrl
import java.net.NetworkInterface

class ActivationApi : AccountApi() {

    // Emits Loading, then the parsed body, or the error with the HTTP status code when a response was received.
    suspend fun FlowCollector<NetworkResult<Any?>>.fetch(
        url: String, branding: String, headers: Map<String, String>, parser: (ResponseBody) -> Any?,
    ) {
        // Headers sent on every call; language is only the default locale's language code, e.g.
        // "en" for en-US.
        val params = UrlRequest(
            normalizeUrl(url),
            mapOf(
                "Accept" to "application/json",
                "Content-Type" to "application/json",
                "branding" to branding,
                "scheme" to appScheme(),
                "language" to Locale.getDefault().language,
                "deviceId" to MainApplication.getInstance().udid,
            ),
        )

        val extraHeaders = mapOf(
            "localip" to localIp(),
        )

        // Emitted on the collector's context before any network work starts, so Loading always
        // precedes the single result.
        emit(NetworkResult.Loading)

        // The emit stays outside withContext because Flow forbids emitting from a different
        // coroutine context.
        val result: NetworkResult<Any?> = withContext(ioDispatcher) {
            // Declared outside try so catch can read it: null if execute throws, so Error has no
            // code, but set when parsing fails afterwards, so its status is kept.
            var response: Response? = null
            try {
                response = params.execute(headers, extraHeaders)
                NetworkResult.Success(handleResponse(response, parser))
            } catch (e: Throwable) {
                NetworkResult.Error(e, response?.code)
            }
        }
        emit(result)
    }

    companion object {
        /** The device's first non-loopback IPv4 address, or "" when it has none. */
        private fun localIp(): String = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is java.net.Inet4Address }?.hostAddress ?: ""

        /**
         * Streams the body straight into the shared ObjectMapper's readValue for the target class.
         */
        fun parseDsPublicLoginExtraResponse(body: ResponseBody): DsPublicLoginExtraResponse =
            ObjectMapperFactory.objectMapper().readValue(
                body.byteStream(),
                DsPublicLoginExtraResponse::class.java,
            )

        fun parseTplInvitationResponse(body: ResponseBody): TplInvitationResponse = ObjectMapperFactory.objectMapper().readValue(
            body.byteStream(),
            TplInvitationResponse::class.java,
        )

        // Relative paths are prefixed with the API base URL before normalizing.
        fun normalizeUrl(url: String): String {
            val extendedUrl = if (url.startsWith("http://") || url.startsWith("https://")) url else "${apiBaseUrl()}$url"
            return URI(extendedUrl).normalize().toString()
        }
    }

    /**
     * Every member delegates to the wrapped platform list.
     */
    class LocaleListWrapper private constructor() : LocaleListHolder {
        private var locales: LocaleList? = null

        constructor(list: LocaleList?) : this() {
            locales = list
        }

        override fun equals(other: Any?): Boolean =
            locales!!.equals((other as LocaleListHolder).localeList())

        override fun get(index: Int): Locale? = locales!!.get(index)

        override fun localeList(): Any? = locales

        override fun hashCode(): Int = locales!!.hashCode()

        override fun size(): Int = locales!!.size()

        override fun toString(): String = locales!!.toString()
    }
}
