/*
 * Error handler that forwards each throwable's message, possibly null, to onError.
 */
package o

class ExceptionMessageLogger(
    private val presenter: DataPresenter
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.onError(throwable.message)
    }
}
