/*
 * Declares a singleton BaseState with no members of its own.
 */
package app

internal object ResourceCount : BaseState()
