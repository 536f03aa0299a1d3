/*
 * Implements java.text.CharacterIterator over a CharSequence, walking indices from 0 up to an
 * exclusive endIndex and returning DONE outside that range, and holds set helpers alongside it.
 * FilteredSet and FilteredSortedSet give a live view of a backing set that shows only elements a
 * predicate accepts. The companion's filterSet picks the right view and merges predicates when an
 * already filtered set is filtered again. setEquals and setHashCode give these views Set-style
 * equality, UnmodifiableSet rejects every mutator, and SetBase supplies a removeAll that chooses
 * its loop by relative size.
 */
package o

import com.google.common.base.Predicates
import java.text.CharacterIterator
import java.util.AbstractSet
import java.util.Comparator
import java.util.NoSuchElementException
import java.util.SortedSet

class CharSeqIterator(
        private val text: CharSequence,
        start: Int,
        private val endIndex: Int
) : CharacterIterator {

    // Iteration always begins at index 0; the start argument is not used.
    private val beginIndex: Int = 0

    /**
     * Current position; next, previous and setIndex keep it within 0..endIndex, where endIndex
     * itself means past the end.
     */
    private var index: Int = 0

    override fun clone(): Any {
        return try {
            @Suppress("ABSTRACT_SUPER_CALL")
            super.clone()
        } catch (e: CloneNotSupportedException) {
            throw InternalError()
        }
    }

    /**
     * Reports DONE at the past-the-end position instead of reading text, so index endIndex is
     * never read.
     */
    override fun current(): Char = if (index == endIndex) CharacterIterator.DONE else text[index]

    override fun first(): Char {
        index = beginIndex
        return current()
    }

    override fun getBeginIndex(): Int = beginIndex

    override fun getEndIndex(): Int = endIndex

    override fun getIndex(): Int = index

    /**
     * For an empty range (endIndex 0) it parks index at endIndex and returns DONE; otherwise it
     * moves to the last character, e.g. endIndex 3 puts index at 2.
     */
    override fun last(): Char {
        val beginIndex = beginIndex
        return if (beginIndex == endIndex) {
            index = endIndex
            CharacterIterator.DONE
        } else {
            index = endIndex - 1
            text[index]
        }
    }

    /**
     * Advances first, then clamps: stepping past the last character leaves index at endIndex and
     * returns DONE, so repeated calls stay there.
     */
    override fun next(): Char {
        index++
        return if (index >= endIndex) {
            index = endIndex
            CharacterIterator.DONE
        } else {
            text[index]
        }
    }

    /**
     * At the start it returns DONE without moving, so index never drops below 0.
     */
    override fun previous(): Char {
        return if (index <= beginIndex) {
            CharacterIterator.DONE
        } else {
            index--
            text[index]
        }
    }

    override fun setIndex(position: Int): Char {
        // endIndex itself is accepted, and current then returns DONE; anything outside 0..endIndex
        // is rejected before index changes.
        if (position > endIndex || beginIndex > position) throw IllegalArgumentException("invalid position")

        index = position
        return current()
    }

    /**
     * Live view of unfiltered that shows only accepted elements; equality and hashing follow the
     * Set rules through the companion helpers, so it equals any set with the same visible
     * elements.
     */
    internal open class FilteredSet<E>(unfiltered: MutableSet<E>, predicate: ElementPredicate<in E>)
        : CollectionFilters.FilteredCollection<E>(unfiltered, predicate), MutableSet<E> {
        override fun equals(other: Any?): Boolean = CharSeqIterator.setEquals(this, other)
        override fun hashCode(): Int = CharSeqIterator.setHashCode(this)
    }

    /**
     * Sorted variant: each range view wraps the matching range of the backing sorted set with the
     * same predicate, so it stays filtered.
     */
    internal class FilteredSortedSet<E>(unfiltered: SortedSet<E>, predicate: ElementPredicate<in E>)
        : CharSeqIterator.FilteredSet<E>(unfiltered, predicate), SortedSet<E> {

        @Suppress("UNCHECKED_CAST")
        override fun comparator(): Comparator<in E>? = (unfiltered as SortedSet<E>).comparator()

        @Suppress("UNCHECKED_CAST")
        override fun subSet(fromElement: E, toElement: E) =
                CharSeqIterator.FilteredSortedSet(
                        (unfiltered as SortedSet<E>).subSet(fromElement, toElement),
                        predicate

                )

        @Suppress("UNCHECKED_CAST")
        override fun headSet(toElement: E) = CharSeqIterator.FilteredSortedSet(
                (unfiltered as SortedSet<E>).headSet(toElement),
                predicate
        )

        @Suppress("UNCHECKED_CAST")
        override fun tailSet(fromElement: E) = CharSeqIterator.FilteredSortedSet(
                (unfiltered as SortedSet<E>).tailSet(fromElement),
                predicate
        )


        /**
         * Scans the backing set in its sorted order and returns the first accepted element; throws
         * NoSuchElementException when none passes.
         */
        override fun first(): E {
            for (e in unfiltered) {
                if (predicate.apply(e)) {
                    return e
                }
            }
            throw NoSuchElementException()
        }

        /**
         * Walks backward by repeatedly taking the last element of a shrinking headSet; when no
         * element passes, the backing set eventually empties and its last() throws
         * NoSuchElementException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun last(): E {
            var set = unfiltered as SortedSet<E>
            while (true) {
                val e = set.last()
                if (predicate.apply(e)) {
                    return e
                }
                set = set.headSet(e)
            }
        }

    }

    companion object {

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <E> filterSet(set: Set<E>, predicate: ElementPredicate<in E>) : Set<E> {
            return if (set is SortedSet) {
                filterSortedSet(set, predicate)
            } else if (set is FilteredSet<*>) {
                val filtered = set as FilteredSet<E>
                CharSeqIterator.FilteredSet<E>(
                        filtered.unfiltered as MutableSet<E>,
                        Predicates.and(filtered.predicate, predicate)
                )
            } else {
                CharSeqIterator.FilteredSet<E>(
                        set as MutableSet<E>,
                        predicate
                )
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun <E> filterSortedSet(set: SortedSet<E>, predicate: ElementPredicate<in E>): SortedSet<E> {
            return if (set is FilteredSet<*>) {
                val filtered = set as FilteredSet<E>
                FilteredSortedSet<E>(
                        filtered.unfiltered as SortedSet<E>,
                        Predicates.and(filtered.predicate, predicate)
                )
            } else {
                FilteredSortedSet<E>(
                        set,
                        predicate
                )
            }
        }

        @JvmStatic
        fun setHashCode(set: Set<*>): Int {
            var hash = 0
            for (o in set) {
                hash += (o?.hashCode() ?: 0)
            }
            return hash
        }

        @JvmStatic
        fun setEquals(set: Set<*>, o: Any?) : Boolean {
            when {
                set === o -> return true
                o is Set<*> -> {
                    try {
                        return (set.size == o.size && set.containsAll(o))
                    } catch (ignored: NullPointerException) {
                        return false
                    } catch (ignored: ClassCastException) {
                        return false
                    }
                }
                else -> return false
            }
        }

    }

    /**
     * Read-only set base: iteration comes from the subclass's read(), and every mutator is final
     * and throws UnsupportedOperationException.
     */
    abstract class UnmodifiableSet<E> internal constructor() : AbstractSet<E>() {
        override fun iterator(): MutableIterator<E> = read()
        abstract fun read(): ReadOnlyIterator<E>
        @Deprecated("Always throws UnsupportedOperationException")
        final override fun add(element: E): Boolean = throw UnsupportedOperationException()
        @Deprecated("Always throws UnsupportedOperationException")
        final override fun remove(element: E): Boolean = throw UnsupportedOperationException()
        @Deprecated("Always throws UnsupportedOperationException")
        final override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()
        @Deprecated("Always throws UnsupportedOperationException")
        final override fun removeAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()
        @Deprecated("Always throws UnsupportedOperationException")
        final override fun retainAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()
        @Deprecated("Always throws UnsupportedOperationException")
        final override fun clear() { throw UnsupportedOperationException() }
    }

    abstract class SetBase<E> : AbstractSet<E>() {

        override fun retainAll(collection: Collection<E>): Boolean {
            return super.retainAll(collection)
        }

        @Suppress("UNCHECKED_CAST")
        override fun removeAll(collection: Collection<E>): Boolean {
            var modified = false

            var collection: Collection<Any?> = collection
            // A counting collection is reduced to its distinct elements first, so each value is
            // tried once.
            if (collection is CountingCollection<*>) {
                collection = collection.distinctElements()
            }

            // When collection is a larger Set, it walks this set and asks collection about each
            // element, so the work follows the smaller size; e.g. 3 elements here and 1000 there
            // cost 3 lookups. Otherwise each element of collection is removed in turn.
            if (collection is Set<*> && collection.size > this.size) {
                val e: MutableIterator<*> = this.iterator()
                while (e.hasNext()) {
                    if (collection.contains(e.next())) {
                        e.remove()
                        modified = true
                    }
                }
            } else {
                val i: Iterator<*> = collection.iterator()

                while (i.hasNext()) {
                    // The or keeps modified true once any remove succeeds.
                    modified = modified or this.remove(i.next() as E)
                }
            }
            return modified
        }
    }

}
