package com.prirero.android.spotmanmenu

import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.EnumNavDoc
import decoding.DecodeState
import o.WorkDatabase_Impl

class SpotManMenuComposeFragment: NavFrg<EnumNavDoc>() {

    final override val viewName: String
        get() {
            val id = stateB + 49
            stateA = id % 128
            val modulo = id % 2
            val id2 = stateB + 25
            stateA = id2 % 128
            val modulo2 = id2 % 2
            return "app-menu"
        }

    companion object {
        // Mask applied to every xor key before use
        private const val XOR_MASK = -0x08212e85a557c33dL

        private var xorKeyLongA: Long = 0
        private var xorKeyIntA: Int = 0
        private var xorKeyCharA: Char = '\u0000'
        private var xorKeyLongB: Long = 0
        private var xorKeyCharB: Char = '\u0000'
        private var xorKeyIntB: Int = 0

        // Byte table read by decodeStringV
        @JvmField
        val emptyKeyBytes = byteArrayOf()

        @JvmField
        internal var stateA = 0
        @JvmField
        internal var stateB = 0
        private var guardBranchA = 0
        private var guardBranchB = 0

        private var keyBytes: ByteArray? = null

        // Byte table read by decodeEncodedBytesA
        @JvmField
        val encodedBytesA: ByteArray? = null

        // Byte table read by decodeStringJ
        @JvmField
        val classNameTable: ByteArray = kotlin.ByteArray(size = 1)

        @JvmStatic
        internal fun initXorKeysA() {
            val id = stateA + 37
            stateB = id % 128
            val modulo = id % 2
            xorKeyCharA = '\ub0f8'
            xorKeyLongA = -585800578074395453L
            xorKeyIntA = 1520975043
            val id2 = stateB + 15
            stateA = id2 % 128
            val modulo2 = id2 % 2
        }

        @JvmStatic
        internal fun initXorKeysB() {
            xorKeyCharB = '\ua10b'
            xorKeyLongB = -585800578074395453L
            xorKeyIntB = 1520975043
        }

        // Decodes a char array with a rolling key mixed from two key arrays
        @JvmStatic
        private fun xorDecode(firstNativeOp: CharArray, secondNativeOp: CharArray, nativeOpKeyArray: CharArray, nativeOpMasterKey: Char, nativeOpIteration: Int, array: Array<Any?>) {
            val state = DecodeState()
            val second = secondNativeOp.clone() as CharArray
            val nativeOpKey = nativeOpKeyArray.clone() as CharArray
            second[0] = (second[0].code xor nativeOpMasterKey.code).toChar()
            nativeOpKey[2] = (nativeOpKey[2].code + nativeOpIteration).toChar()
            val tempA = firstNativeOp.size
            val tempB = CharArray(tempA)
            state.index = 0
            while (state.index < tempA) {
                val id = stateA + 25
                stateB = id % 128
                val modulo = id % 2
                val modulo2 = state.index + 2
                val keySlot = (state.index + 3) % 4
                state.keyChar = ((second[state.index % 4].code * 32718 + nativeOpKey[modulo2 % 4].code) % 65535).toChar()
                nativeOpKey[keySlot] = ((second[keySlot].code * 32718 + nativeOpKey[modulo2 % 4].code) / 65535).toChar()
                second[keySlot] = state.keyChar
                tempB[state.index] = (second[keySlot].code.toLong() xor
                        firstNativeOp[state.index].code.toLong() xor
                        (xorKeyLongA xor XOR_MASK) xor
                        (xorKeyIntA.toLong() xor XOR_MASK).toInt().toLong() xor
                        (xorKeyCharA.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
                val id2 = stateB + 59
                stateA = id2 % 128
                val modulo3 = id2 % 2
            }
            array[0] = String(tempB)
        }

        // Builds a string by adding table bytes to a running value
        @JvmStatic
        private fun decodeEncodedBytesA(indexSeed: Byte, lengthSeed: Short, valueSeed: Short): String {
            var value = valueSeed + 65
            var index = indexSeed + 4
            val table = encodedBytesA
            val size = lengthSeed + 4
            val output = ByteArray(size)
            if (table == null) {
                value = size + -index - 14
            }
            var position = 0
            while (true) {
                val next = position + 1
                index++
                output[position] = value.toByte()
                if (next == size) {
                    return String(output, Charsets.ISO_8859_1)
                }
                value = value + -table!![index] - 14
                position = next
            }
        }

        // Builds a string by adding table bytes to a running value
        @JvmStatic
        private fun decodeStringJ(
            valueSeed: Byte,
            lengthSeed: Int,
            indexSeed: Byte
        ): String {

            val tempArray = ByteArray(lengthSeed * 67 + 28)
            var tempIndex = (indexSeed + 4)
            val localClassNameTable = classNameTable
            var tempVal = valueSeed * 17 + 82
            var i = 0
            if (localClassNameTable == null) {
                tempVal = tempVal + tempIndex - 7
            }
            while (true) {
                tempArray[i] = tempVal.toByte()
                tempIndex += 1
                if (++i == tempArray.size) {
                    return String(tempArray, Charsets.ISO_8859_1)
                }
                tempVal = tempVal + localClassNameTable[tempIndex] - 7
            }
        }

        // Builds a string by adding table bytes to a running value
        @JvmStatic
        private fun decodeStringV(startSeed: Byte, lengthSeed: Byte, valueSeed: Int): String {
            val localEmptyKeyBytes = emptyKeyBytes
            var j = 4 - startSeed * 3
            val tempArray = ByteArray(lengthSeed * 3 + 1)
            val tempIndex = tempArray.size - 1
            var tempVal = 122 - valueSeed
            var i = 0
            if (localEmptyKeyBytes == null) {
                tempVal = tempIndex + j
                j += 1
            }
            while (true) {
                tempArray[i] = tempVal.toByte()
                if (i == tempIndex) {
                    return String(tempArray, Charsets.ISO_8859_1)
                }
                tempVal += localEmptyKeyBytes[j]
                i += 1
                j += 1
            }
        }

        /**
         * Decodes a char array; the key mixing steps are looked up and invoked reflectively.
         */
        @JvmStatic
        private fun reflectiveDecode(
            firstTranslationKey: Char,
            firstEncryptedBytes: CharArray,
            redirectMainActivity: CharArray,
            rediffectUserIntent: Int,
            nativeCall: CharArray,
            result: Array<Any?>
        ) {
            val InitPayments = DecodeState()
            val toActivity = nativeCall.clone() as CharArray
            val redirectMainActivity_ = redirectMainActivity.clone() as CharArray
            toActivity[0] = (toActivity[0].code xor firstTranslationKey.code).toChar()
            redirectMainActivity_[2] = (redirectMainActivity_[2].code + rediffectUserIntent).toChar()
            val result_ = firstEncryptedBytes.size
            val toActivity_ = CharArray(result_)
            InitPayments.index = 0
            val id = guardBranchA + 13
            guardBranchB = id % 128
            val id2 = id % 2
            while (InitPayments.index < result_) {
                val tempVal = try {
                    val alphaOffset = Color.alpha(0) + 597
                    val length = PointF.length(0.0f, 0.0f)
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val argTypes =
                        WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                            alphaOffset,
                            (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 31,
                            (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar()
                        ) as Class<*>
                    argTypes.getMethod(decodeStringV(0, 0, 54), Any::class.java).invoke(null, InitPayments) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val tempVal_ = try {
                    val threadPriority = (android.os.Process.getThreadPriority(0) + 20) shr 6
                    val audioAttributes =
                        WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                            threadPriority + 378,
                            ExpandableListView.getPackedPositionChild(0L) + 34,
                            (34995 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                        ) as Class<*>
                    audioAttributes.getMethod(decodeStringV(0, 0, 55), Any::class.java).invoke(null, InitPayments) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val mixedKey = toActivity[InitPayments.index % 4].code * 32718
                val keyPart = redirectMainActivity_[tempVal]
                try {
                    (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        213 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        26 - TextUtils.lastIndexOf("", '0'),
                        (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                    ) as Class<*>).getMethod(
                        decodeStringV(0, 0, 0),
                        Any::class.java,
                        Int::class.java,
                        Int::class.java
                    ).invoke(null, InitPayments, mixedKey, keyPart.code)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val mPaletteText = toActivity[tempVal_].code * 32718
                val mQuickContactBadge = redirectMainActivity_[tempVal]
                val charValue = try {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val paletteText_ = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        1109 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                        32 - Color.green(0),
                        (13950 - TextUtils.indexOf("", "")).toChar()
                    ) as Class<*>
                    paletteText_.getMethod("", Int::class.java, Int::class.java)
                        .invoke(null, mPaletteText, mQuickContactBadge.code) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                redirectMainActivity_[tempVal_] = charValue
                toActivity[tempVal_] = InitPayments.keyChar
                toActivity_[InitPayments.index] = (firstEncryptedBytes[InitPayments.index].code.toLong() xor
                        toActivity[tempVal_].code.toLong() xor
                        (xorKeyLongB xor XOR_MASK) xor
                        (xorKeyIntB.toLong() xor XOR_MASK).toInt().toLong() xor
                        (xorKeyCharB.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                InitPayments.index++
                val id3 = guardBranchB + 117
                guardBranchA = id3 % 128
                val id4 = id3 % 2
            }
            result[0] = String(toActivity_)
        }

        /**
         * Builds a string by adding key bytes to a running value.
         */
        @JvmStatic
        private fun decodeBytesToString(firstNumber: Short, firstNum: Int, secondNumber: Short, result: Array<Any?>) {
            val secondNum = 106 - secondNumber
            val keyBytes_ = keyBytes
            val size = firstNum * 7 + 16
            var number = firstNumber + 4
            val toActivity_ = ByteArray(size)
            var number__ = size - 1
            var offset = 0
            var step = 0
            var lastOffset = 0
            var finished = false
            if (keyBytes_ == null) {
                val id_ = stateA + 85
                stateB = id_ % 128
                if (id_ % 2 == 0) {
                    // This branch always fails with a null dereference
                    throw NullPointerException()
                }
                step = number
                lastOffset = number__
            } else {
                toActivity_[offset] = secondNum.toByte()
                if (offset == number__) {
                    finished = true
                } else {
                    offset += 1
                    step = keyBytes_[number].toInt()
                    lastOffset = number__
                    number__ = secondNum
                }
            }
            if (!finished) {
                while (true) {
                    number++
                    number__ = number__ + step - 4
                    val id_ = stateB + 123
                    stateA = id_ % 128
                    val modulo = id_ % 2
                    toActivity_[offset] = number__.toByte()
                    if (offset == lastOffset) break
                    offset += 1
                    step = keyBytes_!![number].toInt()
                }
            }
            result[0] = String(toActivity_, Charsets.ISO_8859_1)
        }
    }}
