package common

import com.prirero.android.utils.analytics.events.PictureInPictureEvent

/** The property payload of a picture-in-picture event (PictureInPictureEvent): duration, state and extra analytics params. */
open class PictureInPictureProperty(
    val duration: Long,
    val state: PictureInPictureEvent.State,
    val extras: Map<String, Any?>?,
) : BaseProperty() {
    init {
        put("duration", duration)
        put("state", state.value)
        extras?.forEach { (key, value) -> put(key, value) }
    }
}
