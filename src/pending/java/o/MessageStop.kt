/*
 * Stop event carrying a message string, printed as Message(value=...).
 */
package o

data class MessageStop(
    val `value`: String,
) : StopEvent() {
    override fun toString(): String = "Message(value=$value)"
}
