package o

/**
 * Read-only view of the values held by a [BackingMap].
 */
class MapValuesView<K, V>(private val map: BackingMap<K, V>)
    : AbstractCollection<V>(),
    ValueCollection<V> {
    /**
     * Membership and size are read from the backing map; no copy is kept.
     */
    override fun contains(element: V): Boolean = map.containsValue(element)
    override val size: Int
        get() = map.size
    override fun iterator(): Iterator<V> = ValuesIterator(map.root)
}
