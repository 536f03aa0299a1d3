/*
 * Current settings are read directly; binding and observing answer through one generic callback
 * that reports either data or a bare failure with no cause.
 */
package o

import app.LockSettings
import com.prirero.android.lock.data.LockProperties

/**
 * Callback-based contract for reading and binding lock state and observing lock properties.
 */
interface LockPropertiesSource {
    fun currentState(): LockSettings
    fun bind(model: LockSettings, callback: Callback<LockSettings>)
    fun observe(callback: Callback<LockProperties>)

    interface Callback<T> {
        fun onSuccess(data: T)
        fun onFailure()
    }
}
