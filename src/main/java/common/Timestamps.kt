package common

/** The time stamps the chat rows carry. */
object Timestamps {
    /** Now, in milliseconds. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
