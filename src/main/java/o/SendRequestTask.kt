/*
 * Posts to a given URL through the API client and returns its result, mapping thrown exceptions to
 * error results.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class SendRequestTask internal constructor(
    private val attribute: core.ApiClient,
    private val url: String,
    private val map: Map<String, Any>?,
    private val map2: Map<String, Any>,
) {

    suspend operator fun invoke(): NetworkResult<Any> = try {
        // A null body map is sent as an empty map, and the second map is passed as the header
        // argument.
        val response = attribute.post(url, map ?: mapOf(), map2 as Map<String, String>)
        if (response is NetworkResult.Success) {
            NetworkResult.Success(response.data!!)
        } else {
            response as NetworkResult.Error
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
