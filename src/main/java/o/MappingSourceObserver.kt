/*
 * Maps each source change and sets it as the mediator's value; since setValue must run on the main
 * thread, sources must deliver there.
 */
package o

import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Passes each value of a source on to [target], mapped by [mapper] (the observer a mapped LiveData puts on its source). */
class MappingSourceObserver<X, Y>(private val target: MediatorLiveData<Y>, private val mapper: Function<X, Y>) : Observer<X> {
    override fun onChanged(value: X) {
        target.value = mapper.apply(value)
    }
}
