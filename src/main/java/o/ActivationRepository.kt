/*
 * activate hands its parameters, this repository and both callbacks to EventSyncCoroutine. Through
 * that reference the coroutine can reach autologin, openEvent, loadEvent, cookieManager and
 * localStore. loadEvent posts the code, pax fields, reset flag, brand and scheme as JSON on
 * Dispatchers.IO. It then parses the answer as a PrireRoEvent and runs EventUploader on it.
 * Finally it calls onSuccess, or onError with the HTTP status when the request, the parsing or the
 * upload fails.
 */
package o

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import common.getBaseUrl
import core.EventRepository
import java.net.CookieManager
import com.prirero.android.domain.data.model.node.NodeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Activation of events by code against the account service: whether a code is already activated, the public
 * app's code, and the activation itself, which stores the event and makes it the active one.
 */
class ActivationRepository {

    /**
     * loadEvent switches to this dispatcher for its blocking call; publicAppCodeRequest runs on
     * its caller's thread instead.
     */
    val dispatcher = Dispatchers.IO

    /** The public app's activation code, answered by its public-app URL. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class PublicAppCode(@JsonProperty("code") val code: String = "")

    /** True when an event with this activation code is stored already. */
    suspend fun isActivated(code: String): Boolean = ServiceLocator.eventRepository().hasActivationCode(code)

    suspend fun isEventAlreadyActivated(code: String): Boolean = isActivated(code)

    /**
     * Example: a 404 answer gives an Error with the response message and 404. A successful answer
     * is parsed with the shared mapper into a Success. Any thrown exception, such as one from a
     * missing body, gives an Error built from the exception alone.
     */
    fun publicAppCodeRequest(url: String): NetworkResult<PublicAppCode> = try {
        /**
         * use closes the response on every path, including when parsing throws.
         */
        AccountServiceEndpoint.execute(Request.Builder().url(url).get().build()).use { response ->
            if (response.isSuccessful) {
                NetworkResult.Success(core.ApiClient.mapper().readValue(response.body!!.bytes(), PublicAppCode::class.java))
            } else {
                NetworkResult.Error(Exception(response.message), response.code)
            }
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }

    /**
     * Activates [code] (with the optional pax field) through the first commit's o.EventSyncCoroutine: it drops the
     * stored cookies, opens the stored current event when [code] is its activation code, else loads it ([loadEvent]).
     */
    suspend fun activate(
        code: String,
        paxFieldLabel: String?,
        paxFieldValue: String?,
        isReset: Boolean,
        onError: suspend (Throwable, Int?) -> Unit,
        onSuccess: suspend (PrireRoEvent) -> Unit,
    ) = EventSyncCoroutine(false, this, code, onError, isReset, onSuccess, paxFieldLabel, paxFieldValue).sync()

    /** The cookies of the app's HTTP client (o.Injection's). */
    fun cookieManager(): CookieManager = Injection.getCookieManager()

    /** The local store of events. */
    fun localStore(): EventRepository = ServiceLocator.eventRepository()

    /** The auto-login flavour's step (its branch in o.EventSyncCoroutine runs in no flavour built here): go on to open or load [code]. */
    suspend fun autologin(code: String, onError: suspend (Throwable, Int?) -> Unit): Boolean = true

    /** Opens a stored event: it becomes the active one before [onEvent]. */
    suspend fun openEvent(event: PrireRoEvent, forceNotify: Boolean, onEvent: suspend (PrireRoEvent) -> Unit, onError: suspend (Throwable, Int?) -> Unit) {
        // The active event is stored before onEvent runs, so the callback sees this event as the
        // active one.
        localStore().setActiveEvent(event)
        onEvent(event)
    }

    /**
     * Loads the event of [code] (with the optional pax field): POST {base}/activation/activate, answered with the event.
     * The event is stored and made active before [onSuccess]; a failure calls [onError] with the HTTP status.
     */
    suspend fun loadEvent(
        code: String,
        paxFieldLabel: String?,
        paxFieldValue: String?,
        isReset: Boolean,
        onSuccess: suspend (PrireRoEvent) -> Unit,
        onError: suspend (Throwable, Int?) -> Unit,
    ) {
        // The nullable pax values go into the map as they are, next to the app's brand and scheme.
        val body = mapOf(
            "code" to code, "pax_field_label" to paxFieldLabel, "pax_field_value" to paxFieldValue,
            "reset" to isReset, "branding" to appBrand(), "scheme" to appScheme(),
        )
        val result: Result<PrireRoEvent> = withContext(dispatcher) {
            runCatching {
                // A non-2xx answer throws an ActivationException carrying its status, which
                // onFailure passes to onError. Every other failure reaches onError with a null
                // status.
                AccountServiceEndpoint.execute(AccountServiceEndpoint(getBaseUrl() + "/activation/activate").toRequest(body)).use { response ->
                    if (!response.isSuccessful) throw ActivationException(response.message, response.code)
                    core.ApiClient.mapper().readValue(response.body!!.bytes(), PrireRoEvent::class.java)
                }
            }
        }
        result.onSuccess { event ->
            // The event's session, user and bootstrap from its node (o.EventUploader), which stores it and makes it active
            val loader = EventInitializer()
            // Filled by EventUploader's error callback; it stays null when no error is reported.
            var failure: Pair<Throwable?, Int?>? = null
            // coroutineScope returns only once everything upload starts inside it has finished, so
            // failure is settled by the time it is read below.
            coroutineScope { EventUploader(event, NodeInfo(), loader, { e, code -> failure = e to code }, false) {}.upload(this) }
            // Runs whether or not an error was reported through the callback.
            loader.clearStored()
            // Example: a reported (null, 503) becomes onError(ActivationException("event load
            // stopped", 0), 503). The return leaves loadEvent, so onSuccess is skipped.
            failure?.let { (e, code) -> return onError(e ?: ActivationException("event load stopped", 0), code) }
            onSuccess(event)
        }.onFailure { error ->
            onError(error, (error as? ActivationException)?.httpStatus)
        }
    }

    /** A refused activation, with the HTTP status of the answer. */
    class ActivationException(message: String, val httpStatus: Int) : Exception(message)
}
