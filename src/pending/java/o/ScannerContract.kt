package o

import com.prirero.android.lock.data.LockProperties

/**
 * Callback-based contract for reading and binding lock state and observing lock properties.
 */
interface ScannerContract {
    fun currentState(): LockState
    fun bind(model: LockState, callback: Callback<LockState>)
    fun observe(callback: Callback<LockProperties>)

    interface Callback<T> {
        fun onSuccess(data: T)
        fun onFailure()
    }
}
