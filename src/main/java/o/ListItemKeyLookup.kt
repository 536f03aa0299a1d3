package o

// Maps an index to the provider's value for the item at that index
class ListItemKeyLookup(private val keyProvider: (Any?) -> Any?, private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return keyProvider.invoke(items[index])
    }
}
