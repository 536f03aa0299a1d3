/*
 * Fetches a URL with the given query parameters through owner.api and maps the response to a
 * NetworkResult. A successful response gives Success with the body; anything else, or a thrown
 * exception, gives Error.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

internal class LoadTplFetchTask(
    private val owner: NetworkDataSource,
    private val url: String,
    private val params: Map<String, Any>,
) {
    suspend fun run(): NetworkResult<Any> {
        return try {
            val response = owner.api.fetch(
                url = url,
                queryParams = params
            )

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                // The error body text becomes the IOException message, paired with the status code
                // of the raw response.
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
