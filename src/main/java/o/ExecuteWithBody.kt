/*
 * Posts the input map through postInvitationResponse and reports the outcome as a NetworkResult
 * whose Success carries the response body.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

/**
 * Any failure, including a null success body or a network error, returns an Error instead of
 * throwing.
 */
suspend fun ApiRepository.executeWithBody(
    value: String,
    input: Map<String, Any>
): NetworkResult<*> {
    return try {
        val response =
            api.postInvitationResponse(value, input)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // Non-2xx responses keep their HTTP status code; the message is the raw error body,
            // which may be null.
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        // Exceptions land here, so the Error holds the exception alone, with no status code to
        // read.
        NetworkResult.Error(e)
    }
}
