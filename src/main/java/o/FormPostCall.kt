/*
 * Sends the fields for the named form through postForm; success yields the body, a failed response
 * an Error, and any thrown Exception an Error too.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

/**
 * Scoped logic for posting form data.
 */
private class FormPostCall(
    private val attribute: EventDataSource,
    private val name: String,
    private val fields: Map<String, Any>
) {

    /**
     * Posts data using API instance.
     */
    suspend fun invoke(): NetworkResult<Any> {
        return try {
            val response = attribute.api.postForm(name, fields)
            when (response.isSuccessful) {
                true -> NetworkResult.Success(response.body()!!)
                else -> {
                    // An absent error body leaves the message null, so the IOException carries no
                    // text.
                    val message = response.errorBody()?.string()
                    NetworkResult.Error(IOException(message), response.raw().code)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

}
