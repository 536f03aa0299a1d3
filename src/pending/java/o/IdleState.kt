/*
 * Declares a stateless singleton UiState subtype with no members of its own.
 */
package o

@Suppress("unused")
public object IdleState : UiState()
