/*
 * Exposes one shared size modifier, created when this file's class initialises, that every
 * focusModifier call returns.
 */
@file:JvmName("SharedFocusHolder")

package o

private val modifier: SizeModifier<FocusedView> = WaitForFirstLayout<FocusedView>(SharedElementNamesHolder.INSTANCE)

fun focusModifier(): SizeModifier<FocusedView> {
    return modifier
}
