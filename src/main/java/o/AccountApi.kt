/*
 * Builds the account and invitation-token endpoint URLs and turns OkHttp responses into parsed
 * results. Callers read a URL from the companion, then pass each response with a parser to
 * handleResponse, which picks the success or error path and releases the body.
 */
package o

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Response
import okhttp3.ResponseBody
import common.getBaseUrl as baseUrl

/**
 * Both dispatchers default to the main and IO dispatchers; callers may pass others to change where
 * work runs.
 */
open class AccountApi(
    protected val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    companion object {
        /**
         * Each URL is a getter, so it is rebuilt from baseUrl() on every read and follows any
         * change to the base.
         */
        val API_CHECK_EXISTS get() = baseUrl() + "/account/exists"
        val API_SIGNIN get() = baseUrl() + "/account/signin"
        val API_SIGNUP get() = baseUrl() + "/account/signup"
        val API_TOKEN_VALIDATE get() = baseUrl() + "/tokens/invitations/validate"
        val API_TOKEN_REVOKE get() = baseUrl() + "/tokens/invitations/revoke"
        val API_PASSWORD_RESET get() = baseUrl() + "/account/password/reset"
        val API_PASSWORD_CHANGE get() = baseUrl() + "/account/password/change"
        val API_PASSWORD_CHECK get() = baseUrl() + "/account/password/check"

        // The endpoints under the names the data models use.
        fun checkExistsEndpoint() = API_CHECK_EXISTS
        fun signInEndpoint() = API_SIGNIN
        fun signUpEndpoint() = API_SIGNUP
        fun validateTokenEndpoint() = API_TOKEN_VALIDATE
        fun revokeTokenEndpoint() = API_TOKEN_REVOKE
        fun resetPasswordPath() = API_PASSWORD_RESET
        fun changePasswordPath() = API_PASSWORD_CHANGE
        fun passwordStrengthPath() = API_PASSWORD_CHECK
    }

    // Non-200 responses go to handleError; the response body is always closed.
    fun <T> handleResponse(response: Response, parse: (ResponseBody) -> T, handleError: (Response) -> T = this::handleResponseFail): T {
        // Only code 200 counts as success, so 201 or 204 goes to handleError. A 200 with no body
        // throws, and the finally block still runs. parse runs before the close, so it must read
        // the body fully rather than keep it for later reading.
        return try {
            if (response.code == 200) {
                val innerResponse = response.body ?: throw Throwable("Response is empty!")
                parse(innerResponse)
            } else
                handleError(response)
        } finally {
            closeResponse(response)
        }
    }

    private fun closeResponse(response: Response) {
        response.body?.close()
    }

    private fun <T> handleResponseFail(response: Response): T {
        throw Throwable(response.message)
    }
}
