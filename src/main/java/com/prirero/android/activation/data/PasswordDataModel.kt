/*
 * Gives callers one method per password operation. Each method builds an AccountServiceEndpoint
 * from the matching AccountApi path and passes it, with the caller's arguments, to the injected
 * data source. It returns that source's LiveData unchanged. The model keeps no state beyond the
 * source, so threading and result delivery depend entirely on the source implementation.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import o.AccountApi
import o.AccountServiceEndpoint

class PasswordDataModel<T : PasswordDataSource>(private val dataSource: T) {

  fun changePassword(token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
    return dataSource.changePassword(AccountServiceEndpoint(AccountApi.changePasswordPath()), token, newPassword)
  }

  fun checkPasswordStrength(password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
    return dataSource.checkPasswordStrength(AccountServiceEndpoint(AccountApi.passwordStrengthPath()), password)
  }

  fun resetPassword(email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
    return dataSource.resetPassword(AccountServiceEndpoint(AccountApi.resetPasswordPath()), email, appSchemeId, appBranding)
  }
}
