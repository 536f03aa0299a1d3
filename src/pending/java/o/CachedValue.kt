/*
 * Supplies a value plus a flag saying whether it may be cached: Value holds a fixed value, while
 * InsertRecord reads both from a StateSource on each access.
 */
package o

interface CachedValue : ValueHolder<Any?>
{

    val isCacheable: Boolean

    class Value @JvmOverloads constructor(private val value: Any, cacheable: Boolean = true) : CachedValue
    {
        override fun get(): Any = value
        override val isCacheable: Boolean = cacheable
    }

    class InsertRecord(private val record: StateSource) : CachedValue
    {
        override val isCacheable: Boolean
            get() = record.cacheable
        override fun get(): Any? = (record.state as ValueHolder<*>).get()
    }
}
