/*
 * Holds the player screen's UI flags, input text and selected poll answers as Compose snapshot
 * state, and provides a Saver that flattens them to a list and restores them. The secondary
 * constructor gives the starting values for a fresh screen. Reading the countdown flag through
 * isForceShowCountdown first runs a check. It reads a cached timestamp and state array from static
 * fields of classes returned by ProtectedClasses.lookup, rebuilds the array by reflection when the
 * timestamp is missing or old, and throws when the two integers it compares differ. The
 * companion's decode functions compute the names of those classes, methods and fields at run time
 * from its byte and char tables.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Each constructor argument seeds one observable field. The parameter order is the index order
 * that both list functions use, so adding a field means changing the constructor,
 * StateToListFunction and ListToStateFunction together.
 */
class PlayerScreenState(
    initialTapToUnMuteClicked: Boolean,
    initialFullScreen: Boolean,
    initialTopBarVisible: Boolean,
    initialInputText: String,
    initialInputTextFocused: Boolean,
    initialPictureInPicture: Boolean,
    initialShowSubtitles: Boolean,
    initialPortrait: Boolean,
    initialShowSubtitlesButton: Boolean,
    initialForceShowCountdown: Boolean,
    initialThirdPartyOpened: Boolean,
    initialShowPollAnswerButton: Boolean,
    initialShowHighlighted: Boolean,
    initialShowPoll: Boolean,
    initialShowSubtitlesSheet: Boolean,
    initialSelectedAnswers: ArrayList<String>,
    initialSubmitLoading: Boolean,
    initialShowWordCloudAnswerBar: Boolean,
) {
    val tapToUnMuteClicked = mutableStateOf(initialTapToUnMuteClicked)

    val fullScreen = mutableStateOf(initialFullScreen)

    val topBarVisible = mutableStateOf(initialTopBarVisible)

    val inputText = mutableStateOf(initialInputText)

    val inputTextFocused = mutableStateOf(initialInputTextFocused)

    val pictureInPicture = mutableStateOf(initialPictureInPicture)

    val showSubtitles = mutableStateOf(initialShowSubtitles)

    val portrait = mutableStateOf(initialPortrait)

    val showSubtitlesButton = mutableStateOf(initialShowSubtitlesButton)

    val forceShowCountdown = mutableStateOf(initialForceShowCountdown)

    val thirdPartyOpened = mutableStateOf(initialThirdPartyOpened)

    val showPollAnswerButton = mutableStateOf(initialShowPollAnswerButton)

    val showHighlighted = mutableStateOf(initialShowHighlighted)

    val showPoll = mutableStateOf(initialShowPoll)

    val showSubtitlesSheet = mutableStateOf(initialShowSubtitlesSheet)

    /**
     * The initial answers are copied into a SnapshotStateList, so later adds and removes notify
     * Compose. Changing the ArrayList that was passed in does not change this list afterwards.
     */
    val selectedAnswers = SnapshotStateList<String>().apply {
        addAll(initialSelectedAnswers)
    }

    val submitLoading = mutableStateOf(initialSubmitLoading)

    val showWordCloudAnswerBar = mutableStateOf(initialShowWordCloudAnswerBar)

    /**
     * For a fresh screen, the top bar and portrait flags start true and the input text starts
     * empty. Every other flag starts false, and no answers are selected.
     */
    constructor() : this(
        initialTapToUnMuteClicked = false,
        initialFullScreen = false,
        initialTopBarVisible = true,
        initialInputText = "",
        initialInputTextFocused = false,
        initialPictureInPicture = false,
        initialShowSubtitles = false,
        initialPortrait = true,
        initialShowSubtitlesButton = false,
        initialForceShowCountdown = false,
        initialThirdPartyOpened = false,
        initialShowPollAnswerButton = false,
        initialShowHighlighted = false,
        initialShowPoll = false,
        initialShowSubtitlesSheet = false,
        initialSelectedAnswers = arrayListOf(),
        initialSubmitLoading = false,
        initialShowWordCloudAnswerBar = false,
    )

    /**
     * Returns the force-show-countdown flag after checking the cached integrity state,
     * rebuilding that state when it is missing or stale.
     */
    fun isForceShowCountdown(): Boolean {
        // Every later step indexes into fieldNameTable and the other tables, so the check runs
        // only when this table has content.
        if (fieldNameTable.isEmpty()) return forceShowCountdown.value // plain path: stripped integrity data
        // needsRefresh is true when the stored timestamp is -1, or when the timestamp plus 1940 is
        // below the Long returned by the static method found through decodeCharName. Any failure
        // while reading these values becomes a bare RuntimeException.
        val needsRefresh = try {
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val stampHolder = ProtectedClasses.lookup(
                148 - elapsedCpuTime.compareTo(0L),
                46 - TextUtils.lastIndexOf("", '0', 0, 0),
                Color.green(0).toChar()
            ) as Class<*>
            val stampSeed = (fieldNameTable[14] + 1).toByte()
            val stamp = stampHolder.getField(decodeFieldName(stampSeed, stampSeed.toShort(), stampSeed.toInt()))
                .getLong(null)
            // A stored value of -1 forces a rebuild no matter what the current time is.
            if (stamp == -1L) {
                true
            } else {
                val maxVolume = AudioTrack.getMaxVolume()
                val clockOffset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1
                val clockKey = TextUtils.indexOf("", "").toChar()
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val clockLength = 23 - currentThreadTimeMillis.compareTo(-1L)
                val clockClassName = arrayOfNulls<Any>(1)
                decodeCharName(clockOffset, clockKey, clockLength, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val methodOffset = 22 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                val methodKey = (TextUtils.getOffsetBefore("", 0) + 50019).toChar()
                val methodLength = View.resolveSizeAndState(0, 0, 0) + 15
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeCharName(methodOffset, methodKey, methodLength, clockMethodName)
                // For example, a stamp of 1000 and a current value of 2941 give 2940 < 2941, so
                // the array is rebuilt. A current value of 2940 reuses the cached array.
                stamp + 1940L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val state: Array<Any?>
        // The timestamp is fresh, so the array cached by an earlier rebuild is reused. The stamp
        // field and the state field both take their seed from fieldNameTable[14], plus one for the
        // stamp and negated for the state, so the two names are decoded differently.
        if (!needsRefresh) {
            val stateHolder = ProtectedClasses.lookup(
                147 - (ViewConfiguration.getScrollBarSize() shr 8),
                (Process.myPid() shr 22) + 47,
                (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
            ) as Class<*>
            val stateSeed = (-fieldNameTable[14]).toByte()
            state = stateHolder.getField(decodeFieldName(stateSeed, stateSeed.toShort(), stateSeed.toInt()))
                .get(null) as Array<Any?>
        } else {
            // Rebuild path. A Context is fetched from a static no-argument method on a class whose
            // name comes from decodeCharName, and then reduced to its application context.
            val providerOffset = Color.red(0) + 37
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val providerKey = (1 - elapsedRealtime.compareTo(0L)).toChar()
            val complexToFloat = TypedValue.complexToFloat(0)
            val providerLength = 26 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            val providerClassName = arrayOfNulls<Any>(1)
            decodeCharName(providerOffset, providerKey, providerLength, providerClassName)
            val providerClass = Class.forName(providerClassName[0] as String)
            val getterOffset = 62 - ExpandableListView.getPackedPositionChild(0L)
            val getterKey = (13520 - Color.green(0)).toChar()
            val getterLength = (Process.myTid() shr 22) + 18
            val getterName = arrayOfNulls<Any>(1)
            decodeCharName(getterOffset, getterKey, getterLength, getterName)
            val context = (providerClass.getMethod(getterName[0] as String).invoke(null) as Context?)
                ?.applicationContext
            // Without a Context no array can be built. The flag is returned unchecked, and neither
            // the cached array nor the timestamp changes.
            if (context == null) {
                return forceShowCountdown.value
            }

            // The checksum is the Int returned by a static method that takes this object and is
            // called reflectively. Rethrowing e.cause surfaces the called method's own exception
            // in place of the reflection wrapper.
            val checksum = try {
                val hasherName = arrayOfNulls<Any>(1)
                val hasherSeed = byteNameTable[25]
                decodeByteName(36, hasherSeed.toInt(), hasherSeed.toInt(), hasherName)
                val hasherClass = Class.forName(hasherName[0] as String)
                val hashMethodName = arrayOfNulls<Any>(1)
                decodeByteName(21, byteNameTable[25].toInt(), byteNameTable[9].toInt(), hashMethodName)
                hasherClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The builder method receives the Context, the checksum and the constant 4, and
            // returns the array whose first two entries are compared below.
            state = try {
                val builderClass = Class.forName(decodeName(nameTable[39], nameTable[39], nameTable[37].toShort()))
                val builderMethodName = decodeName(nameTable[37], nameTable[37], nameTable[39].toShort())
                val contextTypeName = arrayOfNulls<Any>(1)
                decodeByteName(
                    byteNameTable[7].toShort(),
                    byteNameTable[9].toInt(),
                    (-byteNameTable[32]).toByte().toInt(),
                    contextTypeName
                )
                val parameterTypes = arrayOf(Class.forName(contextTypeName[0] as String), Int::class.java, Int::class.java)
                builderClass.getMethod(builderMethodName, *parameterTypes).invoke(null, context, checksum, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The new array goes into the same static field that the fresh path reads, so later
            // calls reuse it until the timestamp ages.
            val stateTarget = ProtectedClasses.lookup(
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 147,
                TextUtils.indexOf("", '0', 0, 0) + 48,
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
            ) as Class<*>
            val stateSeed = (-fieldNameTable[14]).toByte()
            stateTarget.getField(decodeFieldName(stateSeed, stateSeed.toShort(), stateSeed.toInt())).set(null, state)

            // The new timestamp is read only after the array is stored, from the same reflectively
            // reached method that the freshness test compares against.
            val refreshedAt = try {
                val clockOffset = ViewConfiguration.getJumpTapTimeout() shr 16
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val clockKey = packedPosition.compareTo(0L).toChar()
                val clockLength = TextUtils.indexOf("", '0', 0, 0) + 23
                val clockClassName = arrayOfNulls<Any>(1)
                decodeCharName(clockOffset, clockKey, clockLength, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val methodOffset = 22 - View.MeasureSpec.getSize(0)
                val methodKey = (50019 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar()
                val methodLength = View.getDefaultSize(0, 0) + 15
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeCharName(methodOffset, methodKey, methodLength, clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Storing the timestamp lets calls within the 1940 window skip the rebuild.
            val stampTarget = ProtectedClasses.lookup(
                147 - (ViewConfiguration.getEdgeSlop() shr 16),
                47 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                View.resolveSize(0, 0).toChar()
            ) as Class<*>
            val stampSeed = (fieldNameTable[14] + 1).toByte()
            stampTarget.getField(decodeFieldName(stampSeed, stampSeed.toShort(), stampSeed.toInt())).set(null, refreshedAt)
        }

        // Index 0 and index 1 of the state array must both hold IntArrays, and only their first
        // elements are compared.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        // On a mismatch, static methods on two looked-up classes each receive the whole state
        // array, and their results are collected. A RuntimeException carrying the actual value as
        // its message is then thrown, so the flag is never returned.
        if (actual != expected) {
            val reports = ArrayList<Any?>()
            val firstReport = try {
                val elapsedCpuTime = Process.getElapsedCpuTime()
                (ProtectedClasses.lookup(
                    1375 - elapsedCpuTime.compareTo(0L),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 21,
                    (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(state))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(firstReport)
            val secondReport = try {
                (ProtectedClasses.lookup(
                    1374 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    ExpandableListView.getPackedPositionChild(0L) + 22,
                    (Process.myPid() shr 22).toChar()
                ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(state))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            reports.add(secondReport)
            throw RuntimeException(actual.toString())
        }
        // This point is reached only when no check ran, or when the compared values matched.
        return forceShowCountdown.value
    }

    companion object {
        @JvmField
        val nameTable = byteArrayOf()

        @JvmField
        val nameSeed = 148

        @JvmField
        val fieldNameTable = byteArrayOf()

        @JvmField
        val fieldNameSeed = 190

        private var byteNameTable = byteArrayOf()

        @JvmField
        val byteNameSeed = 248

        /**
         * Each table char is XORed with this mask, and the mask XORed with charNameKey gives the
         * per-position term in decodeCharName.
         */
        private val CHAR_NAME_MASK = 0xdbe75636ea575359uL.toLong()

        private lateinit var charNameTable: CharArray

        private var charNameKey: Long = 0

        /**
         * The init block fills charNameTable when the companion loads, so decodeCharName never
         * reads the lateinit field before it is set.
         */
        init {
            initCharNameTable()
        }

        /**
         * One saver is built and shared. StateToListFunction writes the list and
         * ListToStateFunction reads it back.
         */
        private val semanticsHolder: Saver<PlayerScreenState, *> = listSaver(
            StateToListFunction,
            ListToStateFunction
        )

        /**
         * Returns the shared saver for use with Compose's saveable APIs. Each call hands back the
         * same instance.
         */
        @JvmStatic
        fun semantics(): Saver<PlayerScreenState, *> = semanticsHolder

        @JvmStatic
        internal fun initCharNameTable() {
            // Calling this again resets the key and replaces the table outright.
            charNameKey = -3807727425259134797L
            charNameTable = charArrayOf()
        }

        /** Decodes a name from the char table into out[0]. */
        private fun decodeCharName(offset: Int, key: Char, length: Int, out: Array<Any?>) {
            // For position i, the decoded char is the low 16 bits of (table[offset + i] XOR mask),
            // XORed with i * (mask XOR key) and with the key char. Indices offset through offset +
            // length - 1 must exist in charNameTable.
            val counter = IntCounter()
            val decoded = LongArray(length)
            counter.value = 0
            while (counter.value < length) {
                decoded[counter.value] =
                    (charNameTable[counter.value + offset].code.toLong() xor CHAR_NAME_MASK).toInt().toChar().code.toLong() xor
                        (counter.value * (CHAR_NAME_MASK xor charNameKey)) xor key.code.toLong()
                counter.value++
            }
            // The second pass keeps only the low 16 bits of each Long, because toInt().toChar()
            // drops the higher bits that the i-dependent term adds.
            val chars = CharArray(length)
            counter.value = 0
            while (counter.value < length) {
                chars[counter.value] = decoded[counter.value].toInt().toChar()
                counter.value++
            }
            out[0] = String(chars)
        }

        /** Decodes a field name from the field name table. */
        private fun decodeFieldName(seed: Byte, lengthSeed: Short, offsetSeed: Int): String {
            // The length is 28 - 8 * lengthSeed and the first byte is 82 - 9 * seed. Each later
            // byte adds table[index], with index starting at 27 * offsetSeed + 4. For example,
            // seed 1 gives 20 bytes starting at 73, with index starting at 31.
            var index = offsetSeed * 27 + 4
            var value = 82 - seed * 9
            val length = 28 - lengthSeed * 8
            val table = fieldNameTable
            val out = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (table == null) {
                value += last
                pos = 0
                index++
            } else {
                pos = 0
            }
            while (true) {
                out[pos] = value.toByte()
                if (pos == last) {
                    // The String(byte[], hibyte) constructor maps each byte to the char (0 << 8) |
                    // (b & 0xff), so bytes become chars 0 to 255 without any charset decoding.
                    return java.lang.String(out, 0).toString()
                }
                pos++
                value += table[index]
                index++
            }
        }

        /** Decodes a class or method name from the name table. */
        private fun decodeName(seed: Byte, lengthSeed: Byte, valueSeed: Short): String {
            // The length is 95 - 67 * lengthSeed and the first byte is 17 * valueSeed + 82. Each
            // later byte subtracts table[index] + 7, and index is incremented before it is read.
            // For example, seed 1 starts the index at 3, so the first step reads table[4], and
            // lengthSeed 1 gives 28 bytes.
            var index = 30 - seed * 27
            var value = valueSeed * 17 + 82
            val length = 95 - lengthSeed * 67
            val table = nameTable
            val out = ByteArray(length)
            var pos: Int
            if (table == null) {
                pos = 0
                value = value + -length - 7
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                out[pos] = value.toByte()
                if (next == length) {
                    return java.lang.String(out, 0).toString()
                }
                index++
                val step = table[index]
                pos = next
                value = value + -step - 7
            }
        }

        /** Decodes a name from the byte name table into out[0]. */
        private fun decodeByteName(offsetSeed: Short, lengthSeed: Int, valueSeed: Int, out: Array<Any?>) {
            // The length is 7 * lengthSeed + 16 and the first byte is 106 - valueSeed. Each later
            // byte subtracts table[index] + 4, and index starts at offsetSeed + 4 and is
            // incremented before it is read. For example, the call with offset 36 reads table[41]
            // first.
            val length = lengthSeed * 7 + 16
            val table = byteNameTable
            var value = 106 - valueSeed
            var index = offsetSeed + 4
            val decoded = ByteArray(length)
            var pos = -1
            val last = length - 1
            if (table == null) {
                pos = -1
                value = value - index - 4
            }
            while (true) {
                pos++
                decoded[pos] = value.toByte()
                index++
                if (pos == last) {
                    out[0] = java.lang.String(decoded, 0).toString()
                    return
                }
                value = value - table[index] - 4
            }
        }
    }
}
