/*
 * Holds a divider's margin and thickness; subclasses may override margin() to report a margin of
 * their own.
 */
package o

/**
 * Base of the divider element's config: its margin, which the divider config gives through
 * [margin] (it passes null and 0 up and keeps its own). Written here from DividerConfig's call;
 * it exists nowhere else.
 */
abstract class DividerBase(private val margin: MarginConfig?, private val thickness: Int) {
    open fun margin(): MarginConfig? = margin
}
