/*
 * Single shared stop event that carries no data.
 */
package o

object StackTraceStop : StopEvent()
