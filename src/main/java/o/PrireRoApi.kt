/*
 * Declares a Retrofit service in which every call is suspend and takes its target through @Url, so
 * each caller builds the full or base-relative address itself and one interface can reach any
 * node. Methods returning Response hand non-2xx replies back as values to be checked with
 * isSuccessful rather than throwing. Map bodies are encoded by the client's converter, and header
 * maps add per-call headers on top of any the client sets.
 */
package o

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.pushtoken.PushToken
import com.prirero.android.ui.livestream.model.Reactions
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Keeps Kotlin from emitting wildcard types such as Map<String, ? extends Object> in the Java
 * signatures. Retrofit reads parameter types by reflection and rejects wildcard generics, so
 * removing this breaks every map parameter.
 */
@JvmSuppressWildcards
interface PrireRoApi {

    @POST
    suspend fun postEvent(@Url url : String, @Body body : Map<String, Any>, @HeaderMap headers : Map<String, Any>) : Response<PrireRoEvent>

    /** A POST without body whose answer is not read (written for o.StopWatchingTask). */
    @POST
    suspend fun sendEmptyRequest(@Url url : String) : Response<Unit>

    @GET
    suspend fun fetchSession(@Url url : String, @HeaderMap headers : Map<String, Any>) : Response<Session>

    @GET
    suspend fun fetchReactions(@Url url : String) : Response<Reactions>

    @GET
    suspend fun fetchEntries(@Url url : String, @HeaderMap headers : Map<String, Any>) : Response<List<Map<String, Any>>>

    @POST
    suspend fun createEntry(@Url url : String, @Body body : Map<String, Any>, @HeaderMap headers : Map<String, Any>) : Response<Map<String, Any>>

    @DELETE
    suspend fun deleteEntry(@Url url : String, @HeaderMap headers : Map<String, Any>) : Response<Map<String, Any>>

    @GET
    suspend fun fetchStatus(@Url url : String, @HeaderMap headers : Map<String, Any>) : Response<Map<String, Any>>

    @GET
    suspend fun fetchSettings(@Url url : String, @HeaderMap headers : Map<String, Any>) : Response<Map<String, Any>>

    /**
     * Returns the raw, undecoded body. The caller must read or close it, since an unclosed OkHttp
     * ResponseBody keeps its connection held.
     */
    @GET
    suspend fun fetchResponseBody(@Url url : String, @HeaderMap headers : Map<String, Any>) : Response<ResponseBody>

    @GET
    suspend fun fetchNodeInfo(@Url url : String, @HeaderMap headers : Map<String, Any>) : Response<NodeInfo>

    @PUT
    suspend fun updateResource(@Url url : String, @Body body : Map<String, Any>, @HeaderMap headers : Map<String, Any>) : Response<ResponseBody>

    @POST
    suspend fun postForSettings(@Url url : String, @Body body : Map<String, Any>, @HeaderMap headers : Map<String, Any>) : Response<Map<String, Any>>

    @POST
    suspend fun postInvitationResponse(@Url url : String, @Body body : Map<String, Any>) : Response<InvitationResponse>

    @GET
    suspend fun fetchPdfDocument(@Url url : String) : Response<PdfAnnotationDocument>

    @POST
    suspend fun postPdfAnswer(@Url url : String, @Body body : Map<String, Any>) : Response<PdfAnnotationAnswer>

    /**
     * Sent as multipart/form-data: the single content part goes first, then each element of files
     * becomes its own part. An empty files list adds no parts.
     */
    @Multipart
    @POST
    suspend fun uploadParts(@Url url : String, @Part content : MultipartBody.Part, @Part files : List<MultipartBody.Part>) : Response<Map<String, Any>>

    @POST
    suspend fun postTplInvitation(@Url url : String, @Body body : Map<String, Any>, @HeaderMap headers : Map<String, Any>) : Response<TplInvitationResponse>

    /**
     * Without a Response wrapper nothing is decoded, and a non-2xx reply surfaces as an
     * HttpException thrown from the suspend call instead of a status the caller can check.
     */
    @POST
    suspend fun triggerAction(@Url url : String)

    @POST
    suspend fun submitForm(@Url url : String, @Body body : Map<String, Any>, @HeaderMap headers : Map<String, Any>) : Response<ResponseBody>

    @POST
    suspend fun registerPushToken(@Url url : String, @Body body : Map<String, Any>, @HeaderMap headers : Map<String, Any>) : Response<PushToken>

    /**
     * The calls below send no header map unless one is named; their answers are parsed as plain JSON values.
     */
    @GET
    suspend fun get(@Url url : String) : Response<Any>

    @GET
    suspend fun get(@Url url : String, @QueryMap queryParams : Map<String, Any>, @HeaderMap headers : Map<String, Any>) : Response<Any>

    @GET
    suspend fun fetch(@Url url : String, @QueryMap queryParams : Map<String, Any>) : Response<Any>

    @GET
    suspend fun sendRequestGet(@Url url : String, @QueryMap params : Map<String, Any?>) : Response<Any>

    /**
     * Sent as application/x-www-form-urlencoded: each field is a form field.
     */
    @FormUrlEncoded
    @POST
    suspend fun postForm(@Url url : String, @FieldMap fields : Map<String, Any>) : Response<Any>

    @FormUrlEncoded
    @PUT
    suspend fun putForm(@Url url : String, @FieldMap fields : Map<String, Any>) : Response<Any>

    @FormUrlEncoded
    @PATCH
    suspend fun patchForm(@Url url : String, @FieldMap fields : Map<String, Any>) : Response<Any>

    @POST
    suspend fun sendBody(@Url url : String, @Body body : Map<String, Any>) : Response<Any>

    @POST
    suspend fun requestWithMap(@Url url : String, @Body body : Map<String, Any?>) : Response<Any>

    /**
     * The body map goes through the converter while the query entries are appended to the URL as
     * strings, both in one request.
     */
    @POST
    suspend fun requestWithBodyAndQuery(@Url url : String, @Body body : Map<String, Any?>, @QueryMap query : Map<String, String>) : Response<Any>

    @POST
    suspend fun submitWithBodyAndQuery(@Url url : String, @Body body : Map<String, Any?>, @QueryMap query : Map<String, String>) : Response<Any>

    /**
     * The parameter order differs from request below but does not matter to Retrofit, which routes
     * each argument by its annotation.
     */
    @POST
    suspend fun send(@Url url : String, @HeaderMap headers : Map<String, Any>, @Body params : Map<String, Any>) : Response<Any>

    @POST
    suspend fun request(@Url url : String, @Body params : Map<String, Any>, @HeaderMap headers : Map<String, Any>) : Response<Any>

}
