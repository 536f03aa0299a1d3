/*
 * Computes the producer's value once, on the first get, then returns it.
 */
package o

class LazyPaddingValue<T>(valueProducer: () -> T) : ValueHolder<T>
{

    private val lazyValue = lazy(valueProducer)

    override fun get(): T
    {
        return lazyValue.value
    }

}
