/*
 * Sends the caller's headers plus a fixed parameter set to a URL through owner.api.send. The
 * response body comes back as a NetworkResult, and failed responses and thrown exceptions become
 * Error.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

internal class LoadTplInvitationTask(
    private val owner: NetworkDataSource,
    private val url: String,
    private val headers: Map<String, Any>
) {
    suspend fun run(): NetworkResult<Any> {
        return try {
            // Branding, scheme and device id are read from the current environment config each
            // time run is called. The language code comes from LanguageProvider.
            val params = mapOf(
                "branding" to AppEnvironment.current.config().branding(),
                "scheme" to AppEnvironment.current.config().scheme(),
                "language" to LanguageProvider.getLanguageCode(),
                "deviceId" to AppEnvironment.current.config().deviceId(),
            )
            val response = owner.api.send(url, headers, params)

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
