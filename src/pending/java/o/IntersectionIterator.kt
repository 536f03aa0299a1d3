/*
 * Lazily yields, in the first set's iteration order, the elements of first also contained in
 * second, ending via endOfData.
 */
package o

import com.google.common.collect.AbstractIterator

internal class IntersectionIterator(private val outer: IntersectionSet) : AbstractIterator<Any?>() {
    private var iterator: Iterator<*> = outer.first.iterator()
    public override fun computeNext(): Any? {
        while (iterator.hasNext()) {
            val o = iterator.next()
            if (outer.second.contains(o)) return o
        }

        return endOfData()
    }
}
