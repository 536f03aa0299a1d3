/*
 * Holds configuration sections taken from a map passed to updateConfig and derives feature
 * switches and timing values from them. Until updateConfig succeeds, the maps and list stay empty,
 * so every getter falls back to its default or version rule. Each getter reads the stored maps
 * again on every access, so a later update changes the answers at once. The key of the section
 * that holds the "app" and "manifest" maps is produced at runtime by decodeString, which calls
 * helper methods found by reflection for each character.
 */
package o

import android.graphics.Color
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

class CombinedRumSessionListener : FeatureConfigProvider {
    /**
     * Copy of the "manifest" map from the decoded section, read by the feature-version getters.
     */
    private var featureConfig = emptyMap<String, Any?>()
    /**
     * Copy of the "app" map from the decoded section, read by loadDelayMillis and refreshThrottle.
     */
    private var appConfig = emptyMap<String, Any?>()

    private var dynamicExtensions = emptyList<String>()

    /**
     * Uses equality lookup, so an element that is not a String never matches.
     */
    override fun isDynamicExtension(value: String) = value in dynamicExtensions

    override fun updateConfig(config: Map<String, Any?>) {
        // Malformed configuration is ignored and the previous values are kept.
        runCatching {
            // Updated before the section lookup, so it changes even when the early return below
            // leaves both maps untouched.
            dynamicExtensions = config["personDynamicExtensions"] as? List<String> ?: dynamicExtensions
            // A missing section, or one that is not a map, ends the update and keeps the earlier
            // app and feature maps.
            val sectionConfig =
                config[decodeString(
                    charArrayOf(),
                    ViewConfiguration.getDoubleTapTimeout() shr 16,
                ).intern()] as? Map<String, Any?>
                    ?: return@runCatching
            // toMap makes a copy, so later changes to the caller's map do not reach these fields.
            appConfig = (sectionConfig["app"] as? Map<String, Any?>)?.toMap() ?: appConfig
            featureConfig =
                (sectionConfig["manifest"] as? Map<String, Any?>)?.toMap() ?: featureConfig
        }
    }
    /**
     * Treats load_delay as seconds and accepts only an Int, for example 5 gives 5000; a missing,
     * Long or Double value gives 3000.
     */
    override val loadDelayMillis: Long
        get() =
            (
                (appConfig["load_delay"] as? Int)?.let { it }
                    ?: 3
            ) * 1000L
    /**
     * Returns true only when enabled.android is exactly Boolean true and the version is at least
     * 1.0.0.
     */
    override val isLocalNavigationEnabled: Boolean
        get() {
            val localNavigationConfig = featureConfig["local-navigation"] as? Map<String, Any?>
                ?: return false
            if ((localNavigationConfig["enabled"] as? Map<String, Any?>)?.get("android") as? Boolean
                    != true
            ) {
                return false
            }

            if (FeatureVersion
                    .parse(localNavigationConfig["version"] as? String)
                    .compareTo(
                        FeatureVersion(
                            1,
                            0,
                            0
                        )
                    ) < 0
            ) {
                return false
            }

            return true
        }
    /**
     * Defaults to 10 when refresh_throttle is missing or not an Int.
     */
    override val refreshThrottle: Int
        get() = (appConfig["refresh_throttle"] as? Int)?.let { it }
            ?: 10
    /**
     * A missing feed section still goes through FeatureVersion.parse with null; only a result of
     * 1.1.0 or higher enables the feed.
     */
    override val isFeedEnabled: Boolean
        get() {
            val feedConfig = featureConfig["feed"] as? Map<String, Any?>
            if (FeatureVersion.parse(
                    (feedConfig?.get("version") as? String)
                ).compareTo(FeatureVersion(1, 1, 0)) < 0
            ) {
                return false
            }

            return true
        }
    /**
     * Uses the same 1.1.0 threshold as isFeedEnabled, but with the opposite result.
     */
    override val usesLegacyNotifications: Boolean
        get() {
            if (FeatureVersion.parse(
                    (featureConfig["notifications"] as? Map<String, Any?>)?.get("version") as? String,
                ).compareTo(FeatureVersion(1, 1, 0)) < 0
            ) {
                return true
            }

            return false
        }

    companion object {
        /**
         * Passed unchanged to the per-character helper and, after an XOR, to DecoderState.prepare.
         */
        private const val DECODE_KEY = 1520935603869950399L

        // Table used to build the names of the reflectively invoked helper methods.
        private val methodNameTable = byteArrayOf()

        // Decodes an encoded string literal; the per-character work is done by helpers resolved at runtime.
        private fun decodeString(encoded: CharArray, offset: Int): String {
            // The loop relies on the reflective calls to advance state.index, because this method
            // never increments it.
            val state = DecoderState()
            val decoded = DecoderState.prepare(DECODE_KEY xor 0x272afc4b5acf9275L, encoded, offset)
            state.index = 4
            while (state.index < decoded.size) {
                val zero: Byte = 0
                // The first helper receives the state twice together with the prepared array, and
                // returns the CharArray that is written below.
                val output = try {
                    val resolvedSize = View.resolveSize(0, 0) + 567
                    val timeout = (ViewConfiguration.getLongPressTimeout() shr 16) + 30
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val helper = WorkDatabase_Impl.resolveClass(
                        resolvedSize,
                        timeout,
                        (13329 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                    ) as Class<*>
                    val two = (zero + 2).toByte()
                    helper.getMethod(
                        methodName(zero.toInt(), two, (two - 2).toByte()),
                        Any::class.java,
                        Any::class.java,
                        Any::class.java,
                    ).invoke(null, state, state, decoded)
                } catch (e: Throwable) {
                    // Reflection wraps a helper's exception, so the cause is rethrown to expose
                    // the helper's own error.
                    throw e.cause ?: e
                } as CharArray
                val position = state.index
                // The current char is XORed with one of the first four chars, so index 6 pairs
                // with decoded[2].
                val mixed = (decoded[state.index].code xor decoded[state.index % 4].code).toLong()
                val seed = state.seed
                val key = DECODE_KEY
                val decodedChar = try {
                    val helper = WorkDatabase_Impl.resolveClass(
                        (KeyEvent.getMaxKeyCode() shr 16) + 1025,
                        3 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                        Color.blue(0).toChar(),
                    ) as Class<*>
                    val same = zero
                    helper.getMethod(
                        methodName(zero.toInt(), same, same),
                        java.lang.Long.TYPE,
                        java.lang.Long.TYPE,
                        java.lang.Long.TYPE,
                    ).invoke(null, mixed, seed, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // position was captured before the third call, so the char goes to the slot that
                // was just decoded.
                output[position] = decodedChar
                try {
                    val resolvedSize = 541 - Color.alpha(0)
                    val slop = (ViewConfiguration.getEdgeSlop() shr 16) + 26
                    val uptime = SystemClock.uptimeMillis()
                    val helper = WorkDatabase_Impl.resolveClass(
                        resolvedSize,
                        slop,
                        ((if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 25150).toChar(),
                    ) as Class<*>
                    val one = (zero + 1).toByte()
                    helper.getMethod(
                        methodName(zero.toInt(), one, (one - 1).toByte()),
                        Any::class.java,
                        Any::class.java,
                    ).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Skips the four leading chars that only feed the XOR at each step.
            return String(decoded, 4, decoded.size - 4)
        }

        /**
         * With lengthSeed 0, as every caller passes, the length is 1, so the result is the single
         * byte 73 - first * 4: 65, 69 or 73 for first values 2, 1 and 0.
         */
        private fun methodName(lengthSeed: Int, first: Byte, tableStart: Byte): String {
            var current = 73 - first * 4
            var tableIndex = 3 - tableStart * 3
            val table = methodNameTable
            val length = 1 - lengthSeed * 4
            val out = ByteArray(length)
            var position = 0
            while (true) {
                out[position] = current.toByte()
                if (++position == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // Reached only when length is greater than one, adding the next table value to the
                // previous byte.
                tableIndex++
                current += table[tableIndex]
            }
        }
    }
}
