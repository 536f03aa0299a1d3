/*
 * Each call builds a liveData block that runs ActivationApi's fetch, a FlowCollector extension
 * brought into scope with with(api). The call passes fetch a parser for the expected answer. fetch
 * emits NetworkResult values of Any? into a collector, which casts each one to the typed result
 * and emits it into the LiveData. The block starts when the LiveData gains an active observer.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult
import core.ActivationApi
import kotlinx.coroutines.flow.FlowCollector

/** The activation calls over the network: each posts the page's form to its endpoint and emits Loading, then the answer (LiveData emits from any dispatcher). */
class ActivationNetworkSource(private val api: ActivationApi = ActivationApi()) : ActivationDataSource {

    @Suppress("UNCHECKED_CAST")
    override fun activateViaPublicLogin(publicAppCode: String, branding: String, params: Map<String, String>): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> =
        liveData {
            // The cast goes unchecked because of erasure, so the typed result rests on the parser
            // producing that type.
            val collector = FlowCollector<NetworkResult<Any?>> { emit(it as NetworkResult<DsPublicLoginExtraResponse>) }
            with(api) { collector.fetch(publicAppCode, branding, params, core.DsPublicLoginExtraResponseParser(ActivationApi)) }
        }

    @Suppress("UNCHECKED_CAST")
    override fun activateViaThirdPartyLogin(endpoint: String, branding: String, params: Map<String, String>): LiveData<out NetworkResult<TplInvitationResponse>> =
        liveData {
            val collector = FlowCollector<NetworkResult<Any?>> { emit(it as NetworkResult<TplInvitationResponse>) }
            with(api) { collector.fetch(endpoint, branding, params, core.TplInvitationResponseParser(ActivationApi)) }
        }
}
