package o

import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.NavEvent
import java.util.concurrent.atomic.AtomicBoolean

open class NavDocViewModel<T : NavDoc>(
    savedStateHandle: FontArgsBundle
) : ViewModelBase() {

    val consumed = AtomicBoolean(false)

    var navDoc = savedStateHandle.arguments["nav_doc"] as T?
    var isHome = savedStateHandle.arguments["is_home"] as Boolean? ?: false

    fun requireNavDoc(): T = navDoc!!

    init {
        NavEvent(this)
    }
}
