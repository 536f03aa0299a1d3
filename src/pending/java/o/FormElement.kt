/*
 * Ties a form element to the provider it came from and to the id holder that locates its native
 * widget, and looks up the element's names through the provider's native form field. Equality and
 * hashing use only the id holder and the provider, and the name lookups rely on this through the
 * provider list's contains check. initialize runs a reflective runtime check whose state array and
 * time stamp live in static fields of classes loaded through RuntimeClasses. It rebuilds both when
 * the stamp is -1 or too old, then compares two ints in that state. The three private helpers
 * build the class, method and field names for those reflective calls from the companion's tables
 * and keys.
 */
package o

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.pspdfkit.forms.FormType
import com.pspdfkit.internal.ik

/**
 * A base class for all forms' elements.
 */
abstract class FormElement internal constructor(
    provider: FormProvider,
    idHolder: FormIdHolder
) {
    /**
     * Returned by initialize on every path that does not throw, including the early return when no
     * Context is obtained.
     */
    @JvmField
    var fallback: FormElement? = null

    @JvmField
    var alternate: FormElement? = null

    /**
     * Its widgetId supplies the widget id passed to the native name lookups, and it is one half of
     * the equality key.
     */
    @JvmField
    val idHolder: FormIdHolder

    /**
     * Supplies both the element list that the name lookups check membership against and the native
     * form field they query; it is the other half of the equality key.
     */
    @JvmField
    val provider: FormProvider

    init {
        this.provider = provider
        this.idHolder = idHolder
    }

    /**
     * Get the type of this form element.
     *
     * @return The type of this form element.
     */
    abstract fun type(): FormType

    /**
     * @return The provider this element was created with.
     */
    open fun formProvider(): FormProvider = this.provider

    /**
     * @return The form element's name, or an empty string if its provider no longer lists this element.
     */
    fun name(): String? {
        ik.a(this, "formElement")
        // Membership is tested with equals, so any element with the same id holder and provider
        // counts as listed, not just this instance.
        return if (provider.formElements().contains(this)) provider.decodeBytesForm.getNativeFormField()
            .getNameForAnnotationWidgetId(idHolder.widgetId.a(0, Int.MIN_VALUE)) else ""
    }

    /**
     * @return The form element's fully qualified name, or an empty string if its provider no longer lists
     * this element.
     */
    fun fullyQualifiedName(): String? {
        ik.a(this, "formElement")
        // Follows the same membership rule as name; only the native lookup differs.
        return if (provider.formElements().contains(this)) provider.decodeBytesForm.getNativeFormField()
            .getFQNForAnnotationWidgetId(idHolder.widgetId.a(0, Int.MIN_VALUE)) else ""
    }

    /**
     * Runs the runtime integrity check and returns [fallback].
     * The check state is cached in a reflected static field and refreshed once its time stamp expires.
     */
    fun initialize(): FormElement? {
        val state: Array<*>
        var refresh = false
        // This phase decides whether the cached state must be rebuilt. A stored stamp of -1 always
        // forces a rebuild; otherwise a rebuild happens once stamp plus 1944 is below the current
        // reading. For example, stamp 10000 and reading 12000 give 11944 < 12000, so the state is
        // refreshed.
        try {
            val holderId = 114 - TextUtils.lastIndexOf("", '0', 0)
            val uptimeMillis = SystemClock.uptimeMillis()
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val holderClass = RuntimeClasses.load(
                holderId,
                (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 31,
                ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 23950).toChar()
            ) as Class<*>
            val key = decodeTable[17]
            val checkedAt = holderClass.getField(
                decodeText(key.toInt(), key.toInt() and 0x29, (decodeTable[17] + 1).toByte())
            ).getLong(null)
            if (checkedAt == -1L) {
                refresh = true
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeName(charArrayOf(), (ViewConfiguration.getPressedStateDuration() shr 16) + 50461, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeName(charArrayOf(), 47207 - (ViewConfiguration.getScrollDefaultDelay() shr 16), clockMethodName)
                if (checkedAt + 1944L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)) {
                    refresh = true
                }
            }
        } catch (e: Exception) {
            // Any failure in this phase, including failed reflection lookups, surfaces as a
            // RuntimeException with no message or cause.
            throw RuntimeException()
        }
        // Without a refresh, the state array is read back from the static field that the refresh
        // branch writes.
        if (!refresh) {
            val holderId = android.os.Process.getGidForName("") + 116
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val holderClass = RuntimeClasses.load(
                holderId,
                33 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                (TextUtils.indexOf("", '0', 0, 0) + 23951).toChar()
            ) as Class<*>
            val key = (decodeShift - 1).toByte()
            val table = decodeTable
            state = holderClass.getField(decodeText(key.toInt(), (table[17] + 1).toByte().toInt(), table[9]))
                .get(null) as Array<*>
        } else {
            val contextClassName = arrayOfNulls<Any>(1)
            decodeName(charArrayOf(), 17477 - (ViewConfiguration.getScrollBarSize() shr 8), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeName(charArrayOf(), (KeyEvent.getMaxKeyCode() shr 16) + 61409, contextMethodName)
            // The application context is preferred. If the reflected call yields null, the check
            // is skipped and fallback is returned.
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return fallback
            }
            // The token comes from a reflected static method that receives this element as its
            // only argument. It is then passed together with the context to build a new state
            // array.
            val token: Int = try {
                val args = arrayOf<Any?>(this)
                val first = decodeBytes[5]
                val second = (first - 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeInto(first.toShort(), second.toShort(), second.toShort(), className)
                val tokenClass = Class.forName(className[0] as String)
                val third = (decodeBytes[5] - 1).toByte()
                val fourth = decodeBytes[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeInto(third.toShort(), third.toShort(), fourth.toShort(), methodName)
                tokenClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Unwrap the exception thrown by the reflected method.
                val cause = e.cause
                // Reflection wraps exceptions thrown by the invoked method, so the cause is
                // rethrown when present; failures that have no cause are rethrown unchanged.
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            state = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = token
                args[0] = context
                val threadMillis = SystemClock.currentThreadTimeMillis()
                (RuntimeClasses.load(
                    115 - (KeyEvent.getMaxKeyCode() shr 16),
                    Color.argb(0, 0, 0, 0) + 32,
                    (23951 - (if (threadMillis < -1L) -1 else if (threadMillis == -1L) 0 else 1)).toChar()
                ) as Class<*>)
                    .getMethod(
                        decodeText(decodeTable[9].toInt(), (decodeTable[8] + 1).toByte().toInt(), decodeTable[6]),
                        Context::class.java,
                        Int::class.java
                    )
                    .invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val targetClass = RuntimeClasses.load(
                Color.red(0) + 115,
                TextUtils.lastIndexOf("", '0', 0, 0) + 33,
                (View.combineMeasuredStates(0, 0) + 23950).toChar()
            ) as Class<*>
            val key = (decodeShift - 1).toByte()
            val table = decodeTable
            // The new state is published before the stamp. If reading the clock below fails, the
            // stamp is not advanced, and a later call may rebuild the state again.
            targetClass.getField(decodeText(key.toInt(), (table[17] + 1).toByte().toInt(), table[9])).set(null, state)
            val now: Long = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeName(charArrayOf(), 50461 - (ViewConfiguration.getDoubleTapTimeout() shr 16), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeName(charArrayOf(), TextUtils.getCapsMode("", 0, 0) + 47207, clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val threadMillis = SystemClock.currentThreadTimeMillis()
            val stampClass = RuntimeClasses.load(
                116 - (if (threadMillis < -1L) -1 else if (threadMillis == -1L) 0 else 1),
                KeyEvent.keyCodeFromString("") + 32,
                (23950 - TextUtils.indexOf("", "", 0, 0)).toChar()
            ) as Class<*>
            val stampTable = decodeTable
            val stampKey = stampTable[17]
            // Storing the current reading makes later calls reuse the cached state until the 1944
            // window passes.
            stampClass.getField(
                decodeText(stampKey.toInt(), stampKey.toInt() and 0x29, (stampTable[17] + 1).toByte())
            ).set(null, now)
        }
        // Both slots must hold IntArray instances with at least one element; only their first
        // entries are compared.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch, a MismatchReport is built from both values and 512 before the
            // exception is thrown; the exception's message is the actual value.
            MismatchReport(actual, expected, 512)
            throw RuntimeException(actual.toString())
        }
        return fallback
    }

    // Decodes the characters with the given key and stores the resulting string in out[0].
    private fun decodeName(encoded: CharArray, key: Int, out: Array<Any?>) {
        // DecodeWork carries the key and the loop index across the two passes.
        val work = DecodeWork()
        work.key = key
        val length = encoded.size
        val mixed = LongArray(length)
        work.index = 0
        while (work.index < encoded.size) {
            // Each character is XORed with its index times the key and with a fixed mask derived
            // from decodeKey; for index 2 and key k, the middle term is 2k. The second pass keeps
            // only the low 16 bits of each result as a Char.
            mixed[work.index] = encoded[work.index].code.toLong() xor
                (work.index.toLong() * work.key) xor
                (decodeKey xor -0x5286d679ccd52f45L)
            work.index++
        }
        val chars = CharArray(length)
        work.index = 0
        while (work.index < encoded.size) {
            chars[work.index] = mixed[work.index].toInt().toChar()
            work.index++
        }
        out[0] = String(chars)
    }

    // Builds a string of running sums over decodeTable, one byte per character.
    private fun decodeText(offset: Int, start: Int, count: Byte): String {
        // Reading starts at offset + 4, and the first byte is start + 73. Each later byte adds the
        // next table entry to the previous value, wrapped to a byte. With count 0 the length is 4:
        // bytes[0] is start + 73, and table[offset + 5] through table[offset + 7] are added in
        // turn.
        var index = offset + 4
        var current = start + 73
        val table = decodeTable
        val length = count * 8 + 4
        val bytes = ByteArray(length)
        var pos: Int
        if (table == null) {
            current += length
            pos = 0
        } else {
            pos = 0
        }
        while (true) {
            val next = pos + 1
            bytes[pos] = current.toByte()
            index++
            if (next == length) {
                // ISO-8859-1 maps each byte to exactly one character, so the string length equals
                // count * 8 + 4.
                return String(bytes, Charsets.ISO_8859_1)
            }
            current = table[index] + current
            pos = next
        }
    }

    // Builds a string of running differences over decodeBytes and stores it in out[0].
    private fun decodeInto(seed: Short, size: Short, offset: Short, out: Array<Any?>) {
        // The first byte is seed + 105, and each later byte subtracts the next entry and adds 2.
        // With offset 1 the index starts at 3, so for size 0 the 16 bytes consume table[4] through
        // table[18].
        var index = 18 - offset * 15
        val table = decodeBytes
        val length = size * 4 + 16
        var current = seed + 105
        val bytes = ByteArray(length)
        val last = length - 1
        var pos: Int
        if (table == null) {
            pos = 0
            current = index - last + 2
        } else {
            pos = 0
        }
        while (true) {
            bytes[pos] = current.toByte()
            val next = pos + 1
            index++
            if (pos == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            val b = table[index]
            pos = next
            current = current - b + 2
        }
    }

    /**
     * fallback and alternate are ignored, so two elements can be equal while holding different
     * fallbacks.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is FormElement) {
            return false
        }
        val element: FormElement = obj
        return idHolder == element.idHolder && provider == element.provider
    }

    override fun hashCode(): Int {
        // Mixes the same two fields that equals compares, so equal elements hash alike, as
        // hash-based collections require.
        return idHolder.hashCode() * 31 + provider.hashCode()
    }

    companion object {
        @JvmField
        val decodeTable = byteArrayOf()

        /**
         * One less than this value is the offset passed to decodeText when naming the state field.
         */
        const val decodeShift = 30

        private val decodeBytes = byteArrayOf()

        const val decodeLimit = 54

        /**
         * Mixed into every character that decodeName produces.
         */
        private val decodeKey = 3728763251536483667L
    }
}
