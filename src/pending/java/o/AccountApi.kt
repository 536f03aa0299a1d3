package o

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Response
import okhttp3.ResponseBody

open class AccountApi(
    protected val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    companion object {
        val API_CHECK_EXISTS = baseUrl() + "/account/exists"
        val API_SIGNIN = baseUrl() + "/account/signin"
        val API_SIGNUP = baseUrl() + "/account/signup"
        val API_TOKEN_VALIDATE = baseUrl() + "/tokens/invitations/validate"
        val API_TOKEN_REVOKE = baseUrl() + "/tokens/invitations/revoke"
        val API_PASSWORD_RESET = baseUrl() + "/account/password/reset"
        val API_PASSWORD_CHANGE = baseUrl() + "/account/password/change"
        val API_PASSWORD_CHECK = baseUrl() + "/account/password/check"
    }

    // Non-200 responses go to handleError; the response body is always closed.
    fun <T> handleResponse(response: Response, parse: (ResponseBody) -> T, handleError: (Response) -> T = this::handleResponseFail): T {
        return try {
            if (response.code == 200) {
                // A 200 response without a body is treated as an error rather than passed to
                // parse.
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

    /**
     * The default error handler never returns; it throws with the response's status message.
     */
    private fun <T> handleResponseFail(response: Response): T {
        throw Throwable(response.message)
    }
}
