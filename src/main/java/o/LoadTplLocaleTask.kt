/*
 * Performs a GET on a URL with no query parameters and returns the response body as a
 * NetworkResult. Failed responses and thrown exceptions become Error.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException
import java.util.Locale

internal class LoadTplLocaleTask(private val owner: NetworkDataSource, private val url: String) {
    suspend fun run(): NetworkResult<Any> {
        return try {
            // Headers carry the configured branding and the default Locale as a language tag such
            // as "en-US". Both are read each time run is called.
            val response = owner.api.get(
                url = url,
                queryParams = mapOf(),
                headers = mapOf(
                    "branding" to AppEnvironment.current.config().branding(),
                    "Accept-Language" to Locale.getDefault().toLanguageTag(),
                )
            )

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
