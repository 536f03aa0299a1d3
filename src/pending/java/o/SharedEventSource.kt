/*
 * Publishes events through a shared flow: both the suspending method and write emit, and read
 * exposes the flow to collectors. The companion stores an owner under the view tag that
 * SavedStateOwnerLookup reads.
 */
package o

import android.view.View
import androidx.fragment.app.strictmode.FragmentStrictMode
import com.bayer.ph.bayerspotme.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedEventSource : FragmentStrictMode.RemoteActionCompatParcelizer {
    /**
     * With no replay, late collectors miss past events, and when 16 events are buffered the oldest
     * is dropped instead of suspending.
     */
    private val _propertyChanges = MutableSharedFlow<FlowEvent>(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun RemoteActionCompatParcelizer(mutation: FlowEvent) {
        _propertyChanges.emit(mutation)
    }

    /**
     * Because overflow drops the oldest event, this returns true instead of failing.
     */
    override fun write(owner: FlowEvent) = _propertyChanges.tryEmit(owner)
    override fun read(): Flow<FlowEvent> = _propertyChanges
    companion object {
        @JvmStatic
        fun setOwnerTag(view: View, owner: SavedStateOwner?) {
            view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }
    }
}
