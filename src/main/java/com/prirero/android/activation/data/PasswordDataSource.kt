package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import o.ViewUrl

interface PasswordDataSource {
  fun resetPassword(url: ViewUrl, email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>
  fun checkPasswordStrength(url: ViewUrl, password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>
  fun changePassword(url: ViewUrl, token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>
}
