package o

import com.prirero.android.models.AppScriptInfo

/**
 * Base of a card element read through accessor functions (the divider element, which passes its
 * id, no action and its config). Written here from DividerElement's call; it exists nowhere else.
 */
abstract class BackgroundEventTracking(private val id: String, private val action: AppScriptInfo?, private val config: Any?) {
    open fun id(): String = id
}
