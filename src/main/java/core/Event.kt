/*
 * Declares Event as a sealed base type that has no members of its own.
 */
package core

sealed class Event
