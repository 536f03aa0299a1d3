/*
 * Read-only live view of the intersection of two sets: membership checks query both sets, while
 * iteration and size walk first and test each element against second, so size costs a full pass on
 * every call.
 */
package o

import java.util.Collections

class IntersectionSet(internal val first: Set<*>, internal val second: Set<*>) : CharSeqIterator.UnmodifiableSet<Any?>() {
    override val size: Int get() {
        var result = 0
        for (e: Any? in first) {
            if (e in second) {
                result++
            }
        }
        return result
    }

    override fun iterator(): MutableIterator<Any?> = IntersectionIterator(this)

    override fun isEmpty(): Boolean = Collections.disjoint(second, first)
    override fun read(): ReadOnlyIterator<Any?> = IntersectionIterator(this)
    override fun contains(element: Any?): Boolean = first.contains(element) && second.contains(element)
    override fun containsAll(elements: Collection<Any?>): Boolean = first.containsAll(elements) && second.containsAll(elements)

}
