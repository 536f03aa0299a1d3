/*
 * A stateless singleton ViewEvent, so every use shares this one instance.
 */
package o

object StopViewEvent : ViewEvent()
