package o

/**
 * Read-only iterator over the elements of an [IndexedSource], by position.
 */
class IndexedSourceIterator(internal val source: IndexedSource) : Iterator<Any?> {
    private var index = 0

    /**
     * count() is read on every call, so a changed size is seen.
     */
    override fun hasNext(): Boolean = index < source.count()

    override fun next(): Any? = source.elementAt(index++)
}
