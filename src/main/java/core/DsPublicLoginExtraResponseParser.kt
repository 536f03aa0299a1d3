/*
 * Wraps ActivationApi.parseDsPublicLoginExtraResponse as a function object that fetch can take as
 * its parser argument.
 */
package core

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import okhttp3.ResponseBody

class DsPublicLoginExtraResponseParser(private val receiver: Any?) :
    (ResponseBody) -> DsPublicLoginExtraResponse {
    override fun invoke(body: ResponseBody): DsPublicLoginExtraResponse =
        ActivationApi.parseDsPublicLoginExtraResponse(body)
}
