/*
 * LogWriter that discards every tag and message it is given.
 */
package o

object NoOpLogger : LogWriter {
    override fun write(tag: String, message: String) {
        // No op
    }
}
