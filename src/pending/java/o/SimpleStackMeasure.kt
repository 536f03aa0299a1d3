/*
 * Builds one paged data flow from a pager config, an optional initial key, an optional remote
 * mediator and a factory of load sources. The init block turns the factory into a suspend function
 * and hands it, with the other arguments, to PopupLayoutBuilder, whose flow is stored once and
 * returned by the flow getter. The companion object assembles strings at run time: decodeChars
 * takes a slice of a shared char table and passes it through optional stages that call methods
 * looked up by reflection, then rotates, reverses and shifts it. Small static counters wrapped
 * modulo 128 pick branches by their parity.
 */
package o

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.paging.RemoteMediator
import kotlin.math.sign
import kotlinx.coroutines.flow.Flow

class SimpleStackMeasure<Key : Any, Value : Any> private constructor(
    config: PagerConfig,
    initialKey: Key?,
    remoteMediator: RemoteMediator<Key, Value>?,
    pagingSourceFactory: () -> XLoadParams<Key, Value>
) {

    private val pagesFlow: Flow<ListState<Value>>

    init {
        checkArgs(config)
        // The factory is stored as a suspend function so the builder can call it one way whichever
        // kind of factory was passed.
        val sourceFactory: suspend () -> XLoadParams<Key, Value>
        // A factory that already implements SuspendingSourceFactory passes its create function
        // through directly; any other factory is wrapped in a suspend lambda that calls it.
        if (pagingSourceFactory is SuspendingSourceFactory<Key, Value>) {
            sourceFactory = pagingSourceFactory::create
        } else {
            sourceFactory = { pagingSourceFactory() }
            tempIndex = (tempStep + 71) % 128
        }
        pagesFlow = PopupLayoutBuilder(sourceFactory, initialKey, config, remoteMediator).flow()
        tempIndex = (tempStep + 3) % 128
    }

    companion object {
        @JvmField
        val encodedBytes: ByteArray = byteArrayOf()
        private var chars: CharArray? = charArrayOf()

        @JvmField
        val seed: Int = 167

        /**
         * stackStep is never reassigned, so every step computed from it is a fixed number and each
         * parity test always takes the same branch.
         */
        private var stackIndex = 0
        private var stackStep = 1

        private var tempIndex = 0
        private var tempStep = 1

        /**
         * The result goes into strArr[0] rather than being returned. chArr holds the start offset
         * in the char table, the slice length, a shift amount and a rotation count, in that order.
         */
        private fun decodeChars(
            ch: ByteArray?,
            isEmpty: Boolean,
            chArr: IntArray,
            strArr: Array<Any?>
        ) {
            val counter = IndexHolder()
            val i: Int = chArr[0]
            val i2: Int = chArr[1]
            val i3: Int = chArr[2]
            val i4: Int = chArr[3]
            // When the table is present, each char is first mapped through a one-argument static
            // method found by reflection. With stackStep at 1 the step is 102, which is even, so
            // mapping starts at index 0.
            var charArray3 = chars
            if (charArray3 != null) {
                val step = stackStep + 101
                stackIndex = step % 128
                val charArray = CharArray(charArray3.size)
                var i5 = if (step % 2 != 0) 1 else 0
                while (i5 < charArray3.size) {
                    val c = charArray3[i5]
                    charArray[i5] = try {
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val cls = ClassRegistry.lookup(
                            timeout.sign + 1104,
                            3 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (1 - ViewConfiguration.getGlobalActionKeyTimeout().sign).toChar()
                        ) as Class<*>
                        cls.getMethod(decodeName(-1, (-1) and 6, 0), Integer.TYPE)
                            .invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Reflective invoke wraps errors thrown by the target, so the cause is
                        // rethrown to surface the invoked method's own exception.
                        throw e.cause ?: e
                    }
                    i5++
                }
                charArray3 = charArray
            }

            var charArray4 = CharArray(i2)
            // Copies i2 chars starting at offset i. The range must lie inside the table, or
            // arraycopy throws.
            System.arraycopy(charArray3, i, charArray4, 0, i2)
            // When ch is present, each byte selects which two-argument method transforms that
            // position. Each output char becomes the previous value fed to the next position,
            // starting from the zero char.
            if (ch != null) {
                val charArray5 = CharArray(i2)
                counter.index = 0
                var previous = '\u0000'
                // The loop never increments counter.index itself, so it moves forward only if the
                // reflected call at the end of each pass changes it.
                while (counter.index < i2) {
                    if (ch[counter.index] == 1.toByte()) {
                        // With stackStep at 1 the step is 82, which is even, so the else branch is
                        // the one taken.
                        val step = stackStep + 81
                        stackIndex = step % 128
                        if (step % 2 != 0) {
                            val position = counter.index
                            val current = charArray4[counter.index]
                            charArray5[position] = try {
                                val cls = ClassRegistry.lookup(
                                    MotionEvent.axisFromString("") + 542,
                                    26 - TextUtils.indexOf("", "", 0),
                                    (KeyEvent.keyCodeFromString("") + 25151).toChar()
                                ) as Class<*>
                                cls.getMethod(decodeName(-1, (-1) and 8, 0), Integer.TYPE, Integer.TYPE)
                                    .invoke(null, current.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val length = (null as Array<Any>?)!!.size
                        } else {
                            val position = counter.index
                            val current = charArray4[counter.index]
                            charArray5[position] = try {
                                val cls = ClassRegistry.lookup(
                                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 541,
                                    26 - (android.os.Process.myTid() shr 22),
                                    (25151 - View.resolveSize(0, 0)).toChar()
                                ) as Class<*>
                                cls.getMethod(decodeName(-1, (-1) and 8, 0), Integer.TYPE, Integer.TYPE)
                                    .invoke(null, current.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                    } else {
                        val position = counter.index
                        val current = charArray4[counter.index]
                        charArray5[position] = try {
                            val cls = ClassRegistry.lookup(
                                android.os.Process.getGidForName("") + 1063,
                                2 - ExpandableListView.getPackedPositionChild(0L),
                                (SystemClock.elapsedRealtimeNanos().sign - 1).toChar()
                            ) as Class<*>
                            cls.getMethod(decodeName(-1, 0, 0), Integer.TYPE, Integer.TYPE)
                                .invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // Chaining means changing any earlier output char changes every later one.
                    previous = charArray5[counter.index]
                    try {
                        val cls = ClassRegistry.lookup(
                            514 - TextUtils.getOffsetAfter("", 0),
                            View.resolveSizeAndState(0, 0, 0) + 3,
                            (20789 - SystemClock.uptimeMillis().sign).toChar()
                        ) as Class<*>
                        cls.getMethod(decodeName(-1, 3, 0), Any::class.java, Any::class.java)
                            .invoke(null, counter, counter)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                charArray4 = charArray5
            }

            // Rotate the decoded characters left by i4 positions.
            if (i4 > 0) {
                val charArray7 = CharArray(i2)
                System.arraycopy(charArray4, 0, charArray7, 0, i2)
                // For example, with i2 = 5 and i4 = 2, split is 3, so abcde becomes cdeab.
                val split = i2 - i4
                System.arraycopy(charArray7, 0, charArray4, split, i4)
                System.arraycopy(charArray7, i4, charArray4, 0, split)
            }

            // When the flag is set the slice is reversed, so abc becomes cba.
            if (isEmpty) {
                val step = stackStep + 33
                stackIndex = step % 128
                val charArray9 = CharArray(i2)
                var next = 0
                while (true) {
                    counter.index = next
                    if (counter.index >= i2) {
                        break
                    }
                    stackIndex = (stackStep + 73) % 128
                    charArray9[counter.index] = charArray4[i2 - counter.index - 1]
                    next = counter.index + 1
                }
                charArray4 = charArray9
            }

            // Subtracts chArr[2], the same value as i3, from every char code. With i3 = 3, code
            // 100 becomes 97.
            if (i3 > 0) {
                var next = 0
                while (true) {
                    counter.index = next
                    if (counter.index >= i2) {
                        break
                    }
                    charArray4[counter.index] = (charArray4[counter.index].code - chArr[2]).toChar()
                    next = counter.index + 1
                }
            }
            strArr[0] = String(charArray4)
        }

        /**
         * Builds a byte buffer of length 1 - 2 * i3 and returns it decoded as ISO-8859-1. When i3
         * is 0, the buffer holds one byte, so the loop stores 105 - i2 and returns at once without
         * reading encodedBytes.
         */
        private fun decodeName(i: Byte, i2: Int, i3: Byte): String {
            val bArr: ByteArray? = encodedBytes
            val p2 = 1 - (i3 * 2)
            var i4 = i + 4
            var i6 = -1
            var i5 = 105 - i2
            val bArr2 = ByteArray(p2)
            val i7 = p2 - 1
            if (bArr == null) {
                i5 = i4 + -i7
                i6 = -1
            }
            while (true) {
                i6++
                bArr2[i6] = i5.toByte()
                if (i6 == i7) {
                    return String(bArr2, Charsets.ISO_8859_1)
                }
                // For longer names, each later byte is the previous one minus the next entry of
                // encodedBytes, read from offset i + 5 onward.
                i5 += -bArr!![++i4]
            }
        }

        // Decodes the parameter name used by the constructor's null check.
        @JvmStatic
        private fun checkArgs(
            config: PagerConfig
        ): PagerConfig {
            // The config is returned unchanged, so this call can be chained into constructor
            // arguments.
            decodeChars(byteArrayOf(), true, intArrayOf(), arrayOfNulls(1))
            return config
        }
    }

    /**
     * Public entry point with no initial key and no mediator. It delegates through the
     * three-argument constructor, so checkArgs runs there and again in init.
     */
    constructor(
        config: PagerConfig,
        pagingSourceFactory: () -> XLoadParams<Key, Value>
    ) : this(config, null, pagingSourceFactory)

    private constructor(
        config: PagerConfig,
        initialKey: Key?,
        pagingSourceFactory: () -> XLoadParams<Key, Value>
    ) : this(checkArgs(config), initialKey, null, pagingSourceFactory)

    /**
     * Every read returns the same Flow built in init and does not construct a new pipeline. With
     * tempStep at 1 the step is 64, which is even, so the branch below is skipped.
     */
    val flow: Flow<ListState<Value>>
        get() {
            tempIndex = (tempStep + 31) % 128
            val result = pagesFlow
            val step = tempStep + 63
            tempIndex = step % 128
            if (step % 2 != 0) {
                val length = (null as Array<Any>?)!!.size
            }
            return result
        }
}
