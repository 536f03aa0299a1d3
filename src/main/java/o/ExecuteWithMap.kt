/*
 * Sends the input map for value, encoded first when toEncode is true, and reports a 2xx body as
 * Success or a failure as Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun ApiRepository.executeWithMap(
    value: String,
    input: Map<String, @JvmSuppressWildcards Any?>,
    toEncode: Boolean
): NetworkResult<*> {
    return try {
        // When toEncode is set, value goes through ApiRepository.encode first; otherwise it is
        // sent exactly as given.
        val response = api.requestWithMap(if (toEncode) ApiRepository.encode(value) else value, input)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // A missing error body gives an IOException with a null message; e.g. a bare 500
            // yields Error(IOException(null), 500).
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        // Exceptions from encoding, the call or an empty success body become an Error without a
        // status code.
        NetworkResult.Error(e)
    }
}
