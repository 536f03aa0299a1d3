package app

import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory

import java.util.ArrayList

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import o.LiveDataBase
import o.TrTreeBrandingApi

/**
 * Process-wide holder of the branding map.
 *
 * The current map lives in [cache]; [refresh] updates it from a background scope.
 */
object BrandingStore {

    /** Encoded data for reflective field and method names. */
    @JvmField
    val encodedBytes = byteArrayOf()

    const val seedLength = 60

    /** Encoded data for reflective class and method names. */
    private var decodeBytes = byteArrayOf()

    const val key = 242

    /** Masked key words of the name cipher. */
    private var keyWords: IntArray? = null

    init {
        initKey()
    }

    /** Backing application config. */
    lateinit var config: Config

    lateinit var prefs: SharedPreferences

    /** Current branding map. */
    val cache = LiveDataBase<Map<String, Any?>>()

    /** Synchronously read the currently-cached branding map. */
    @JvmStatic
    fun cachedMap(): Map<String, Any?> = cache.value ?: emptyMap()

    /** Read the bundled fallback branding map from raw resources. */
    @JvmStatic
    fun readRawMap(resources: Resources): Map<String, Any?> {
        return try {
            val stream = resources.openRawResource(2131951616)
            ObjectMapperFactory
                .getObjectMapper()
                .readValue(stream, object : TypeReference<Map<String, Any?>>() {})
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            emptyMap()
        }
    }

    /** Start a background refresh. */
    @JvmStatic
    fun refresh() {
        ServiceLocator.appScope.launch {
            val now = System.currentTimeMillis()
            val nextRefresh = prefs.getLong("tr.tree.branding.refresh", 0L)
            val remote = if (now < nextRefresh) {
                fetchRemote()
            } else {
                val loadResult = withContext(config.ioDispatcher) { loadNetwork(config) }
                if (loadResult is NetworkResult.Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    loadResult.data as Map<String, Any?>
                } else {
                    if (loadResult is NetworkResult.Error) {
                        ErrorReporter.report(loadResult.exception)
                    }
                    emptyMap()
                }
            }
            // store() opens with an integrity check on a stripped hidden class and can only throw: the refresh goes around it
            cache.update(withContext(Dispatchers.IO) { storeBlock(cachedMap(), remote) })
            persist(remote)
        }
    }

    /**
     * Runs the integrity check, then combines [map] with [remote]
     * on the IO dispatcher.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun store(
        map: Map<String, Any?>,
        remote: Map<String, Any?>,
    ): Map<String, Any?> {
        val needsRefresh = try {
            val stamp = (ProtectedClassLoader.load(
                View.getDefaultSize(0, 0) + 115,
                32 - Color.blue(0),
                (Color.blue(0) + 23950).toChar()
            ) as Class<*>)
                .getField(decodeString(encodedBytes[40].toInt(), encodedBytes[18].toShort(), (-encodedBytes[8]).toByte().toShort()))
                .getLong(null)
            if (stamp == -1L) {
                true
            } else {
                val classOut = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), ((Process.getThreadPriority(0) + 20) shr 6) + 22, classOut)
                val clockClass = Class.forName(classOut[0] as String)
                val methodOut = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), TextUtils.indexOf("", "", 0) + 15, methodOut)
                stamp + 2035L < (clockClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val state: Array<Any?>
        if (!needsRefresh) {
            val loaderArg = 114 - TextUtils.lastIndexOf("", '0')
            val loaderArg2 = 32 - KeyEvent.normalizeMetaState(0)
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val holder = ProtectedClassLoader.load(
                loaderArg,
                loaderArg2,
                ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 23949).toChar()
            ) as Class<*>
            val data = encodedBytes
            state = holder.getField(decodeString(data[39].toInt(), data[69].toShort(), (-data[8]).toByte().toShort()))
                .get(null) as Array<Any?>
        } else {
            val hash = try {
                val seed = decodeBytes[5]
                val seedBefore = (seed - 1).toByte()
                val classOut = arrayOfNulls<Any>(1)
                decodeName(seed, seedBefore.toShort(), seedBefore.toInt(), classOut)
                val hashClass = Class.forName(classOut[0] as String)
                val methodSeed = (decodeBytes[5] - 1).toByte()
                val methodOffset = decodeBytes[5]
                val methodOut = arrayOfNulls<Any>(1)
                decodeName(methodSeed, methodOffset.toShort(), (methodOffset - 1).toByte().toInt(), methodOut)
                hashClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            state = try {
                val holder = ProtectedClassLoader.load(
                    ExpandableListView.getPackedPositionType(0L) + 115,
                    Color.blue(0) + 32,
                    (View.combineMeasuredStates(0, 0) + 23950).toChar()
                ) as Class<*>
                val nameOffset = encodedBytes[7]
                val nameStart = encodedBytes[40]
                holder.getMethod(decodeString(nameOffset.toInt(), nameStart.toShort(), nameStart.toShort()), Int::class.javaPrimitiveType)
                    .invoke(null, hash) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val maxVolume = AudioTrack.getMaxVolume()
            val stateHolder = ProtectedClassLoader.load(
                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 114,
                Color.alpha(0) + 32,
                (23950 - View.resolveSize(0, 0)).toChar()
            ) as Class<*>
            val data = encodedBytes
            stateHolder.getField(decodeString(data[39].toInt(), data[69].toShort(), (-data[8]).toByte().toShort()))
                .set(null, state)
            val now = try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val classLength = 23 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                val classOut = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), classLength, classOut)
                val clockClass = Class.forName(classOut[0] as String)
                val methodLength = 15 - KeyEvent.keyCodeFromString("")
                val methodOut = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), methodLength, methodOut)
                clockClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val loaderArg = 115 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val stampHolder = ProtectedClassLoader.load(
                loaderArg,
                33 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                (23950 - View.resolveSizeAndState(0, 0, 0)).toChar()
            ) as Class<*>
            val stampData = encodedBytes
            stampHolder.getField(decodeString(stampData[40].toInt(), stampData[18].toShort(), (-stampData[8]).toByte().toShort()))
                .set(null, now)
        }

        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<Any>().add(state[2] as String)
            // A mismatch divides by zero on purpose.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }
        return withContext(Dispatchers.IO) { storeBlock(map, remote) }
    }

    /** Persist [map] on the IO dispatcher. */
    @JvmStatic
    suspend fun persist(map: Map<String, Any?>) {
        withContext(Dispatchers.IO) { persistBlock(map) }
    }

    /** Load the branding map on the IO dispatcher when no refresh is due. */
    @JvmStatic
    suspend fun fetchRemote(): Map<String, Any?> = withContext(Dispatchers.IO) { fetchRemoteBlock() }

    /** Deciphers [input] into a string of [length] chars stored in `out[0]`. */
    private fun decipher(input: IntArray, length: Int, out: Array<Any?>) {
        val state = BlockCipherState()
        val block = CharArray(4)
        val chars = CharArray(input.size shl 1)
        var words = keyWords
        if (words != null) {
            val size = words.size
            val unmasked = IntArray(size)
            for (i in 0 until size) {
                unmasked[i] = (words[i].toLong() xor 0xd3e18489a1e1741dUL.toLong()).toInt()
            }
            words = unmasked
        }
        val roundKeys = words!!.clone()
        state.index = 0
        while (state.index < input.size) {
            block[0] = (input[state.index] shr 16).toChar()
            block[1] = input[state.index].toChar()
            block[2] = (input[state.index + 1] shr 16).toChar()
            block[3] = input[state.index + 1].toChar()
            state.left = (block[0].code shl 16) + block[1].code
            state.right = (block[2].code shl 16) + block[3].code
            BlockCipherState.rotateKey(roundKeys)
            for (round in 0 until 16) {
                state.left = state.left xor roundKeys[round]
                state.right = BlockCipherState.round(state.left) xor state.right
                val swap = state.left
                state.left = state.right
                state.right = swap
            }
            val swap = state.left
            state.left = state.right
            state.right = swap
            state.right = state.right xor roundKeys[16]
            state.left = state.left xor roundKeys[17]
            block[0] = (state.left ushr 16).toChar()
            block[1] = state.left.toChar()
            block[2] = (state.right ushr 16).toChar()
            block[3] = state.right.toChar()
            BlockCipherState.rotateKey(roundKeys)
            chars[state.index shl 1] = block[0]
            chars[(state.index shl 1) + 1] = block[1]
            chars[(state.index shl 1) + 2] = block[2]
            chars[(state.index shl 1) + 3] = block[3]
            state.index += 2
        }
        out[0] = String(chars, 0, length)
    }

    /** Decodes a name from [encodedBytes]. */
    private fun decodeString(offset: Int, start: Short, length: Short): String {
        var value = 82 - start
        val size = length * 3 + 28
        var index = 60 - offset * 3
        val data = encodedBytes
        val bytes = ByteArray(size)
        val last = size - 1
        var pos: Int
        if (data == null) {
            value = index + last - 14
            pos = 0
        } else {
            pos = 0
        }
        while (true) {
            bytes[pos] = value.toByte()
            if (pos == last) {
                return java.lang.String(bytes, 0).toString()
            }
            pos++
            index++
            value = value + data[index] - 14
        }
    }

    internal fun initKey() {
        keyWords = intArrayOf()
    }

    /** Decodes a name from [decodeBytes] into `out[0]`. */
    private fun decodeName(seed: Byte, offset: Short, lengthStep: Int, out: Array<Any?>) {
        val data = decodeBytes
        val size = 16 - lengthStep * 4
        var value = seed + 105
        var index = 19 - offset * 15
        val bytes = ByteArray(size)
        val last = size - 1
        var pos: Int
        if (data == null) {
            value = index - value + 2
            index++
            pos = 0
        } else {
            pos = 0
        }
        while (true) {
            bytes[pos] = value.toByte()
            if (pos == last) {
                out[0] = java.lang.String(bytes, 0).toString()
                return
            }
            pos++
            value = value - data[index] + 2
            index++
        }
    }

    /** The brand the branding is fetched for, and the dispatcher of the fetch. */
    class Config(val brand: String, val ioDispatcher: CoroutineDispatcher = Dispatchers.IO)

    private const val MAP_KEY = "tr.tree.branding.map"
    private const val REFRESH_KEY = "tr.tree.branding.refresh"
    private const val REFRESH_INTERVAL = 24 * 60 * 60 * 1000L

    /** Fetches the branding of [config]'s brand from the tr-tree service. */
    private suspend fun loadNetwork(config: Config): NetworkResult<Map<String, Any?>> =
        TrTreeBrandingApi(config.brand).fetchBranding()

    /** [map] with the entries of [remote] on top. */
    private fun storeBlock(map: Map<String, Any?>, remote: Map<String, Any?>): Map<String, Any?> = map + remote

    /** Keeps a branding map in [prefs]; once the last refresh time has passed, sets the next one. */
    private fun persistBlock(map: Map<String, Any?>) {
        if (map.isEmpty()) {
            return
        }
        val now = System.currentTimeMillis()
        val editor = prefs.edit().putString(MAP_KEY, ObjectMapperFactory.getObjectMapper().writeValueAsString(map))
        if (prefs.getLong(REFRESH_KEY, 0L) <= now) {
            editor.putLong(REFRESH_KEY, now + REFRESH_INTERVAL)
        }
        editor.apply()
    }

    /** The branding map kept by [persistBlock], or an empty map. */
    private fun fetchRemoteBlock(): Map<String, Any?> {
        val json = prefs.getString(MAP_KEY, null) ?: return emptyMap()
        return ObjectMapperFactory.getObjectMapper().readValue(json, object : TypeReference<Map<String, Any?>>() {})
    }
}
