/*
 * Declares a suspending mutate call that runs a block in ScrollScope under a MutatePriority, plus
 * nested contracts for taking a fingerprint CryptoObject and showing through a FragmentManager.
 */
package o

import android.hardware.fingerprint.FingerprintManager
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.fragment.app.FragmentManager

interface serializeActionEvent {

    suspend fun mutate(
        mutatePriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit,
    )

    interface RemoteActionCompatParcelizer {
        fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)
        fun show(fragmentManager: FragmentManager)
    }

    interface read {
    }
}
