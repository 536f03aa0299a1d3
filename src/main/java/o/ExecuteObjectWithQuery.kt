/*
 * Sends an object, converted to a map by toMap, with query parameters, and maps the response to a
 * NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun ApiRepository.executeObjectWithQuery(
    value: String,
    api: Any?,
    querymap: Map<String, String>
): NetworkResult<*> {
    return try {
        // The api object is converted with toMap before sending, so a conversion failure also ends
        // in an Error.
        val response = this.api.submitWithBodyAndQuery(value, toMap(api), querymap)
        // A 2xx with a null body throws at !! and becomes an Error without a status code.
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
