/*
 * Sends account requests over HTTP and reports each outcome through LiveData. Every public
 * operation builds an OkHttp request from a RemoteUrlLoader and runs it inside a coroutine on the
 * application scope, switching to the IO dispatcher for the network work. It returns a LiveData
 * holder at once; that holder first receives NetworkResult.Loading and later a Success or an
 * Error. The request builders turn the arguments into a parameter map that
 * RemoteUrlLoader.toRequest converts into a request, except for the existence check, which builds
 * its own GET URL. The private parse functions decode response bodies, and they are passed by
 * reference into handleResponse.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.AccountApi
import common.ServiceLocator as AppScopes
import o.LiveDataBase
import o.RemoteUrlLoader
import o.UrlQueryBuilder
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Both dispatchers are passed to AccountApi, and the operations below read ioDispatcher from it.
 * Callers can replace the Main and IO defaults through the constructor.
 */
internal class AccountNetworkDataSource(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    AccountApi(uiDispatcher, ioDispatcher), AccountDataSource {
    /**
     * This is the only operation that passes a failure parser to handleResponse, so a service
     * error body can become an Error that carries the service's own errorText and errorCode.
     */
    override fun validateTokenInvitation(
        remoteUrlLoader: RemoteUrlLoader,
        emailPinRequestData: EmailPinRequestData,
        pageIndex: Int
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        //create the result holder
        val result = LiveDataBase<NetworkResult<DsInvitationTokenResponse>>()

        //launch a coroutine
        AppScopes.appScope.launch {
            //set a loading event
            result.update(NetworkResult.Loading)
            // The value computed on ioDispatcher is posted as the final update only after
            // withContext returns, so Loading is always posted before it.
            result.update(withContext(ioDispatcher) {
                // This is declared outside the try so the catch can still report the HTTP status
                // when the failure happens after a response arrived, such as a parse error. It
                // stays null if building or executing the request threw.
                var httpResponse: Response? = null
                return@withContext try {
                    val request = buildValidateTokenInvitation(remoteUrlLoader, emailPinRequestData, pageIndex)
                    val response = RemoteUrlLoader.execute(request).also { httpResponse = it }
                    // The result type is not fixed, so it is sorted by its runtime type below.
                    val responseData = handleResponse(
                        response,
                        ::parseDsInvitationTokenResponse,
                        ::handleFailedTokenValidation
                    )
                    // Any value that is neither a decoded response nor a ServiceErrorInfo, null
                    // included, becomes an Error built from the HTTP status message and code.
                    when (responseData) {
                        is DsInvitationTokenResponse -> NetworkResult.Success(responseData)
                        is ServiceErrorInfo -> NetworkResult.Error(
                            Exception(responseData.errorText),
                            responseData.errorCode
                        )
                        else -> NetworkResult.Error(Exception(response.message), response.code)
                    }
                } catch (ex: Throwable) {
                    // Any Throwable, including one thrown by a parse function, ends here, so the
                    // LiveData always gets an Error instead of the coroutine failing.
                    NetworkResult.Error(ex, httpResponse?.code)
                }
            })
        }
        // This is returned before the coroutine finishes, so callers learn the outcome only by
        // observing later updates.
        return result
    }

    /**
     * No failure parser is given here, so whatever handleResponse returns is wrapped in Success.
     * Failures show up as Error only when something in the try block throws.
     */
    override fun revokeTokenInvitation(
        remoteUrlLoader: RemoteUrlLoader,
        token: String
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> {
        //create the result holder
        val result = LiveDataBase<NetworkResult<DsPublicLoginExtraResponse>>()

        //launch a coroutine
        AppScopes.appScope.launch {
            //set a loading event
            result.update(NetworkResult.Loading)
            // This is the same flow as validateTokenInvitation: network work runs on ioDispatcher,
            // and its single result becomes the final update.
            result.update(withContext(ioDispatcher) {
                var httpResponse: Response? = null
                return@withContext try {
                    val request = buildRevokeTokenInvitation(remoteUrlLoader, token)
                    val response = RemoteUrlLoader.execute(request).also { httpResponse = it }
                    NetworkResult.Success(
                        handleResponse(
                            response,
                            ::parseDsPublicLoginExtraResponse
                        )
                    )
                } catch (ex: Throwable) {
                    NetworkResult.Error(ex, httpResponse?.code)
                }
            })
        }
        return result
    }

    /**
     * This sends the credentials with branding and scheme, and decodes the reply as
     * DsAccountLoginSignUpResponse. Error handling works as in revokeTokenInvitation.
     */
    override fun singUp(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> {
        //create the result holder
        val result = LiveDataBase<NetworkResult<DsAccountLoginSignUpResponse>>()

        //launch a coroutine
        AppScopes.appScope.launch {
            //set a loading event
            result.update(NetworkResult.Loading)
            result.update(withContext(ioDispatcher) {
                var httpResponse: Response? = null
                return@withContext try {
                    val request =
                        buildSignUpRequest(remoteUrlLoader, email, password, branding, scheme)
                    val response = RemoteUrlLoader.execute(request).also { httpResponse = it }
                    NetworkResult.Success(
                        handleResponse(
                            response,
                            ::parseDsAccountLoginSignUpResponse
                        )
                    )
                } catch (ex: Throwable) {
                    NetworkResult.Error(ex, httpResponse?.code)
                }
            })
        }
        return result
    }

    /**
     * This uses the same four fields as singUp, but decodes the reply as
     * DsInvitationTokenResponse, the type that token validation also returns.
     */
    override fun singIn(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        //create the result holder
        val result = LiveDataBase<NetworkResult<DsInvitationTokenResponse>>()

        //launch a coroutine
        AppScopes.appScope.launch {
            //set a loading event
            result.update(NetworkResult.Loading)
            result.update(withContext(ioDispatcher) {
                var httpResponse: Response? = null
                return@withContext try {
                    val request =
                        buildSignInRequest(remoteUrlLoader, email, password, branding, scheme)
                    val response = RemoteUrlLoader.execute(request).also { httpResponse = it }
                    NetworkResult.Success(
                        handleResponse(
                            response,
                            ::parseDsInvitationTokenResponse
                        )
                    )
                } catch (ex: Throwable) {
                    NetworkResult.Error(ex, httpResponse?.code)
                }
            })
        }
        return result
    }

    /**
     * This is the only operation whose request is a GET with query parameters, not one built
     * through toRequest.
     */
    override fun checkExists(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        appBranding: String,
        appSchemeId: String
    ): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>> {
        //create the result holder
        val result = LiveDataBase<NetworkResult<DsPrireRoAccountExistsResponse>>()

        //launch a coroutine
        AppScopes.appScope.launch {
            //set a loading event
            result.update(NetworkResult.Loading)
            result.update(withContext(ioDispatcher) {
                var httpResponse: Response? = null
                return@withContext try {
                    // The builder takes scheme before branding, so appSchemeId is passed third and
                    // appBranding fourth. Swapping them would swap the query values.
                    val request = buildCheckExistsRequest(remoteUrlLoader, email, appSchemeId, appBranding)
                    val response = RemoteUrlLoader.execute(request).also { httpResponse = it }
                    NetworkResult.Success(
                        handleResponse(
                            response,
                            ::parseDsPrireRoAccountExistsResponse
                        )
                    )
                } catch (ex: Throwable) {
                    NetworkResult.Error(ex, httpResponse?.code)
                }
            })
        }
        return result
    }

    /**
     * This builds the map that toRequest receives. For example, pageIndex 2 and formValues
     * {name=A} give code, token, page=2 and form={name=A}.
     */
    fun buildValidateTokenInvitation(
        url: RemoteUrlLoader,
        data: EmailPinRequestData,
        pageIndex: Int
    ): Request {
        // The map's value type is Any? because it mixes strings, an Int page and the nested form
        // map added below.
        val requestMap = mutableMapOf<String, Any?>(
            "code" to data.pinDigits,
            "token" to data.temporaryPinToken,
            "page" to pageIndex
        )

        // Copying the entries key by key gives a separate map typed String to String?, so a key
        // whose value is null is kept with null.
        val tmpMap = mutableMapOf<String, String?>()
        data.formValues.keys.forEach {
            tmpMap[it] = data.formValues[it]
        }

        // The form fields are nested under one key instead of being merged with code, token and
        // page, so a form field named like one of those cannot overwrite it.
        requestMap["form"] = tmpMap

        return url.toRequest(requestMap)
    }

    /**
     * Only the token is sent. The loader's own URL decides which endpoint receives it.
     */
    fun buildRevokeTokenInvitation(url: RemoteUrlLoader, token: String): Request {
        val requestMap = mutableMapOf(
            "token" to token
        )

        return url.toRequest(requestMap)
    }

    fun buildSignUpRequest(
        url: RemoteUrlLoader,
        email: String,
        pass: String,
        branding: String,
        scheme: String
    ): Request {
        // This map matches the one in buildSignInRequest, so only the RemoteUrlLoader passed in
        // tells sign-up and sign-in apart.
        val requestMap = mutableMapOf(
            "email" to email,
            "password" to pass,
            "branding" to branding,
            "scheme" to scheme
        )
        return url.toRequest(requestMap)
    }

    fun buildSignInRequest(
        url: RemoteUrlLoader,
        email: String,
        pass: String,
        branding: String,
        scheme: String
    ): Request {
        val requestMap = mutableMapOf(
            "email" to email,
            "password" to pass,
            "branding" to branding,
            "scheme" to scheme
        )
        return url.toRequest(requestMap)
    }

    fun buildCheckExistsRequest(
        url: RemoteUrlLoader,
        email: String,
        scheme: String,
        branding: String
    ): Request {
        // These values end up in the URL query, not in a request body.
        val params = mutableMapOf(
            "email" to email,
            "branding" to branding,
            "scheme" to scheme
        )

        // Only url.baseUrl and url.headers from the loader are used here, and the GET request
        // carries no body.
        return Request.Builder().url(UrlQueryBuilder.buildUrl(url.baseUrl, params))
            .get().headers(url.headers).build()
    }

    /**
     * Parses the error body of a failed token validation, if there is one.
     */
    private fun handleFailedTokenValidation(response: Response): ServiceErrorInfo? {
        // When there is no body, this returns null, which validateTokenInvitation turns into an
        // Error built from the HTTP status.
        val body = response.body ?: return null

        return parseServiceErrorInfo(body)
    }

    /**
     * Each parse function reads the whole body into memory with bytes() and maps it onto one
     * target class. Anything the mapper throws reaches the calling operation's catch.
     */
    private fun parseDsPrireRoAccountExistsResponse(responseBody: ResponseBody): DsPrireRoAccountExistsResponse {
        return ObjectMapperFactory.objectMapper().readValue(
            responseBody.bytes(),
            DsPrireRoAccountExistsResponse::class.java
        )
    }

    private fun parseDsInvitationTokenResponse(responseBody: ResponseBody): DsInvitationTokenResponse {
        return ObjectMapperFactory.objectMapper().readValue(
            responseBody.bytes(),
            DsInvitationTokenResponse::class.java
        )
    }

    private fun parseDsAccountLoginSignUpResponse(responseBody: ResponseBody): DsAccountLoginSignUpResponse {
        return ObjectMapperFactory.objectMapper().readValue(
            responseBody.bytes(), DsAccountLoginSignUpResponse::class.java
        )
    }

    private fun parseDsPublicLoginExtraResponse(responseBody: ResponseBody): DsPublicLoginExtraResponse {
        return ObjectMapperFactory.objectMapper().readValue(
            responseBody.bytes(), DsPublicLoginExtraResponse::class.java
        )
    }

    /**
     * This decodes the error payload used by handleFailedTokenValidation, and its errorText and
     * errorCode become the Error's exception message and code.
     */
    private fun parseServiceErrorInfo(responseBody: ResponseBody): ServiceErrorInfo {
        return ObjectMapperFactory.objectMapper().readValue(
            responseBody.bytes(),
            ServiceErrorInfo::class.java
        )
    }
}
