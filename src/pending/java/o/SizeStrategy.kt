/*
 * Pools bitmaps by an integer size and keeps a sorted count of how many pooled bitmaps exist at
 * each size, so a lookup can find the smallest size at or above a request. Each put raises a
 * size's count, and each hit or removal lowers it through decrement, keeping the counts in step
 * with ObjectCache. The nested Key compares three colors by value and, inside a Composer, picks
 * one from the enabled and checked state.
 */
package o

import android.graphics.Bitmap
import java.util.TreeMap

class SizeStrategy : BitmapPool {

    private val cache = ObjectCache<Int, Bitmap>()

    /**
     * The map is sorted so that ceilingKey can find the nearest larger pooled size.
     */
    private val sizes = TreeMap<Int, Int>()

    override fun put(
        bitmap: Bitmap) {
        val size = BitmapSizer.sizeOf(bitmap)
        cache.put(size, bitmap)

        val current = sizes[size]
        // The first bitmap of a size starts the count at 1, and later bitmaps of the same size add
        // to it.
        sizes[size] = if (current == null) 1 else current + 1
    }

    override fun get(
        width: Int,
        height: Int,
        config: Bitmap.Config): Bitmap? {
        val key = KeyFactory.makeKey(width, height, config)

        // A larger cached size is only reused when it is at most four times the requested one.
        var possibleSize: Int? = sizes.ceilingKey(key)
        // For example, a request keyed 100 accepts a cached size of 400 but not 401. When no size
        // is accepted, the lookup falls back to the exact key.
        possibleSize = possibleSize?.takeIf { it <= key * 4 }

        val result = cache[possibleSize ?: key]

        // On a hit, the count for the size that matched drops, and the bitmap is reconfigured to
        // the requested width, height and config.
        return result?.also { decrement(possibleSize ?: key); it.reconfigure(width, height, config) }
    }

    override fun removeLast(): Bitmap? {
        return cache.removeLast()?.let { decrement(it.allocationByteCount); it }
    }

    private fun decrement(size: Int) {
        // getValue throws when the size has no count.
        val current = sizes.getValue(size)
        // Removing the entry at a count of 1 keeps zero counts out of the map, so ceilingKey never
        // returns a size with nothing pooled.
        if (current == 1) {
            sizes.remove(size)
        } else {
            sizes[size] = current - 1
        }
    }

    override fun logBitmap(
        bitmap: Bitmap): String {
        return "[${BitmapSizer.sizeOf(bitmap)}]"
    }

    override fun getKey(width: Int, height: Int, config: Bitmap.Config): String {
        return "[${KeyFactory.makeKey(width, height, config)}]"
    }

    override fun toString(): String {
        return "SizeStrategy: entries=$cache, sizes=$sizes"
    }

    class Key(private val checkedColor: Long, private val uncheckedColor: Long, private val disabledColor: Long) : MutableListState {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || this::class != other::class) {
                return false
            }
            other as Key
            if (!ColorValue.valuesEqual(checkedColor, other.checkedColor)) {
                return false
            }
            if (!ColorValue.valuesEqual(uncheckedColor, other.uncheckedColor)) {
                return false
            }
            if (!ColorValue.valuesEqual(disabledColor, other.disabledColor)) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Hashes the same three fields that equals compares, so equal keys get equal hashes.
            return (ColorValue.hashCodeOf(checkedColor) * 31 + ColorValue.hashCodeOf(uncheckedColor)) * 31 +
                ColorValue.hashCodeOf(disabledColor)
        }

        override fun color(enabled: Boolean, checked: Boolean, composer: Composer): StateHolder<ColorValue> {
            composer.startReplaceableGroup(1243421834)

            // Disabled wins over the checked state.
            val target = if (!enabled) {
                disabledColor
            } else if (!checked) {
                uncheckedColor
            } else {
                checkedColor
            }

            val state: StateHolder<ColorValue>
            // Enabled colors animate over a 100 tween, while disabled colors switch at once. Each
            // branch has its own group so the composer can tell the two apart.
            if (enabled) {
                composer.startReplaceableGroup(-1052799218)
                state = ColorAnimation.animate(target, BitmapSizer.tweenSpec(100, 0, null, 6), null, composer, 48, 4)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1052799113)
                state = UpdatedState.rememberUpdated(ColorValue.box(target), composer)
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()

            return state
        }
    }
}
