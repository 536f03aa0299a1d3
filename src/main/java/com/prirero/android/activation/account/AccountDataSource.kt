/*
 * Declares the network calls for account existence, sign-in, sign-up and invitation-token revoke
 * and validation. Each takes the endpoint to call as its first argument and returns LiveData that
 * emits a NetworkResult wrapping a typed response, so callers observe outcomes asynchronously.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import o.AccountServiceEndpoint

interface AccountDataSource {
    fun checkExists(
        url: AccountServiceEndpoint,
        email: String,
        brandingId: String,
        appSchema: String,
    ): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>>

    fun revokeTokenInvitation(
        url: AccountServiceEndpoint,
        token: String,
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>>

    /**
     * singIn and validateTokenInvitation both yield DsInvitationTokenResponse, so either path is
     * handled with the same token and error shape.
     */
    fun singIn(
        url: AccountServiceEndpoint,
        email: String,
        password: String,
        branding: String,
        appSchema: String,
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>>

    fun singUp(
        url: AccountServiceEndpoint,
        email: String,
        password: String,
        branding: String,
        appSchema: String,
    ): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>>

    fun validateTokenInvitation(
        url: AccountServiceEndpoint,
        emailPinRequestData: EmailPinRequestData,
        brandingID: Int,
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>>
}
