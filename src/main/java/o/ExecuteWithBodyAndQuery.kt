/*
 * Sends a map body with query parameters through requestWithBodyAndQuery and turns the Retrofit
 * response into a NetworkResult; no Exception escapes to the caller.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun ApiRepository.executeWithBodyAndQuery(
    value: String,
    api: Map<String, @JvmSuppressWildcards Any?>,
    querymap: Map<String, String>
): NetworkResult<*> {
    return try {
        val response =
            this.api.requestWithBodyAndQuery(value, api, querymap)
        if (response.isSuccessful) {
            // An empty body on a successful response throws here and is reported as an Error by
            // the catch below.
            NetworkResult.Success(response.body()!!)
        } else {
            // The failure keeps the HTTP status code, and the error body text becomes the
            // exception message.
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        // Anything the call throws, such as an I/O failure, ends here as an Error with no status
        // code.
        NetworkResult.Error(e)
    }
}
