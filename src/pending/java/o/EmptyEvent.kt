/*
 * Single shared Event instance that declares no members of its own.
 */
package o

object EmptyEvent : Event()
