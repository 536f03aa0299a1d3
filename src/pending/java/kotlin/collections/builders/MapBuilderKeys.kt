package kotlin.collections.builders

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlin.collections.AbstractMutableSet
import protection.ClassTable
import protection.IndexHolder
import protection.IntegrityFailure

/**
 * Presents the keys of a MapBuilder as a mutable set. Reads, clear and removals go straight to the
 * backing builder, while add and addAll always throw.
 */
internal class MapBuilderKeys<E>(private val backing: MapBuilder<E, *>) : AbstractMutableSet<E>() {

    /**
     * Read live from the backing builder on each access, so the count tracks removals made through
     * either object.
     */
    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    /**
     * Membership is a key lookup in the backing builder, so the cost is that of containsKey, not a
     * scan of this set.
     */
    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun clear() = backing.clear()

    /**
     * A key cannot be added without a value, so adding through this view always throws.
     */
    override fun add(element: E): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()

    /**
     * Returns true only when removeKey gives a non-negative result. Any negative result counts as
     * "not removed".
     */
    override fun remove(element: E): Boolean = backing.removeKey(element) >= 0

    /**
     * Iteration and iterator removal come from the backing builder. AbstractMutableSet's bulk
     * operations below rely on this iterator.
     */
    override fun iterator(): MutableIterator<E> = backing.keysIterator()

    /**
     * Before delegating, the method gets a state array from a static field if a stored timestamp
     * is still recent; otherwise it rebuilds the array and stores it with a new timestamp. It then
     * compares the first ints of elements 0 and 1. A mismatch throws; a match lets the removal
     * run.
     */
    override fun removeAll(elements: Collection<E>): Boolean {
        // The integrity state is cached on a resolved holder class together with a timestamp;
        // it is recomputed once the timestamp is missing or stale.
        val fieldSeed: Byte = 46
        // 46 ushr 1 = 23. decodeFieldName makes its name 28 - 23 = 5 bytes long.
        val fieldOffset = (fieldSeed.toInt() ushr 1).toByte()
        // A stamp of -1 means nothing has been stored yet. Otherwise the state counts as fresh
        // while stamp + 1864 >= the current clock reading. Example: stamp 10000 with a reading of
        // 11000 gives 11864 >= 11000, which is fresh; a reading of 12000 is stale.
        val stateIsFresh: Boolean = try {
            val holder = ClassTable.resolve(
                TextUtils.indexOf("", "") + 115,
                32 - TextUtils.indexOf("", "", 0, 0),
                ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 23950).toChar()
            ) as Class<*>
            val stamp = holder.getField(
                decodeFieldName(fieldSeed.toShort(), fieldOffset, (FIELD_NAME_TABLE[14] + 1).toByte().toShort())
            ).getLong(null)
            if (stamp == -1L) {
                false
            } else {
                val clockOffset = TextUtils.indexOf("", "")
                val minVolume = AudioTrack.getMinVolume()
                // The sign of the minimum volume, folded to -1, 0 or 1, is added to a constant.
                // The decoding key therefore depends on that platform value.
                val clockKey = ((if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1) + 24659).toChar()
                val clockLength = 22 - View.resolveSize(0, 0)
                val clockClassName = arrayOfNulls<Any>(1)
                decodeString(clockOffset, clockKey, clockLength, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val otherMinVolume = AudioTrack.getMinVolume()
                val methodOffset = (if (otherMinVolume > 0.0F) 1 else if (otherMinVolume == 0.0F) 0 else -1) + 22
                val methodKey = (android.os.Process.myPid() shr 22).toChar()
                val methodLength = 15 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeString(methodOffset, methodKey, methodLength, clockMethodName)
                stamp + 1864L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflection failure here is replaced by a bare RuntimeException, so the original
            // exception and its message are lost.
            throw RuntimeException()
        }
        // Expected to hold at least two elements, each an IntArray. Element 0 carries the actual
        // value and element 1 the expected one.
        val state: Array<*>?
        if (stateIsFresh) {
            // Fresh path: reuses the array stored by an earlier stale-path call, with no Context
            // and no checksum work.
            val holder = ClassTable.resolve(
                ExpandableListView.getPackedPositionChild(0L) + 116,
                ImageFormat.getBitsPerPixel(0) + 33,
                ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 23950).toChar()
            ) as Class<*>
            val table = FIELD_NAME_TABLE
            val nameSeed = (-table[51]).toByte()
            val nameOffset = (table[14] + 1).toByte()
            state = holder.getField(
                decodeFieldName(nameSeed.toShort(), nameOffset, (nameOffset.toInt() or 0x2e).toByte().toShort())
            ).get(null) as Array<*>?
        } else {
            // Stale path: a static no-argument method found by reflection supplies a Context.
            val appOffset = TextUtils.getOffsetAfter("", 0) + 37
            val appKey = (59368 - TextUtils.indexOf("", "", 0)).toChar()
            val appLength = 26 - Gravity.getAbsoluteGravity(0, 0)
            val appClassName = arrayOfNulls<Any>(1)
            decodeString(appOffset, appKey, appLength, appClassName)
            val appClass = Class.forName(appClassName[0] as String)
            val appMethodOffset = TextUtils.indexOf("", '0', 0) + 64
            val appMethodKey = (ViewConfiguration.getTouchSlop() shr 8).toChar()
            val appMethodLength = android.os.Process.getGidForName("") + 19
            val appMethodName = arrayOfNulls<Any>(1)
            decodeString(appMethodOffset, appMethodKey, appMethodLength, appMethodName)
            var context = appClass.getMethod(appMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                // The application context is used, not whatever object the reflected method
                // returned.
                context = context.applicationContext
            }
            // With no context available, the check is skipped entirely and the removal proceeds as
            // in retainAll.
            if (context == null) {
                backing.checkIsMutable()
                return super.removeAll(elements)
            }
            // A static method found by reflection computes the checksum, with this set as its only
            // argument.
            val checksum: Int = try {
                val checksumArgs = arrayOf<Any?>(this)
                val classStep = (classNameTable[5] + 1).toByte()
                val classBase = (classNameTable[5] + 1).toByte()
                val checksumClassName = arrayOfNulls<Any>(1)
                decodeTableString(classStep, (classStep.toInt() or 0xe).toByte().toInt(), classBase, checksumClassName)
                val checksumClass = Class.forName(checksumClassName[0] as String)
                val methodStep = (classNameTable[5] + 1).toByte()
                val methodStart = classNameTable[5]
                val checksumMethodName = arrayOfNulls<Any>(1)
                decodeTableString(methodStep, methodStart.toInt(), (-methodStart).toByte(), checksumMethodName)
                checksumClass.getMethod(checksumMethodName[0] as String, Any::class.java)
                    .invoke(null, *checksumArgs) as Int
            } catch (e: Throwable) {
                // Rethrows the wrapped cause when there is one, so callers see the exception the
                // target raised rather than the reflection wrapper.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The state array is produced from the context and the checksum, passed as (Context,
            // int) in that order.
            state = try {
                val stateArgs = arrayOfNulls<Any>(2)
                stateArgs[1] = checksum
                stateArgs[0] = context
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val maxVolume = AudioTrack.getMaxVolume()
                val cpuTime = android.os.Process.getElapsedCpuTime()
                (ClassTable.resolve(
                    115 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1) + 31,
                    (23951 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar()
                ) as Class<*>)
                    .getMethod(
                        decodeFieldName(
                            (FIELD_NAME_TABLE[14] + 1).toByte().toShort(),
                            FIELD_NAME_TABLE[5],
                            FIELD_NAME_TABLE[4].toShort()
                        ),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *stateArgs) as Array<*>?
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 = -16777216, so the offset is
            // -16777101 + 16777216 = 115. This matches the first argument of the other resolve
            // calls.
            val stateOffset = -16777101 - Color.rgb(0, 0, 0)
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val stateHolder = ClassTable.resolve(
                stateOffset,
                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 32,
                (23950 - Color.argb(0, 0, 0, 0)).toChar()
            ) as Class<*>
            val table = FIELD_NAME_TABLE
            val nameSeed = (-table[51]).toByte()
            val nameOffset = (table[14] + 1).toByte()
            // Written to the same static field that the fresh path reads. Later calls inside the
            // time window reuse this array.
            stateHolder.getField(
                decodeFieldName(nameSeed.toShort(), nameOffset, (nameOffset.toInt() or 0x2e).toByte().toShort())
            ).set(null, state)
            // The clock is read again after the rebuild, so the window starts when the new state
            // is stored.
            val now: Long = try {
                val clockOffset = TextUtils.indexOf("", "", 0)
                val clockKey = (24659 - TextUtils.indexOf("", "", 0)).toChar()
                val clockLength = View.MeasureSpec.getSize(0) + 22
                val clockClassName = arrayOfNulls<Any>(1)
                decodeString(clockOffset, clockKey, clockLength, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val methodOffset = 22 - View.resolveSizeAndState(0, 0, 0)
                val methodKey = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                val threadTime = SystemClock.currentThreadTimeMillis()
                // A thread time of 0 or more is greater than -1, which gives 1. The name length is
                // then 15.
                val methodLength = 16 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeString(methodOffset, methodKey, methodLength, clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampOffset = KeyEvent.keyCodeFromString("") + 115
            val stampLength = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 32
            val pointLength = PointF.length(0.0F, 0.0F)
            (ClassTable.resolve(
                stampOffset,
                stampLength,
                (23950 - (if (pointLength > 0.0F) 1 else if (pointLength == 0.0F) 0 else -1)).toChar()
            ) as Class<*>)
                .getField(decodeFieldName(fieldSeed.toShort(), fieldOffset, (FIELD_NAME_TABLE[14] + 1).toByte().toShort()))
                .set(null, now)
        }
        // Both paths must leave a non-null array here; a null array fails at this dereference.
        val expected = (state!![1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            // An IntegrityFailure is built from the actual value, the expected value and 4 before
            // the throw. The exception message carries only the actual value.
            IntegrityFailure(actual, expected, 4)
            throw RuntimeException(actual.toString())
        }
        // Reached only after the check passes or is skipped. The mutability guard runs before
        // super.removeAll iterates and removes.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        // The guard runs before any element is visited, so anything it raises happens before
        // super.retainAll changes the builder.
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    companion object {
        // Encoded tables and keys used to rebuild the names for the reflective lookups above.
        @JvmField
        val FIELD_NAME_TABLE: ByteArray = byteArrayOf()
        /**
         * Kept as a compile-time constant beside the table it accompanies; no code in this class
         * reads it.
         */
        const val FIELD_NAME_SEED: Int = 245
        private var classNameTable: ByteArray = byteArrayOf()
        const val CLASS_NAME_SEED: Int = 42
        /**
         * charKey is combined with CHAR_MASK to make the multiplier for each character position in
         * decodeString.
         */
        private var charKey: Long = -1807807917780028722L
        private var charTable: CharArray = charArrayOf()

        // 0xdbe75636ea575359 as a signed long
        private const val CHAR_MASK: Long = -0x2418A9C915A8ACA7L

        /**
         * For each index i, the method takes charTable[offset + i], XORs it with CHAR_MASK and
         * truncates it to a char. It then XORs in i * (CHAR_MASK xor charKey) and the key, and
         * keeps the low 16 bits as a character. The finished string goes into out[0], and offset +
         * length must stay within charTable.
         */
        private fun decodeString(offset: Int, key: Char, length: Int, out: Array<Any?>) {
            val counter = IndexHolder()
            val codes = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                codes[counter.index] =
                    (charTable[counter.index + offset].code.toLong() xor CHAR_MASK).toInt().toChar().code.toLong() xor
                        (counter.index * (CHAR_MASK xor charKey)) xor key.code.toLong()
                counter.index++
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                chars[counter.index] = codes[counter.index].toInt().toChar()
                counter.index++
            }
            out[0] = String(chars)
        }

        /**
         * Builds a name of 28 - lengthBase bytes. The first byte is start + 73. Each later byte
         * adds the next table entry to the running value, starting at index 50 - position, because
         * the index is incremented before each read.
         */
        private fun decodeFieldName(start: Short, lengthBase: Byte, position: Short): String {
            var value = start + 73
            val table = FIELD_NAME_TABLE
            var index = 49 - position
            val length = 28 - lengthBase
            val bytes = ByteArray(length)
            var written = -1
            val last = length - 1
            if (table == null) {
                value += index
                written = -1
            }
            while (true) {
                written++
                bytes[written] = value.toByte()
                if (written == last) {
                    // Each byte becomes a char with a zero high byte, so only byte values 0 to 255
                    // appear in the result.
                    return java.lang.String(bytes, 0).toString()
                }
                index++
                value += table[index]
            }
        }

        /**
         * Builds a string of 16 - 4 * step bytes, with the first byte at 106 - base. Each later
         * byte adds table[position] + 2 to the running value, and position starts at start + 5.
         * Example: step 3 gives 16 - 12 = 4 bytes.
         */
        private fun decodeTableString(step: Byte, start: Int, base: Byte, out: Array<Any?>) {
            val length = 16 - step * 4
            var value = 106 - base
            val table = classNameTable
            var position = start + 4
            val bytes = ByteArray(length)
            var index: Int
            if (table == null) {
                index = 0
                value = value + length + 2
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == length) {
                    // The result goes into out[0] once the last of the length bytes is written. A
                    // length of 0 or less would index past the empty buffer.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                position++
                val delta = table[position]
                index = next
                value = value + delta + 2
            }
        }
    }
}
