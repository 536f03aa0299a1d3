/*
 * Adds the signed-in account's name, read from account_name, to the inherited invitation fields.
 * It stays empty when that key is absent, and unknown keys are ignored.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.InvitationResponse

/** A third-party login's answer: the account it signed in and that account's invitations. */
@JsonIgnoreProperties(ignoreUnknown = true)
class TplInvitationResponse : InvitationResponse() {
    @JsonProperty("account_name") var accountName: String = ""
}
