package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Api to get tr-tree branding details
 * @property branding tr-tree brand
 */
class TrTreeBrandingApi(
    private val branding: String,
) : AccountApi() {
    /** Performs a network call to retrieve the specified branding's tr-tree information */
    suspend fun fetchBranding(): NetworkResult<Map<String, Any?>> = withContext(Dispatchers.IO) {
        // Declared outside the try so the catch can still report the HTTP code when parsing fails
        // after the request returned.
        var response: Response? = null

        try {
            val url = TrTreeUrls.brandingUrl(branding)
            response = ApiClient(url).get()

            NetworkResult.Success(
                data = handleResponse(response, ::parseTrTreeBrandingResponse),
            )
        } catch (e: Throwable) {
            NetworkResult.Error(e as? Exception ?: Exception(e), response?.code)
        }
    }

    /** Custom type reference to represent Map<String, Any> API response as a Map */
    class BrandingTypeReference : TypeReference<Map<String, Any?>>()

    /**
     * Parses response body from the API and returns the content in a Map<String, Any?>
     */
    fun parseTrTreeBrandingResponse(body: ResponseBody): Map<String, Any?> {
        val mapper = ObjectMapperFactory.getObjectMapper()
        /**
         * The subclass keeps the generic Map type at runtime, so Jackson builds a map rather than
         * an untyped object.
         */
        return mapper.readValue(body.byteStream(), BrandingTypeReference())
    }
}
