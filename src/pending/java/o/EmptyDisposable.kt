/*
 * A single shared Disposable that always reports itself disposed and ignores dispose calls.
 */
package o

internal object EmptyDisposable :
    Disposable {
    override fun isDisposed(): Boolean = true

    override fun dispose() {
        // No-op.
    }
}
