/*
 * A single shared ResourceEvent instance, so every use refers to the same object.
 */
package o

object ResourceSent : ResourceEvent()
