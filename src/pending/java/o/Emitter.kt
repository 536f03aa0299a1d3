/*
 * Contract for pushing values one by one, then completion, with a disposed check.
 */
package o

interface Emitter<T> {

    fun onNext(value: T)

    fun onComplete()

    fun isDisposed(): Boolean

}
