package o

import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventRepository
import kotlinx.coroutines.launch

/** Makes another installed event the open one and tells the caller once it is. */
class EventSwitcher(private val repository: EventRepository) {

    /** Told when the switch is done. */
    interface Callback {
        fun onSwitched()
    }

    fun switchTo(event: PrireRoEvent, callback: Callback) {
        ServiceLocator.appScope.launch {
            repository.setActiveEvent(event)
            callback.onSwitched()
        }
    }
}
