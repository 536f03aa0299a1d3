/*
 * Error handler that reads the throwable's message, then passes it nowhere.
 */
package o

class ExceptionMessageIgnorer(
    presenter: DataPresenter
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.message
    }
}
