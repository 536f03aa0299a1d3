/*
 * Uploads a multipart request and wraps the Retrofit response as a NetworkResult: a 2xx body as
 * Success, anything else as Error carrying the error text and HTTP code.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import okhttp3.MultipartBody

suspend fun ApiRepository.executeMultipart(
    value: String,
    part: MultipartBody.Part,
    api: List<MultipartBody.Part>
): NetworkResult<*> {
    return try {
        // The part and the list go to uploadMultipart unchanged; value is not encoded here, unlike
        // executeWithMap.
        val response =
            this.api.uploadParts(value, part, api)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // raw().code is the status of the final OkHttp response, e.g. 404 for a missing
            // resource.
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        // Exceptions from the upload or an empty success body become an Error without a status
        // code.
        NetworkResult.Error(e)
    }
}
