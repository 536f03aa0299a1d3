package o

/**
 * A string kept for a later request (o.NetworkInfo.Connectivity.Companion, its only implementation, written from it):
 * [read] keeps one, [write] gives it back, [read] without argument tells whether one is kept; [write] with a callback
 * sends a request for a string and tells the callback how it went.
 */
interface getEmail {
    fun write(str: String, callback: read)

    fun read(str: String)

    fun write(): String

    fun read(): Boolean

    /** Told on the main thread whether the request succeeded (an HTTP 200) or not. */
    interface read {
        fun notifyFailure()

        fun notifySuccess()
    }
}
