/*
 * Runs three account password requests (reset, change and strength check) and reports each one
 * through a LiveData of NetworkResult. Each public method creates a LiveDataBase and launches a
 * coroutine on AppScope.scope. That coroutine posts Loading, then on ioDispatcher builds a request
 * from a string map, runs it with RemoteUrlLoader.execute, and passes the response to
 * handleResponse with a matching parse function. Each parse function reads the body bytes into a
 * typed response object. The LiveData is returned at once, before the coroutine posts anything.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import o.AccountApi
import common.ServiceLocator as AppScope
import o.LiveDataBase
import o.RemoteUrlLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

/**
 * The dispatchers are only passed to AccountApi, so the ioDispatcher used in the methods below
 * comes from that superclass.
 */
class PasswordNetworkDataSource(
  uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
  ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AccountApi(uiDispatcher, ioDispatcher),
    PasswordDataSource
{
  override fun resetPassword(remoteUrlLoader: RemoteUrlLoader, email: String, appSchemeId: String, appBranding: String)
      : LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
    // This is returned before the launched coroutine runs, so observers see no value at first,
    // then Loading, then exactly one Success or Error.
    val result = LiveDataBase<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>()

    AppScope.scope.launch {
      // Loading is posted on AppScope.scope's context, before the switch to ioDispatcher, so the
      // network call never runs on that context.
      result.update(NetworkResult.Loading)

      result.update(withContext(ioDispatcher) {
        // kept outside the try so the status code is still available on failure
        var codes: Response? = null
        // Any throwable from building, executing or handling the request becomes an Error. If
        // execute throws, codes is still null and the code is null. If the failure comes later,
        // for example a 400 response followed by an exception in handleResponse, the result is
        // Error(ex, 400).
        val response = try {
          val request = buildResetPassword(remoteUrlLoader, email, appSchemeId, appBranding)
          codes = RemoteUrlLoader.execute(request)

          NetworkResult.Success(
              handleResponse(codes, ::parseDsAccountLoginPasswordRecoveryResponse)
          )
        }
        catch (ex: Throwable) {
          NetworkResult.Error(ex, codes?.code)
        }

        response
      })
    }

    return result
  }


  override fun changePassword(remoteUrlLoader: RemoteUrlLoader, token: String, newPassword: String)
      : LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
    // Same sequence as resetPassword, with the token and new password as the request data.
    val result = LiveDataBase<NetworkResult<DsAccountLoginRecoveryResponse>>()

    AppScope.scope.launch {
      result.update(NetworkResult.Loading)

      result.update(withContext(ioDispatcher) {
        var codes: Response? = null
        val response = try {
          val request = buildChangePassword(remoteUrlLoader, token, newPassword)
          codes = RemoteUrlLoader.execute(request)

          NetworkResult.Success(
              handleResponse(codes, ::parseDsAccountLoginRecoveryResponse)
          )
        }
        catch (ex: Throwable) {
          NetworkResult.Error(ex, codes?.code)
        }

        response
      })
    }

    return result
  }


  override fun checkPasswordStrength(remoteUrlLoader: RemoteUrlLoader, password: String)
      : LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
    // Same sequence as resetPassword, with only the password sent, and parsed as a password-check
    // response.
    val result = LiveDataBase<NetworkResult<DsAccountLoginPasswordCheckResponse>>()

    AppScope.scope.launch {
      result.update(NetworkResult.Loading)

      result.update(withContext(ioDispatcher) {
        var codes: Response? = null
        val response = try {
          val request = buildCheckPasswordStrength(remoteUrlLoader, password)
          codes = RemoteUrlLoader.execute(request)

          NetworkResult.Success(
              handleResponse(codes, ::parseDsAccountLoginPasswordCheckResponse)
          )
        }
        catch (ex: Throwable) {
          NetworkResult.Error(ex, codes?.code)
        }

        response
      })
    }

    return result
  }


  @Throws(IOException::class)
  fun buildResetPassword(url: RemoteUrlLoader, email: String, appSchemeId: String, appBranding: String): Request {
    // These keys are the field names given to url.buildRequest. A map holds each key once, so
    // every field appears a single time.
    val data = mutableMapOf<String, String>()
    data["email"] = email
    data["branding"] = appBranding
    data["scheme"] = appSchemeId

    return url.buildRequest(data)
  }

  @Throws(IOException::class)
  fun buildChangePassword(url: RemoteUrlLoader, token: String, newPassword: String): Request {
    // Only the token and the new password are sent. No email or branding is included here.
    val data = mutableMapOf<String, String>()
    data["token"] = token
    data["newPassword"] = newPassword

    return url.buildRequest(data)
  }

  @Throws(IOException::class)
  fun buildCheckPasswordStrength(url: RemoteUrlLoader, password: String): Request {
    // A single-entry map, so the request carries nothing but the password.
    val data = mutableMapOf<String, String>()
    data["password"] = password

    return url.buildRequest(data)
  }

  // region parsing
  @Throws(IOException::class)
  private fun parseDsAccountLoginRecoveryResponse(body: ResponseBody) : DsAccountLoginRecoveryResponse {
    // body.bytes() reads the whole body into memory. A read or mapping failure throws here and
    // reaches the catch in the calling method as an Error.
    return ObjectMapperFactory.mapper().readValue(
        body.bytes(),
        DsAccountLoginRecoveryResponse::class.java
    )
  }

  @Throws(IOException::class)
  private fun parseDsAccountLoginPasswordCheckResponse(body: ResponseBody) : DsAccountLoginPasswordCheckResponse {
    return ObjectMapperFactory.mapper().readValue(
        body.bytes(),
        DsAccountLoginPasswordCheckResponse::class.java
    )
  }

  @Throws(IOException::class)
  private fun parseDsAccountLoginPasswordRecoveryResponse(body: ResponseBody) : DsAccountLoginPasswordRecoveryResponse {
    return ObjectMapperFactory.mapper().readValue(
        body.bytes(),
        DsAccountLoginPasswordRecoveryResponse::class.java
    )
  }
  // endregion parsing
}
