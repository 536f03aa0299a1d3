/*
 * Sends the fields for the named form through patchForm and returns a NetworkResult holding the
 * body, the error text with status code, or the thrown exception.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

/**
 * Scoped logic for patching form data.
 */
private class FormPatchCall(
    private val attribute: EventDataSource,
    private val name: String,
    private val fields: Map<String, Any>
) {

    /**
     * Patches data using API instance.
     */
    suspend fun invoke(): NetworkResult<Any> {
        return try {
            val response = attribute.api.patchForm(name, fields)
            when (response.isSuccessful) {
                // A null success body throws here, and the catch below returns that as an Error.
                true -> NetworkResult.Success(response.body()!!)
                else -> {
                    val message = response.errorBody()?.string()
                    NetworkResult.Error(IOException(message), response.raw().code)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

}
