/*
 * Builds a horizontal row of overlapping, round, text-labelled icons and keeps a small
 * room-related holder class. appendIcon raises counter, then either adds a new ImageView or, once
 * counter passes 4, relabels the most recent one through updateIcon; the shared fields counter and
 * currentId link these calls. Each new view's layout params come from createLayoutParams, which
 * first runs a reflective check. That check rebuilds class, field and method names at run time
 * through the companion's decode helpers, and it can throw before the params are returned.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Horizontal row of round text icons. Past the fourth entry no view is added;
 * the last icon is redrawn with a "+N" label instead.
 */
class IconStackView(ctx: Context) : LinearLayout(ctx) {
    /**
     * Number of appendIcon calls so far, including those that added no view; later calls rely on
     * it for the overlap rule and the "+N" label.
     */
    @JvmField
    var counter: Int = 0
    /**
     * Context used for every ImageView this row creates.
     */
    @JvmField
    val hostContext: Context = ctx
    /**
     * View id of the most recently created icon, -1 until the first icon is added; updateIcon
     * looks the icon up by this id.
     */
    @JvmField
    var currentId: Int = -1

    /**
     * A generated id keeps this row distinguishable from sibling views; wrap_content lets it grow
     * with each added icon.
     */
    init {
        id = View.generateViewId()
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.HORIZONTAL
    }

    fun appendIcon(text: String) {
        // Incremented before anything else so that createLayoutParams sees 1 for the first icon
        // and updateIcon sees the new total.
        ++counter
        // Calls 1 to 4 add views, and every later call only relabels. For example, the fifth call
        // leaves four views in place.
        if (counter > 4) {
            updateIcon()
        } else {
            val view = createIconView()
            // 32dp in pixels, using the system density rather than the host context's resources;
            // toInt truncates, so a density of 1.5 gives 48.
            val size = (Resources.getSystem().displayMetrics.density * 32f).toInt()
            // The text icon is sized to match the 32dp layout params and filled with a colour
            // picked by randomIcon.
            view.setImageDrawable(TextIconDrawable.Builder(0.toByte()).configure().width(size).height(size)
                    .endConfig().round().build(text, randomIcon()))
            addView(view)
        }
    }

    /**
     * Replaces the drawable of the last added icon with a "+N" label, where N is counter minus 3.
     * With counter 5, the fourth icon reads "+2": three icons stay visible and two entries are
     * summed into the label.
     */
    fun updateIcon() {
        // Nothing is updated when no view with currentId is found, for example when currentId is
        // still -1.
        val view = findViewById<ImageView>(currentId)
        // Each call builds a fresh drawable, so the label's colour is re-drawn from the palette on
        // every update.
        val drawable = TextIconDrawable.Builder(0.toByte()).configure()
                .width((Resources.getSystem().displayMetrics.density * 32f).toInt())
                .height((Resources.getSystem().displayMetrics.density * 32f).toInt())
                .endConfig().round().build("+" + (counter - 3), randomIcon())
        if (view != null) {
            view.setImageDrawable(drawable)
        }
    }

    /**
     * Creates the ImageView for one icon and records its id in currentId, so the newest icon is
     * always the one updateIcon targets.
     */
    private fun createIconView(): ImageView {
        val view = ImageView(hostContext)
        view.id = View.generateViewId()
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        // createLayoutParams may throw, and in that case currentId stays unchanged and no view is
        // added.
        view.layoutParams = createLayoutParams()
        currentId = view.id
        return view
    }

    /**
     * Returns 32dp square params, overlapping the previous icon unless this is the first one.
     * Before that, a reflectively stored pair of values is refreshed when its timestamp has
     * expired and compared; a mismatch throws.
     */
    fun createLayoutParams(): LinearLayout.LayoutParams {
        // The labelled run block lets the stale path leave early with return@check and skip the
        // table comparison, then fall through to building the params.
        run check@{
            val table: Array<Any?>
            // The check is stale when a stored long field holds -1, or when that value plus 1853
            // is lower than the long returned by a reflectively invoked static method. Any
            // exception while finding out is rethrown as a bare RuntimeException.
            val stale: Boolean = try {
                val threadTime = SystemClock.currentThreadTimeMillis()
                val stamp = (ClassResolver.resolve(148 - threadTime.compareTo(-1L),
                        ((Process.getThreadPriority(0) + 20) shr 6) + 47,
                        ((Process.getThreadPriority(0) + 20) shr 6).toChar()) as Class<*>)
                        .getField(decodeFromA((encodedBytesA[14] + 1).toByte().toInt(),
                                (-encodedBytesA[14]).toByte(), encodedBytesA[14]))
                        .getLong(null)
                // -1 is treated as "never stored", so the first call always takes the rebuild
                // path.
                if (stamp == -1L) {
                    true
                } else {
                    val expiry = stamp + 1853L
                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val classStart = 1408617749 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1)
                    val classLength = -123 - View.resolveSize(0, 0)
                    val classFirst = 1639636785 - ExpandableListView.getPackedPositionType(0L)
                    val classOffset = (AndroidCharacter.getMirror('0').code - 159).toShort()
                    val classMask = (ViewConfiguration.getKeyRepeatDelay() shr 16).toByte()
                    val className = arrayOfNulls<Any>(1)
                    // decryptString writes its result into className[0]; the class and method
                    // names used next are produced this way rather than written in the source.
                    decryptString(classStart, classLength, classFirst, classOffset, classMask, className)
                    val clock = Class.forName(className[0] as String)
                    val methodStart = 1408617771 - (Process.myPid() shr 22)
                    val methodLength = View.MeasureSpec.getMode(0) - 123
                    val methodFirst = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1639636789
                    val methodOffset = (-112 - TextUtils.indexOf("", '0', 0)).toShort()
                    val methodMask = (Process.getGidForName("") + 1).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decryptString(methodStart, methodLength, methodFirst, methodOffset, methodMask, methodName)
                    expiry < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // The original exception and its message are dropped here.
                throw RuntimeException()
            }

            // When not stale, the cached table is read from a static field whose name decodeFromA
            // rebuilds with the same arguments as the store below.
            if (!stale) {
                val nameLength = 146 - ExpandableListView.getPackedPositionChild(0L)
                val nameSeed = ExpandableListView.getPackedPositionChild(0L) + 48
                val uptime = SystemClock.uptimeMillis()
                val holder = ClassResolver.resolve(nameLength, nameSeed,
                        (1 - uptime.compareTo(0L)).toChar()) as Class<*>
                val bytes = encodedBytesA
                val key = (-bytes[14]).toByte()
                table = holder.getField(decodeFromA(key.toInt(), (key - 1).toByte(), bytes[31])).get(null) as Array<Any?>
            } else {
                // Rebuild path: get a Context through a reflective static method, then compute a
                // token, fetch a fresh table, cache it, and record a new stamp.
                val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val classStart = (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 1408617786
                val classLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 123
                val classFirst = 1639636785 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val classOffset = (-32 - Color.argb(0, 0, 0, 0)).toShort()
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                val classMask = (1 - zoomTimeout.compareTo(0L)).toByte()
                val className = arrayOfNulls<Any>(1)
                decryptString(classStart, classLength, classFirst, classOffset, classMask, className)
                val contextSource = Class.forName(className[0] as String)
                val methodStart = 1408617812 - (ViewConfiguration.getEdgeSlop() shr 16)
                val methodLength = -123 - Color.blue(0)
                val realtimeNanos = SystemClock.elapsedRealtimeNanos()
                val methodFirst = realtimeNanos.compareTo(0L) + 1639636786
                val methodOffset = ((Process.myTid() shr 22) - 50).toShort()
                val methodMask = View.getDefaultSize(0, 0).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decryptString(methodStart, methodLength, methodFirst, methodOffset, methodMask, methodName)
                // A null result from the reflective call, or a null applicationContext, ends the
                // check block without any table comparison.
                var context = contextSource.getMethod(methodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }

                // The token comes from a reflectively found static method that takes one Object,
                // and this view is passed to it.
                val token: Int = try {
                    val args = arrayOf<Any?>(this)
                    val seed = byteArrayApi26[25]
                    val helperName = arrayOfNulls<Any>(1)
                    decodeFromApi26(seed.toInt(), seed.toInt(), seed.toInt(), helperName)
                    val helper = Class.forName(helperName[0] as String)
                    val nameStart = byteArrayApi26[31]
                    val nameLength = byteArrayApi26[25]
                    val nameValue = byteArrayApi26[7]
                    val helperMethod = arrayOfNulls<Any>(1)
                    decodeFromApi26(nameStart.toInt(), nameLength.toInt(), nameValue.toInt(), helperMethod)
                    helper.getMethod(helperMethod[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflective invoke wraps a thrown exception, so its cause is rethrown when
                    // present, otherwise the caught throwable itself.
                    throw e.cause ?: e
                }

                // The table comes from a static method taking a class named at run time, then two
                // ints, called with (context, token, 4). Its result must be an array whose first
                // two elements are IntArrays.
                table = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = token
                    args[0] = context
                    val holderKey = encodedBytesD[46]
                    val holder = Class.forName(decodeFromD(holderKey.toShort(), holderKey.toShort(),
                            encodedBytesD[39].toShort()))
                    val nameKey = encodedBytesD[39]
                    val holderMethod = decodeFromD(nameKey.toShort(), nameKey.toShort(), encodedBytesD[46].toShort())
                    val paramTypes = arrayOfNulls<Class<*>>(3)
                    // seedWrite masked with 0xaf supplies one of the decode arguments for the
                    // first parameter's class name.
                    val typeStart = (seedWrite and 0xaf).toByte()
                    val typeLength = byteArrayApi26[7]
                    val typeValue = byteArrayApi26[32]
                    val typeName = arrayOfNulls<Any>(1)
                    decodeFromApi26(typeStart.toInt(), typeLength.toInt(), typeValue.toInt(), typeName)
                    paramTypes[0] = Class.forName(typeName[0] as String)
                    paramTypes[1] = Int::class.javaPrimitiveType
                    paramTypes[2] = Int::class.javaPrimitiveType
                    holder.getMethod(holderMethod, *paramTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val cpuTime = Process.getElapsedCpuTime()
                val tableHolder = ClassResolver.resolve(148 - actionKeyTimeout.compareTo(0L),
                        cpuTime.compareTo(0L) + 46,
                        (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()) as Class<*>
                val bytes = encodedBytesA
                val key = (-bytes[14]).toByte()
                // The fresh table is written to the same static field that the non-stale path
                // reads, so later calls reuse it until the stamp expires.
                tableHolder.getField(decodeFromA(key.toInt(), (key - 1).toByte(), bytes[31])).set(null, table)

                // The new stamp comes from a reflective static method found the same way as in the
                // staleness test; a failure again becomes a bare RuntimeException.
                val now: Long = try {
                    val clockStart = 1408617749 - (ViewConfiguration.getEdgeSlop() shr 16)
                    val clockLength = -16777339 - Color.rgb(0, 0, 0)
                    val clockFirst = View.MeasureSpec.getMode(0) + 1639636785
                    val clockOffset = ((ViewConfiguration.getWindowTouchSlop() shr 8) - 111).toShort()
                    val clockMask = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte()
                    val clockName = arrayOfNulls<Any>(1)
                    decryptString(clockStart, clockLength, clockFirst, clockOffset, clockMask, clockName)
                    val clock = Class.forName(clockName[0] as String)
                    val timeStart = ExpandableListView.getPackedPositionGroup(0L) + 1408617771
                    val timeLength = -123 - Color.red(0)
                    val friction = ViewConfiguration.getScrollFriction()
                    val timeFirst = 1639636790 - (if (friction > 0f) 1 else if (friction == 0f) 0 else -1)
                    val frictionAgain = ViewConfiguration.getScrollFriction()
                    val timeOffset = ((if (frictionAgain > 0f) 1 else if (frictionAgain == 0f) 0 else -1) - 112).toShort()
                    val timeMask = (-1 - MotionEvent.axisFromString("")).toByte()
                    val timeName = arrayOfNulls<Any>(1)
                    decryptString(timeStart, timeLength, timeFirst, timeOffset, timeMask, timeName)
                    clock.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                val uptime = SystemClock.uptimeMillis()
                val stampLength = uptime.compareTo(0L) + 146
                val stampSeed = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 47
                val cpuTimeAgain = Process.getElapsedCpuTime()
                val stampHolder = ClassResolver.resolve(stampLength, stampSeed,
                        (1 - cpuTimeAgain.compareTo(0L)).toChar()) as Class<*>
                val stampBytes = encodedBytesA
                // The stamp field is written last, so a failure earlier in the rebuild leaves the
                // old stamp and forces another rebuild on the next call.
                stampHolder.getField(decodeFromA((stampBytes[14] + 1).toByte().toInt(),
                        (-stampBytes[14]).toByte(), stampBytes[14])).set(null, now)
            }

            // Both paths arrive here holding a table. Element 1's first int is the expected value
            // and element 0's first int is the actual value.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            // On a mismatch, two static methods each receive the table before the error is thrown.
            // Their results are only collected in a local list.
            if (actual != expected) {
                val list = ArrayList<Any?>()
                val first = try {
                    val args = arrayOf<Any?>(table)
                    (ClassResolver.resolve(1374 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            Drawable.resolveOpacity(0, 0) + 21,
                            View.MeasureSpec.getMode(0).toChar()) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    // Unwraps the reflective wrapper the same way as the earlier calls.
                    throw e.cause ?: e
                }
                list.add(first)
                val second = try {
                    val args = arrayOf<Any?>(table)
                    (ClassResolver.resolve((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1374,
                            21 - TextUtils.getTrimmedLength(""),
                            (Process.myPid() shr 22).toChar()) as Class<*>)
                            .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(second)
                // The message carries only the actual value from the table.
                throw RuntimeException(actual.toString())
            }
        }

        // Square params of 32dp per side, matching the drawable size set in appendIcon.
        val params = LinearLayout.LayoutParams((Resources.getSystem().displayMetrics.density * 32f).toInt(),
                (Resources.getSystem().displayMetrics.density * 32f).toInt())
        // counter already counts the icon being created, so only the very first icon keeps a zero
        // margin.
        val first = if (counter == 1) 1 else 0
        if (first == 0) {
            // A -12dp left margin makes each later icon overlap the one before it; at density 2.0
            // that is -24 pixels against a 64-pixel icon.
            params.leftMargin = (Resources.getSystem().displayMetrics.density * -12f).toInt()
        }
        return params
    }

    /**
     * Holds the key values and byte tables that the decode helpers read, plus the palette lookup
     * used for icon colours.
     */
    companion object {
        @JvmField
        val encodedBytesD: ByteArray = byteArrayOf()
        @JvmField
        val lengthA: Int = 0x1C
        @JvmField
        val encodedBytesA: ByteArray = byteArrayOf()
        @JvmField
        val keyB: Int = 0xD1
        private var byteArrayApi26: ByteArray = byteArrayOf()
        @JvmField
        val seedWrite: Int = 0x75
        private var keyIcon: Int = 0
        private var intKeyBase: Int = 0
        private var keyCustom: Int = 0
        private var byteArrayItem: ByteArray? = null
        private var shortArray: ShortArray? = null

        /**
         * Runs initKeys when the companion is first used, so the keys are set before any decode
         * runs.
         */
        init {
            initKeys()
        }

        /**
         * Sets the int keys and the byte table that decryptString combines with its fixed long
         * constant.
         */
        @JvmStatic
        internal fun initKeys() {
            keyIcon = -1677266420
            keyCustom = -1370889769
            byteArrayItem = byteArrayOf()
            intKeyBase = 806142109
        }

        /**
         * Picks one colour uniformly from the default palette using the palette's own random
         * source; the palette must hold at least one colour.
         */
        private fun randomIcon(): Int {
            val palette = ColorPalette.DEFAULT
            val colors = palette.colors
            return colors[palette.random.nextInt(colors.size)]
        }

        /** Decodes a string from the byte table (or the short table) into out[0]. */
        private fun decryptString(start: Int, lengthSeed: Int, firstChar: Int, offset: Short, mask: Byte, out: Array<Any?>) {
            // The result always goes into out[0], and a length of zero or less stores an empty
            // string.
            val state = DecoderState()
            val builder = StringBuilder()
            // The stored length comes from lengthSeed plus a key unmasked with the fixed long
            // constant; only the low 32 bits of that xor are kept.
            var length = lengthSeed + (intKeyBase.toLong() xor 0x722ceadc300cc0e7L).toInt()
            // A length of -1 means the real length is stored in the table itself at the start
            // position, so it is read from there.
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                var bytes = byteArrayItem
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (k in 0 until size) {
                        decoded[k] = (bytes[k].toLong() xor 0x722ceadc300cc0e7L).toInt().toByte()
                    }
                    bytes = decoded
                }
                if (bytes != null) {
                    // Only whether the decoded copy exists matters here; the stored element is
                    // unmasked again inline, and the key is added before narrowing to a byte.
                    length = ((byteArrayItem!![start + (keyIcon.toLong() xor 0x722ceadc300cc0e7L).toInt()].toLong()
                            xor 0x722ceadc300cc0e7L).toInt().toByte()
                            + (intKeyBase.toLong() xor 0x722ceadc300cc0e7L).toInt()).toByte().toInt()
                } else {
                    // Uses the short table when no byte table is set, with the same unmasking and
                    // key addition, narrowed to a short.
                    length = ((shortArray!![start + (keyIcon.toLong() xor 0x722ceadc300cc0e7L).toInt()].toLong()
                            xor 0x722ceadc300cc0e7L).toInt().toShort()
                            + (intKeyBase.toLong() xor 0x722ceadc300cc0e7L).toInt()).toShort().toInt()
                }
            }
            if (length > 0) {
                // The table is walked backwards from this index, one element per character after
                // the first.
                state.index = start + length - 2 + (keyIcon.toLong() xor 0x722ceadc300cc0e7L).toInt() + fromTable
                // The first character does not come from the table; it is firstChar shifted by a
                // key.
                state.current = (firstChar + (keyCustom.toLong() xor 0x722ceadc300cc0e7L).toInt()).toChar()
                builder.append(state.current)
                state.previous = state.current
                var bytes = byteArrayItem
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (k in 0 until size) {
                        decoded[k] = (bytes[k].toLong() xor 0x722ceadc300cc0e7L).toInt().toByte()
                    }
                    bytes = decoded
                }
                // Chooses once, for the whole string, between the byte table and the short table.
                val useBytes = if (bytes != null) 1 else 0
                state.count = 1
                while (state.count < length) {
                    if (useBytes != 0) {
                        val value = (byteArrayItem!![state.index--].toLong() xor 0x722ceadc300cc0e7L).toInt().toByte()
                        // Each character is the previous one plus (element + offset), narrowed and
                        // xored with mask. For example, with previous 'a' (97), element 3, offset
                        // 0 and mask 0, the result is 'd' (100).
                        state.current = (state.previous + ((value + offset).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortArray!![state.index--].toLong() xor 0x722ceadc300cc0e7L).toInt().toShort()
                        state.current = (state.previous + ((value + offset).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            out[0] = builder.toString()
        }

        /** Builds a string from running sums over [encodedBytesA]. */
        private fun decodeFromA(lengthKey: Int, valueKey: Byte, indexKey: Byte): String {
            // The output length shrinks by 8 per unit of lengthKey; lengthKey 0 gives 28 bytes and
            // lengthKey 3 gives 4.
            val length = 28 - lengthKey * 8
            val source = encodedBytesA
            // The first output byte is valueKey times 9 plus 73. Each later byte adds the next
            // source byte to the running value.
            var value = valueKey * 9 + 73
            // index is incremented before each read, so the first byte read is at indexKey plus 5.
            var index = indexKey + 4
            val result = ByteArray(length)
            var pos: Int
            if (source == null) {
                value = length + value
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                index++
                val next = pos + 1
                result[pos] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to one char, so the string has exactly length
                    // characters.
                    return String(result, Charsets.ISO_8859_1)
                }
                // The running value is an Int and is only narrowed when stored, so intermediate
                // sums may go past the byte range.
                value += source[index]
                pos = next
            }
        }

        /** Builds a string from running sums over [encodedBytesD]. */
        private fun decodeFromD(lengthKey: Short, indexKey: Short, valueKey: Short): String {
            // The output length grows by 67 per unit of lengthKey, from a base of 28.
            val length = lengthKey * 67 + 28
            var value = 99 - valueKey * 17
            val source = encodedBytesD
            // The starting index advances by 27 per unit of indexKey; each later step adds the
            // byte read there, minus 7, to the running value.
            var index = indexKey * 27 + 4
            val result = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (source == null) {
                pos = 0
                value = index + value - 7
                index++
            } else {
                pos = 0
            }
            while (true) {
                // The byte is stored before the end test, so the last position is filled before
                // returning.
                result[pos] = value.toByte()
                if (pos == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                pos++
                val step = source[index]
                index++
                value = value + step - 7
            }
        }

        /** Builds a string from running sums over the api26 table and stores it in out[0]. */
        private fun decodeFromApi26(indexKey: Int, lengthKey: Int, valueKey: Int, out: Array<Any?>) {
            // index is incremented before each read, so the first table byte used is at 41 minus
            // indexKey.
            var index = 40 - indexKey
            // The output length grows by 7 per unit of lengthKey, from a base of 16.
            val length = lengthKey * 7 + 16
            val source = byteArrayApi26
            // The first byte is 106 minus valueKey. Each later byte adds the next table byte minus
            // 4 to the running value.
            var value = 106 - valueKey
            val result = ByteArray(length)
            var pos: Int
            if (source == null) {
                value = length + value - 4
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                result[pos] = value.toByte()
                index++
                if (++pos == length) {
                    // The result is delivered through out[0], the same way as in decryptString.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value = value + source[index] - 4
            }
        }
    }

    /**
     * Pairs a RoomDatabase with a set of LiveData instances.
     */
    class LiveDataContainer {
        @JvmField
        var liveDataSet: MutableSet<LiveData<*>>? = null
        @JvmField
        var database: RoomDatabase? = null

        /**
         * The no-argument form leaves both fields null.
         */
        private constructor()

        constructor(database: RoomDatabase) {
            // An identity-backed set compares LiveData objects by reference, so two distinct
            // instances are both kept even if equals would call them equal.
            liveDataSet = Collections.newSetFromMap(IdentityHashMap<LiveData<*>, Boolean>())
            this.database = database
        }
    }
}
