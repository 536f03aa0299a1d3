/*
 * Sends the fields for the named form through putForm and wraps the outcome in a NetworkResult,
 * with any caught Exception returned as an Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

/**
 * Scoped logic for putting form data.
 */
private class FormPutCall(
    private val attribute: EventDataSource,
    private val name: String,
    private val fields: Map<String, Any>
) {

    /**
     * Puts data using API instance.
     */
    suspend fun invoke(): NetworkResult<Any> {
        return try {
            val response = attribute.api.putForm(name, fields)
            when (response.isSuccessful) {
                true -> NetworkResult.Success(response.body()!!)
                else -> {
                    val message = response.errorBody()?.string()
                    // The status code is taken from the underlying raw response and kept beside
                    // the error text.
                    NetworkResult.Error(IOException(message), response.raw().code)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

}
