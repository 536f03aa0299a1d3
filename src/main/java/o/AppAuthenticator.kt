/*
 * Hooks into OkHttp's challenge handling. On each 401, authenticate decides whether the session
 * renewal may run, and if it may, retries the request once.
 */
package o

import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * The app's HTTP authenticator: a 401 from the open event's node renews the event's session (o.SessionRenewer) and
 * sends the request once more; when the renewal ends in its third 401, the event is closed and the 401 stands.
 */
class AppAuthenticator : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val repository = ServiceLocator.eventRepository()
        // With no open event there is no session to renew, so returning null hands the 401 to the
        // caller unchanged.
        val event = repository.activeEvent ?: return null
        // An empty nodeUrl is refused first, because every URL starts with the empty string.
        if (event.nodeUrl.isEmpty() || !response.request.url.toString().startsWith(event.nodeUrl)) return null
        // A prior response means this request has already been retried or redirected, so stopping
        // here keeps a failing renewal from looping.
        if (response.priorResponse != null) return null
        val renewer = SessionRenewer(repository, ServiceLocator.apiClient, ServiceLocator.localBroadcaster())
        // runBlocking holds OkHttp's calling thread until the renewal finishes; on success the
        // original request is sent again as it was.
        return if (runBlocking { renewer.renewCurrentSession() }) response.request else null
    }
}
