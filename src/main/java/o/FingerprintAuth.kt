/*
 * Declares the contract for a fingerprint step: a completion callback, a prompt tied to a
 * fragment, and progress reporting.
 */
package o

import android.hardware.fingerprint.FingerprintManager

import androidx.fragment.app.Fragment

interface FingerprintAuth {

    interface Callback {
        fun onDone()
    }

    interface Prompt {

        val parentView: Fragment

        fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)

        fun hide()
    }

    fun setProgress(progress: Float)
}
