/*
 * Gives callers account calls that take only account fields, while the model picks which
 * AccountApi endpoint each one targets. Every method is a single expression that returns the data
 * source's LiveData of NetworkResult as it comes. The model keeps no state other than the source.
 * The type parameter T keeps the concrete source type, so any AccountDataSource implementation can
 * be injected.
 */
package com.prirero.android.activation.account

import com.prirero.android.activation.data.EmailPinRequestData
import o.AccountApi
import o.AccountServiceEndpoint

/**
 * Each call builds a fresh AccountServiceEndpoint from its AccountApi endpoint and hands the request to the data
 * source, so the source never picks its own URL.
 */
class AccountDataModel<T : AccountDataSource>(private val dataSource: T) {

    fun checkExists(
        email: String,
        brandingId: String,
        appSchemeId: String
    ) = dataSource.checkExists(
        AccountServiceEndpoint(AccountApi.checkExistsEndpoint()),
        email,
        brandingId,
        appSchemeId
    )

    /**
     * The pin goes into the source's password parameter, and the result is an invitation-token
     * response, not a sign-up response.
     */
    fun signIn(
        email: String,
        pin: String,
        brandingId: String,
        appSchemeId: String
    ) = dataSource.singIn(AccountServiceEndpoint(AccountApi.signInEndpoint()), email, pin, brandingId, appSchemeId)

    fun signUp(
        email: String,
        pin: String,
        brandingId: String,
        appSchemeId: String
    ) = dataSource.singUp(AccountServiceEndpoint(AccountApi.signUpEndpoint()), email, pin, brandingId, appSchemeId)

    fun revokeTokenInvitation(token: String) =
        dataSource.revokeTokenInvitation(AccountServiceEndpoint(AccountApi.revokeTokenEndpoint()), token)

    /**
     * Branding is an Int here, unlike the String branding ids in the other calls, to match this
     * source method.
     */
    fun validateTokenInvitation(
        emailPinRequestData: EmailPinRequestData,
        brandingID: Int
    ) = dataSource.validateTokenInvitation(
        AccountServiceEndpoint(AccountApi.validateTokenEndpoint()),
        emailPinRequestData,
        brandingID
    )
}
