/*
 * An abstract content item that keeps a config value beside the id and action handed to
 * ContentItem; id() returns the inherited id, and subclasses may override it.
 */
package o

import com.prirero.android.models.AppScriptInfo

/**
 * Base of a card element read through accessor functions (the divider element, which passes its
 * id, no action and its config); a card's item like the other elements (o/CardElementStrategyFactory). Written here from DividerElement's call; it exists nowhere else.
 */
abstract class CardElementBase(id: String, action: AppScriptInfo?, private val config: Any?) : ContentItem(id, action) {
    open fun id(): String = id
}
