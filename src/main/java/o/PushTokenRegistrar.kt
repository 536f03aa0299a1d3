/*
 * Registers this device's FCM push token with the current event's node API and removes it again,
 * keeping a persistent record of which events hold a token and which requests still need retrying.
 * registerIfNeeded skips events that are already registered or queued. register posts the token
 * and device details; on success it stores the returned token id under the event's key, and any
 * failure queues the event. unregister and update send a DELETE for the stored token, queueing the
 * key and URL on failure. retryPending replays both queues, and all network work runs in
 * application-scope coroutines, so callers return before it finishes.
 */
package o

import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import com.google.firebase.messaging.FirebaseMessaging
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import common.DeviceInfo
import common.NodeUrls
import core.ApiClient
import app.MainApplication
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PushTokenRegistrar {


    private val dispatcher = Dispatchers.IO
    private val store = PushTokenStore()

    @JvmStatic
    fun registerIfNeeded(){

        if (!AppComponents.apiClient.hasEvent()) return
        val event = AppComponents.apiClient.event
        val eid = PushTokenStore.keyFor(event)
        // An event that already holds a token or is already queued is skipped, so repeated calls
        // don't post duplicate registrations; queued ones are left to retryPending.
        if (store.registeredTokens.contains(eid) || store.pendingRegistrations.contains(eid))
            return

        register(event)
    }

    @JvmStatic
    fun retryPending(){
        // Queued registrations are retried in a background coroutine, while each queued
        // unregistration is handed back to update with its stored key and URL; a null from
        // pendingUnregistrationUrls skips that part.
        AppComponents.applicationScope.launch(dispatcher) {
            store.retryPendingRegistrations()
        }
        // Retries the unregistrations that failed earlier.
        store.pendingUnregistrationUrls()?.map { (key, url) -> update(key, url.toString()) }
    }

    fun register(event: PrireRoEvent) {

        AppComponents.applicationScope.launch(dispatcher) {
            try {

                // The event's base URL builder can't be resolved from the stripped class table: NodeUrls builds it.
                val baseUrl = NodeUrls.nodeApi(event.nodeUrl, event.eid)
                val url = baseUrl + "/push/register"
                val parameters = loadParams()

                // Success and Error both change the store; any other result leaves the event
                // neither registered nor queued.
                val result = ApiClient.post(AppComponents.apiClient, url, parameters)

                when (result) {

                    is NetworkResult.Success -> {
                        val pushToken = result.data
                        val eid = PushTokenStore.keyFor(event)
                        // The stored token id is what lets unregister find the token and
                        // registerIfNeeded skip the event.
                        store.registeredTokens.edit().putString(PushTokenStore.keyFor(event), pushToken.pushTokenId).apply()
                        store.pendingRegistrations.edit().remove(eid).apply()
                    }

                    is NetworkResult.Error -> {
                        ErrorLogger.logError(
                            result.exception,
                            result.httpCode.toString()
                        )
                        store.addPendingRegistration(event)
                    }
                    else -> {}
                }

            } catch (ex: Exception) {
                // Exceptions, including a failed token fetch in loadParams, also queue the event
                // for retryPending.
                logError(ex)
                store.addPendingRegistration(event)
            }
        }
    }

    suspend fun loadParams(): Map<String, String> {
        // Suspends until the token task finishes; a failed task resumes with the first commit's
        // IllegalArgumentException (o.TokenFailureListener), which register catches and queues for retry.
        val registrationId = suspendCoroutine<String> { continuation ->

            // The FCM registration token (FirebaseMessaging.getToken, whose internals stood inlined here)
            FirebaseMessaging.getInstance().token
                    .addOnSuccessListener(TokenSuccessListener<String>(continuation))
                    .addOnFailureListener(TokenFailureListener(continuation))
        }

        // The token from the FCM task is sent with fixed platform, version and type values and the
        // device's name and id.
        return mapOf(
            "platform" to "android",
            "app_version" to "2.14.1+1",
            "token" to registrationId,
            "device_name" to DeviceInfo.getDeviceLongName(),
            "device_id" to MainApplication.getInstance().udid,
            "device_type" to "POD",
            "udid" to "N/A"
        )
    }

    fun unregister(event: PrireRoEvent){
        val unregisterKey = PushTokenStore.keyFor(event)
        // A queued registration is dropped first, so retryPending can't re-register this event
        // even when no token was stored.
        store.pendingRegistrations.edit().remove(unregisterKey).apply()

        val registerKey = PushTokenStore.keyFor(event)
        // With no stored token there is nothing to delete on the server; with token abc the DELETE
        // goes to the base URL plus /push/abc.
        val pushToken = store.registeredTokens.getString(registerKey, null) ?: return
        // The event's base URL builder can't be resolved from the stripped class table: NodeUrls builds it.
        val baseUrl = NodeUrls.nodeApi(event.nodeUrl, event.eid)
        update(unregisterKey, "$baseUrl/push/$pushToken")
    }

    private fun update(requestKey: String, url: String) {

        AppComponents.applicationScope.launch(dispatcher) {
            try {
                val result = ApiClient.delete(
                    AppComponents.apiClient,
                    url
                )

                when (result) {
                    is NetworkResult.Success -> {
                        result.data
                        // Clearing the stored token as well lets registerIfNeeded register this
                        // event again later.
                        store.pendingUnregistrations.edit().remove(requestKey).apply()
                        store.registeredTokens.edit().remove(requestKey).apply()

                    }

                    is NetworkResult.Error -> {
                        ErrorLogger.logError(
                            result.exception,
                            result.httpCode.toString()
                        )
                        // The full URL is queued with the key, so a retry needs neither the event
                        // nor the token.
                        store.addPendingUnregistration(requestKey, url)
                    }
                    else -> {}
                }

            } catch (ex: Exception) {
                logError(ex)
                store.addPendingUnregistration(requestKey, url)
            }
        }
    }

    fun logError(e: Throwable) {
        ErrorLogger.logException(e)
    }
}
