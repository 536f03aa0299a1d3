/*
 * Wraps ActivationApi.parseTplInvitationResponse as a function object that fetch can take as its
 * parser argument.
 */
package core

import com.prirero.android.activation.data.TplInvitationResponse
import okhttp3.ResponseBody

class TplInvitationResponseParser(private val receiver: Any?) :
    (ResponseBody) -> TplInvitationResponse {
    override fun invoke(body: ResponseBody): TplInvitationResponse =
        ActivationApi.parseTplInvitationResponse(body)
}
