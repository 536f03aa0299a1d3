package common

/** The callbacks of the fitness reads: a value or an error message. */
object FetchHelper {
    abstract class StepsCallback {
        abstract fun onValueReady(result: Int)
        abstract fun onValueError(errorMessage: String?)
    }
}
