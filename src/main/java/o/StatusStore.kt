package o

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import com.prirero.android.domain.db.dto.DBAccount

interface StatusStore {
    fun setEnabled(enabled: Boolean)

    /**
     * The meaning of first, second and flags is not stated here.
     */
    fun update(first: Long, second: Long, offset: Offset, flags: Int)

    fun current(): Modifier

    /**
     * Implementations must call exactly one method of the callback once revocation ends.
     */
    interface RevokeHandler {
        fun onRevoke(
            account: DBAccount,
            callback: RevokeCallback,
        )
    }

    interface RevokeCallback {
        /**
         * Called when the revocation succeeded
         */
        fun onRevokeSuccess()

        /**
         * Called when the revocation failed
         * @param errorCode the code of the error received, if any
         */
        fun onRevokeError(errorCode: Int?)
    }

    fun get(value: Long): Any?

    fun fetch(id: Long): Any?

    fun lookup(first: Long, offset: Offset): Long

    fun isActive(): Boolean

    fun hasChanges(): Boolean
}
