/*
 * Declares suspend Retrofit endpoints whose full URL is passed with each call through @Url, so the
 * interface holds no path templates. Each call returns a Response, so an HTTP error status reaches
 * the caller as a Response rather than an exception, and the caller checks the status and body.
 */
package app

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** Retrofit calls of the node's live-stream REST (full URLs built by LiveStreamRepository). */
interface LiveStreamApi {
    @GET
    suspend fun getLiveStream(@Url url: String): Response<LiveStream>

    @GET
    suspend fun getQuestions(@Url url: String): Response<List<Question>>

    @GET
    suspend fun getInitialState(@Url url: String): Response<InitialState>

    @POST
    suspend fun postQuestion(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<Any>

    @POST
    suspend fun executePoll(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<PollExecution>

    @POST
    suspend fun startWatching(@Url url: String): Response<Interaction>

    /**
     * Response<Unit> means any success body is discarded.
     */
    @POST
    suspend fun stopWatching(@Url url: String): Response<Unit>
}
