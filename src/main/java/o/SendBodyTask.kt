/*
 * Sends a map body through the repository's API and wraps the HTTP response, or any thrown
 * exception, as a result.
 */
package o

import com.prirero.android.models.result.NetworkResult
import core.EventRepository
import java.io.IOException

class SendBodyTask internal constructor(
    private val attribute: EventRepository,
    private val s: String,
    private val map: Map<String, Any>,
) {

    suspend operator fun invoke(): NetworkResult<Any> = try {
        val response = attribute.api.sendBody(s, map)

        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // The error keeps the error body text as its message, along with the raw HTTP status
            // code.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
