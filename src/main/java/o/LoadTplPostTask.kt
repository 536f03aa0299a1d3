/*
 * Posts params and headers through a core.ApiClient, which already returns a NetworkResult. This
 * task only re-wraps the data of a Success and passes an Error through.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

internal class LoadTplPostTask(
    private val owner: core.ApiClient,
    private val url: String,
    private val params: Map<String, Any>,
    private val headers: Map<String, Any>
) {
    suspend fun run(): NetworkResult<Any> {
        return try {
            val response = owner.post(url, params, headers as Map<String, String>)

            if (response is NetworkResult.Success) {
                NetworkResult.Success(response.data!!)
            } else {
                // Any non-Success result is cast to Error. A result of another kind throws
                // ClassCastException, which the catch below turns into an Error.
                response as NetworkResult.Error
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
