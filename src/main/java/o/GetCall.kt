/*
 * Issues a GET for the given path through the API and maps a successful response to its body and
 * any failed response or thrown Exception to an Error result.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

/**
 * Scoped logic for GET request.
 */
private class GetCall(private val attribute: EventDataSource, private val path: String) {

    /**
     * Executes GET request using API instance.
     */
    suspend fun invoke(): NetworkResult<Any> {
        return try {
            val response = attribute.api.get(path)
            when (response.isSuccessful) {
                true -> NetworkResult.Success(response.body()!!)
                else -> {
                    val message = response.errorBody()?.string()
                    NetworkResult.Error(IOException(message), response.raw().code)
                }
            }
        } catch (e: Exception) {
            // Covers failures before a response exists, as well as a null success body.
            NetworkResult.Error(e)
        }
    }

}
