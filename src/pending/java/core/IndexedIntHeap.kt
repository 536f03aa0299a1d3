/*
 * Orders entries by moving one toward the root while its parent's key is strictly larger. Each
 * move goes through swap, which exchanges keys and ids together and rewrites positions for both
 * ids. All three arrays start with 16 slots.
 */
package core

/**
 * Binary min-heap of int keys, each paired with an id whose heap position is tracked in [positions].
 */
class IndexedIntHeap {
    @JvmField
    var size = 0
    @JvmField
    var modCount = 0

    @JvmField
    var keys: IntArray = IntArray(INITIAL_CAPACITY)

    @JvmField
    var ids: IntArray = IntArray(INITIAL_CAPACITY)

    @JvmField
    var positions: IntArray = IntArray(INITIAL_CAPACITY) {
        it + 1
    }

    companion object {
        private const val INITIAL_CAPACITY = 16
    }

    fun siftUp(index: Int) {
        val keys = this.keys
        val key = keys[index]
        var i = index
        while (i > 0) {
            // parent index
            val p = ((i + 1) shr 1) - 1
            // For example, i = 4 gives p = (5 shr 1) - 1 = 1; a parent with an equal key stops the
            // loop.
            if (keys[p] > key) {
                swap(p, i)
                i = p
            } else break
        }
    }

    fun swap(i: Int, j: Int) {
        val keys = keys
        val ids = ids
        val positions = positions
        val k = keys[i]
        keys[i] = keys[j]
        keys[j] = k
        val d = ids[i]
        ids[i] = ids[j]
        ids[j] = d
        // These run after the ids are exchanged, so each id records its new slot.
        positions[ids[i]] = i
        positions[ids[j]] = j
    }

    /**
     * The iterator rejects remove, and next delegates to nextInt.
     */
    abstract class HeapIterator: MutableIterator<Int> {
        abstract fun nextInt(): Int

        override fun remove() {
            throw UnsupportedOperationException("remove")
        }

        override fun next() = nextInt()
    }
}
