/*
 * Delivers each value as a one-shot event: setValue and sendNull raise pending, and the observe
 * wrapper passes a value on only if it clears that flag first.
 */
package common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import o.LiveDataBase

class SingleEventLiveData<T> : LiveDataBase<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, the first wrapper to clear the flag takes each value, and the
        // others get nothing.
        if (hasActiveObservers()) {
            val message = "Multiple observers registered but only one will be notified of changes."
            AppLog.log(message)
        }

        // Deliver only a value that is still pending
        super.observe(owner, Observer<T> { t: T ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    fun sendNull() {
        pending.set(true)
        super.setValue(null)
    }
}
