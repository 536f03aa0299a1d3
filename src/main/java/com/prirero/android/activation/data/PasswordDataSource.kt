/*
 * Contract for sending the three password requests to a given endpoint. Each call returns a
 * LiveData that publishes a NetworkResult wrapping that request's response type.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import o.AccountServiceEndpoint

interface PasswordDataSource {
  fun resetPassword(url: AccountServiceEndpoint, email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>
  fun checkPasswordStrength(url: AccountServiceEndpoint, password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>
  fun changePassword(url: AccountServiceEndpoint, token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>
}
