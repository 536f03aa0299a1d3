package common

import com.prirero.android.domain.data.model.PrireRoEvent

/** Where an event's pictures are found. */
object EventImages {

    /** The event's icon: the image URL stored with the event. */
    @JvmStatic
    fun iconUrl(event: PrireRoEvent): String = event.imgUrl
}
