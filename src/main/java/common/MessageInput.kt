package common

/** The message bar of a conversation. */
object MessageInput {
    /** Told when the user sends what they wrote. */
    abstract class OnSendListener {
        abstract fun onSend()
    }
}
