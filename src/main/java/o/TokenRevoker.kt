package o

import com.prirero.android.domain.db.dto.DBAccount

/** Revokes an account's invitation token (POST /tokens/invitations/revoke) and tells a listener how it ended: o.LogEvent.Client does it. */
interface TokenRevoker {

    interface Listener {
        fun onRevokeSuccess()

        fun onRevokeError(errorCode: Int?)
    }

    interface Revoker {
        fun revoke(account: DBAccount, listener: Listener?)
    }
}
