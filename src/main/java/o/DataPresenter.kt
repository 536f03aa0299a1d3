/*
 * A single callback taking the failure message, which may be null.
 */
package o

/**
 * A presenter that is told a failed load's message (written from its callers, `o.ExceptionMessageLogger`; exists
 * nowhere in the first commit under any name).
 */
interface DataPresenter {
    fun onError(message: String?)
}
