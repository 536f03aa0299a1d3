/*
 * update picks the setter by the calling thread.
 */
package o

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** A LiveData the data sources fill with [update] from any thread (callers also name it SettableLiveData). */
open class LiveDataBase<T> : MutableLiveData<T>() {
    fun update(value: T) {
        // Off the main thread postValue coalesces: several posts before the main loop runs deliver
        // only the last value.
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
