/*
 * Holds activation state for the UI and gates the loading of activation info behind a checksum
 * comparison. ActivationViewModel keeps lazily created LiveData for the state and the code, plus a
 * lazily fetched ActivationDataModel. Its companion functions let the result handlers reach them.
 * Reading reflectionState runs PublicAppActivationLoader, which uses a stored timestamp to decide
 * whether cached checksums are fresh. If they are not, it recomputes them through reflection and
 * stores them with the current clock value. It then compares two checksum values and throws on a
 * mismatch; otherwise, or when no context is available, it calls activationInfoFor.
 */
package com.prirero.android.activation

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.models.result.NetworkResult
import common.ClassResolver
import o.Connectivity
import common.DecodeState
import androidx.lifecycle.MediatorLiveData as MergedLiveData
import common.ResultMapper
import common.ResultObserver
import androidx.lifecycle.ViewModel as ViewModelBase

/**
 * The companion functions take the model as a parameter, so classes outside it, such as the result
 * handlers, can read its private lazies.
 */
class ActivationViewModel: ViewModelBase() {

    enum class ActivationState {
        ACTIVATE,
        ALREADY_ACTIVATED,
        FAILED
    }

    /**
     * Created on first access through publicAppActivationStateLiveData; both result handlers write
     * to this single instance.
     */
    private val publicAppActivationState = lazy { PublicAppActivationStateFactory.create() }
    /**
     * Because of lazy, the loader runs on the first read of reflectionState.value and the result
     * is kept. If the loader throws, nothing is stored, and the next read runs it again.
     */
    val reflectionState: Lazy<LiveData<*>> = lazy(PublicAppActivationLoader(this))
    private val activationCodeState = lazy { ActivationCodeFactory.create() }
    /**
     * Forces activationCodeState during construction, so this read-only view and
     * activationCodeLiveData share one instance; the cast relies on LiveDataBase being a LiveData.
     */
    val activationCodeLive = activationCodeState.value as LiveData<String>
    /**
     * Fetched from the registry on first use by any companion accessor, then reused for the
     * model's lifetime.
     */
    private val activationDataModel: Lazy<ActivationDataModel> = lazy {
        ActivationDataModelFactory.create()
    }

    companion object {
        /**
         * Starts public-app activation; ActivationResultHandler adds the returned LiveData as a
         * mediator source.
         */
        fun publicApiActivation(model: ActivationViewModel): LiveData<out NetworkResult<*>> =
            model.activationDataModel.value.activateViaPublicApp()

        /**
         * Chooses online or offline loading by Connectivity.isOnline at call time. It returns a
         * new MediatorLiveData that has the info LiveData as a source, observed through a
         * ResultObserver built from ActivationResultHandler and the mediator itself.
         */
        fun activationInfoFor(model: ActivationViewModel): LiveData<*> {
            val info = if (Connectivity.isOnline()) model.activationDataModel.value.loadActivationInfoOnline()
                else model.activationDataModel.value.loadActivationInfoOffline()
            val fn = ActivationResultHandler(model)
            val requiredLambda = ResultMapper<NetworkResult<*>, LiveData<*>> { it -> fn(it) }
            return MergedLiveData<Any?>().also { r ->
                r.addSource(info, ResultObserver(requiredLambda, r))
            }
        }

        /**
         * Exposes the data model's flag, which ActivationResultHandler reads as a Boolean.
         */
        fun canActivateWithPublicApp(model: ActivationViewModel) =
            model.activationDataModel.value.canActivateWithPublicApp

        /**
         * Gives the handlers write access to the same instance that activationCodeLive exposes
         * read-only.
         */
        fun activationCodeLiveData(model: ActivationViewModel) = model.activationCodeState.value

        fun publicAppActivationStateLiveData(model: ActivationViewModel) = model.publicAppActivationState.value
    }
}

/**
 * Verifies the cached integrity checksums through reflection (recomputing them when the cache
 * is stale) and then loads the activation info.
 */
private class PublicAppActivationLoader(private val model: ActivationViewModel) : () -> LiveData<*> {

    /**
     * Encoded name tables, seeds and four key chars used by the decoders below to build class,
     * method and field names at runtime.
     */
    companion object {
        @JvmField
        val reflectionNameBytes = byteArrayOf()
        const val reflectionNameSeed = 206
        @JvmField
        val fieldNameBytes = byteArrayOf()
        const val fieldNameSeed = 122
        private val lookupNameBytes = byteArrayOf()
        const val lookupNameSeed = 131
        private val key3 = '\ue627'
        private val key1 = '\u257d'
        private val key2 = '\uf056'
        private val key0 = '\u5cbe'

        /**
         * Processes chars two at a time, running 16 rounds on each pair, and stores the first
         * length chars of the output as a String in out[0]. Each step reads index and index+1, so
         * chars.size must be even and length at most chars.size.
         */
        private fun decryptName(chars: CharArray, length: Int, out: Array<Any?>) {
            // Only the index field of DecodeState is used, as the loop cursor.
            val state = DecodeState()
            val decoded = CharArray(chars.size)
            state.index = 0
            val block = CharArray(2)
            while (state.index < chars.size) {
                block[0] = chars[state.index]
                block[1] = chars[state.index + 1]
                // Every pair starts from the same sum and lowers it by the same step after each
                // round, so all pairs see one sequence of 16 sums.
                var sum = 58224
                for (round in 0 until 16) {
                    // block[1] is updated from block[0], and then block[0] from the already
                    // updated block[1]; swapping these steps changes the output. Each key char is
                    // XORed with one 64-bit constant and cut back to a char, and every result is
                    // truncated to a char, so the arithmetic wraps at 16 bits.
                    block[1] = (block[1].code - ((block[0].code + sum)
                            xor ((block[0].code shl 4) + (key0.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code)
                            xor ((block[0].code ushr 5) + (key1.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code))).toChar()
                    block[0] = (block[0].code - ((block[1].code + sum)
                            xor ((block[1].code shl 4) + (key2.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code)
                            xor ((block[1].code ushr 5) + (key3.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                decoded[state.index] = block[0]
                decoded[state.index + 1] = block[1]
                state.index += 2
            }
            // The decoded buffer may be longer than length; only the prefix is kept.
            out[0] = String(decoded, 0, length)
        }

        /**
         * Builds a string of length*8+20 bytes, read as ISO-8859-1. The first byte comes from
         * start*9+73, and each later byte adds the next table byte to the running value. Table
         * reads begin at 31 - offset*27. For example, length 1 gives 28 bytes and 27 table reads,
         * and start 1 gives a first byte of 82.
         */
        private fun decodeFieldName(length: Int, start: Byte, offset: Short): String {
            var pos = 30 - offset * 27
            val size = length * 8 + 20
            var value = start * 9 + 73
            val data: ByteArray? = fieldNameBytes
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (data == null) {
                value += pos
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                pos++
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value = data!![pos] + value
            }
        }

        /**
         * The size is 95 - length*67: length 0 gives 95 bytes, length 1 gives 28, and 2 or more
         * gives a negative size, which makes ByteArray throw. The first byte comes from
         * start*17+82. Each later byte subtracts the table byte at pos, starting at 31 -
         * offset*27, plus 7.
         */
        private fun decodeReflectionName(offset: Short, length: Int, start: Short): String {
            val size = 95 - length * 67
            val data: ByteArray? = reflectionNameBytes
            var value = start * 17 + 82
            var pos = 31 - offset * 27
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (data == null) {
                var next = pos
                next++
                value = last + -pos - 7
                pos = next
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = data!![pos]
                pos++
                value = value + -step - 7
                index = next
            }
        }

        /**
         * The size is 23 - length*7: length 2 gives 9 bytes, length 3 gives 2, and 4 or more
         * throws. The first byte is 106 - start. Each later byte subtracts the table byte at pos,
         * starting at 41 - offset, plus 4. The result goes into out[0].
         */
        private fun decodeLookupName(start: Byte, offset: Int, length: Byte, out: Array<Any?>) {
            val data: ByteArray? = lookupNameBytes
            var value = 106 - start
            var pos = 41 - offset
            val size = 23 - length * 7
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (data == null) {
                pos++
                value = value + -last - 4
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = data!![pos]
                index++
                pos++
                value = value + -step - 4
            }
        }
    }

    /**
     * Called once by the lazy behind reflectionState.
     */
    override fun invoke(): LiveData<*> = loadActivationInfo()

    private fun loadActivationInfo(): LiveData<*> {
        val checksums: Array<*>
        // The cache counts as valid when the stored stamp is not -1 and stamp + 1926 is at least
        // the current clock value. For example, stamp 1000 stays valid for a clock value of 2900
        // (2926 ≥ 2900) but not for 3000.
        val cacheValid = try {
            val stampHolder = ClassResolver.resolve(195 - AndroidCharacter.getMirror('0').code,
                TextUtils.indexOf("", '0', 0, 0) + 48,
                (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()) as Class<*>
            // Both holder fields are named from fieldNameBytes[14]: negated for the stamp field
            // and plus one for the checksum field.
            val stampKey = (-fieldNameBytes[14]).toByte()
            val stamp = stampHolder.getField(decodeFieldName(stampKey.toInt(), stampKey, stampKey.toShort())).getLong(null)
            if (stamp == -1L) {
                false
            } else {
                val minVolume = AudioTrack.getMinVolume()
                // The sign of AudioTrack.getMinVolume gives -1, 0 or 1, so the decrypted name is
                // 21, 22 or 23 chars long.
                val clockNameLength = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 22
                val clockName = arrayOfNulls<Any>(1)
                decryptName(charArrayOf(), clockNameLength, clockName)
                val clockClass = Class.forName(clockName[0] as String)
                // Shifting the fling velocity right by 16 gives 0 for any value below 65536, which
                // leaves a length of 15.
                val methodNameLength = 15 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                val methodName = arrayOfNulls<Any>(1)
                decryptName(charArrayOf(), methodNameLength, methodName)
                stamp + 1926L >= (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure while reading the stamp or the clock becomes a bare RuntimeException,
            // and the original cause is not attached.
            throw RuntimeException()
        }
        // Fresh cache: reuse the stored checksum array without recomputing it.
        if (cacheValid) {
            val cacheHolder = ClassResolver.resolve(147 - TextUtils.getCapsMode("", 0, 0),
                TextUtils.indexOf("", "") + 47,
                (MotionEvent.axisFromString("") + 1).toChar()) as Class<*>
            val cacheKey = (fieldNameBytes[14] + 1).toByte()
            checksums = cacheHolder.getField(decodeFieldName(cacheKey.toInt(), cacheKey, cacheKey.toShort())).get(null) as Array<*>
        } else {
            val appNameLength = 26 - TextUtils.indexOf("", "")
            val appName = arrayOfNulls<Any>(1)
            decryptName(charArrayOf(), appNameLength, appName)
            val appClass = Class.forName(appName[0] as String)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // The sign of the global-action key timeout gives a length of 20, 19 or 18 for
            // negative, zero or positive values.
            val getterNameLength = 19 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
            val getterName = arrayOfNulls<Any>(1)
            decryptName(charArrayOf(), getterNameLength, getterName)
            // A static getter on the decrypted class supplies a Context; its application context
            // is used when present.
            var context = appClass.getMethod(getterName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // With no context, activation info is loaded without computing or comparing checksums,
            // and the cache and stamp are left untouched.
            if (context == null) {
                return ActivationViewModel.activationInfoFor(model)
            }
            // Hashes this loader instance through a reflected static method that takes an Object;
            // the result becomes the second argument of the checksum call.
            val checksum = try {
                val hashArgs = arrayOf<Any?>(this)
                val hashClassStart = lookupNameBytes[25]
                val hashClassLength = lookupNameBytes[9]
                val hashClassName = arrayOfNulls<Any>(1)
                decodeLookupName(hashClassStart, hashClassStart.toInt(), hashClassLength, hashClassName)
                val hashClass = Class.forName(hashClassName[0] as String)
                val hashMethodStart = lookupNameBytes[9]
                val hashMethodOffset = (-lookupNameBytes[31]).toByte()
                val hashMethodLength = lookupNameBytes[9]
                val hashMethodName = arrayOfNulls<Any>(1)
                decodeLookupName(hashMethodStart, hashMethodOffset.toInt(), hashMethodLength, hashMethodName)
                hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, *hashArgs) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps thrown exceptions in InvocationTargetException, so
                // rethrowing the cause passes the original error on to the caller.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Calls a reflected static method with the context, the hash and 4. Its Array result
            // holds the two IntArrays compared below.
            checksums = try {
                val computeArgs = arrayOfNulls<Any>(3)
                computeArgs[2] = 4
                computeArgs[1] = checksum
                computeArgs[0] = context
                val classKey = reflectionNameBytes[39]
                val computeClass = Class.forName(decodeReflectionName(classKey.toShort(), classKey.toInt(),
                    reflectionNameBytes[37].toShort()))
                val methodKey = reflectionNameBytes[37]
                val computeMethod = decodeReflectionName(methodKey.toShort(), methodKey.toInt(),
                    reflectionNameBytes[39].toShort())
                // getMethod needs exact parameter types, so the first type is resolved by name and
                // the other two are primitive int.
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeStart = (-lookupNameBytes[32]).toByte()
                val typeLength = lookupNameBytes[25]
                val typeName = arrayOfNulls<Any>(1)
                decodeLookupName(typeStart, 37, typeLength, typeName)
                parameterTypes[0] = Class.forName(typeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                computeClass.getMethod(computeMethod, *parameterTypes).invoke(null, *computeArgs) as Array<*>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Stores the new checksums in the same field the fresh-cache branch reads. The stamp
            // is written afterwards, so later calls within the window reuse these checksums.
            val cacheHolder = ClassResolver.resolve(-16777069 - Color.rgb(0, 0, 0),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 47,
                (-1 - TextUtils.indexOf("", '0')).toChar()) as Class<*>
            val cacheKey = (fieldNameBytes[14] + 1).toByte()
            cacheHolder.getField(decodeFieldName(cacheKey.toInt(), cacheKey, cacheKey.toShort())).set(null, checksums)
            // A failure here becomes a bare RuntimeException after the checksums are stored but
            // before the stamp is updated.
            val now = try {
                // View.resolveSize(0, 0) returns 0 for an unspecified measure spec, so the length
                // is 22, matching the fresh-cache lookup when the minimum volume is 0.
                val clockNameLength = View.resolveSize(0, 0) + 22
                val clockName = arrayOfNulls<Any>(1)
                decryptName(charArrayOf(), clockNameLength, clockName)
                val clockClass = Class.forName(clockName[0] as String)
                // Shifting the pressed-state duration right by 16 gives 0 for values below 65536,
                // so the length is 15, as in the fresh-cache lookup.
                val methodNameLength = 15 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val methodName = arrayOfNulls<Any>(1)
                decryptName(charArrayOf(), methodNameLength, methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(TextUtils.indexOf("", '0', 0) + 148,
                (ViewConfiguration.getPressedStateDuration() shr 16) + 47,
                ExpandableListView.getPackedPositionGroup(0L).toChar()) as Class<*>
            val stampKey = (-fieldNameBytes[14]).toByte()
            stampHolder.getField(decodeFieldName(stampKey.toInt(), stampKey, stampKey.toShort())).set(null, now)
        }
        // The first entry of element 1 is compared with the first entry of element 0. Both casts
        // require those elements to be IntArrays.
        val expected = (checksums[1] as IntArray)[0]
        val actual = (checksums[0] as IntArray)[0]
        if (actual != expected) {
            val reports = ArrayList<Any?>()
            // Each report passes the whole checksum array to a static method on a class returned
            // by ClassResolver. If a report throws, its unwrapped cause propagates instead of the
            // final exception.
            val first = try {
                val reportArgs = arrayOf<Any?>(checksums)
                (ClassResolver.resolve(1374 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    21 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *reportArgs)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            reports.add(first)
            val second = try {
                val reportArgs = arrayOf<Any?>(checksums)
                val minVolume = AudioTrack.getMinVolume()
                // The sign of the minimum volume shifts the class id to 1373, 1374 or 1375.
                val classId = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1374
                val nameLength = 21 - Color.argb(0, 0, 0, 0)
                val minVolume1 = AudioTrack.getMinVolume()
                (ClassResolver.resolve(classId, nameLength,
                    (if (minVolume1 > 0.0f) 1 else if (minVolume1 == 0.0f) 0 else -1).toChar()) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *reportArgs)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            reports.add(second)
            // Thrown even when both reports succeed, so activation info is not loaded on a
            // mismatch; the message is the first value of element 0.
            throw RuntimeException(actual.toString())
        }
        // Reached when the values match, whether the checksums came from the cache or were just
        // recomputed.
        return ActivationViewModel.activationInfoFor(model)
    }
}
