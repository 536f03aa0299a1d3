package o

import androidx.lifecycle.LifecycleOwner
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult

/** Revokes an account's invitation token (POST /tokens/invitations/revoke) and tells a listener how it ended. */
interface TokenRevoker {

    interface Listener {
        fun onRevokeSuccess()

        fun onRevokeError(errorCode: Int?)
    }

    interface Revoker {
        fun revoke(account: DBAccount, listener: Listener?)
    }

    /** Revokes through the account model, observing the answer for as long as [lifecycleOwner] lives. */
    class Client(private val lifecycleOwner: LifecycleOwner) : Revoker {
        override fun revoke(account: DBAccount, listener: Listener?) {
            ModelRegistry.accountModel.revokeTokenInvitation(account.token ?: "").observe(lifecycleOwner) { result ->
                if (result is NetworkResult.Success) {
                    listener?.onRevokeSuccess()
                } else if (result is NetworkResult.Error) {
                    AppLog.error(result.exception)
                    listener?.onRevokeError(result.httpCode)
                } else if (result is NetworkResult.Loading) {
                    AppLog.debug("revoking invitation token...")
                }
            }
        }
    }
}
