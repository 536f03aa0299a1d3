package o

import common.ImageUrlResolver
import common.ServiceLocator

/**
 * An image path as the composables load it: relative paths resolve against the active event's
 * node (common.ImageUrlResolver, which the feed's view creators use). Written here from its
 * callers (ScriptItem, ListHeaderComposables, ui.AppScriptItemView); it exists nowhere else.
 */
fun resolveImageUrl(url: String?, absolute: Boolean = false): String =
    ImageUrlResolver.resolve(url, ServiceLocator.eventRepository(), absolute)
