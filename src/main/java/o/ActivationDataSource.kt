/*
 * Presenters observe each activation as LiveData of a NetworkResult; ActivationNetworkSource
 * implements both calls over the network.
 */
package o

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult

/** The activation calls of the public-login and third-party-login pages. */
interface ActivationDataSource {
    /**
     * The out projection lets an implementation return a LiveData typed to a subtype of the
     * result.
     */
    fun activateViaPublicLogin(publicAppCode: String, branding: String, params: Map<String, String>): LiveData<out NetworkResult<DsPublicLoginExtraResponse>>
    fun activateViaThirdPartyLogin(endpoint: String, branding: String, params: Map<String, String>): LiveData<out NetworkResult<TplInvitationResponse>>
}
