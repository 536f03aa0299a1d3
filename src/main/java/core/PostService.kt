/*
 * Declares a Retrofit POST to a URL given on each call, which sends only headers and reads no
 * response body.
 */
package core

import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface PostService {

    @JvmSuppressWildcards
    @POST
    fun post(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): Call<Unit>
}
