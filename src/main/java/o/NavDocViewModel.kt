package o

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.prirero.android.models.navdoc.NavDoc
import java.util.concurrent.atomic.AtomicBoolean

open class NavDocViewModel<T : NavDoc>(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val consumed = AtomicBoolean(false)

    var navDoc = savedStateHandle.get<Any?>("nav_doc") as T?
    var isHome = savedStateHandle.get<Any?>("is_home") as Boolean? ?: false

    fun requireNavDoc(): T = navDoc!!

    // The analytics NavEvent (utils/analytics/events) is started by the fragment: it takes a NavFragment or NavFrg, not this model.
}
