/*
 * Starts the app process and exposes app-wide values: onCreate stores the static instance, then
 * brings up monitoring, the startup manager, Joda time zone data, branding, translations, a brand
 * kept in default preferences, the feature switch, background tasks and a process lifecycle
 * observer, in that order. Most accessors also step two shared counters, stateA and stateB, and
 * throw when a sum has the wrong parity. Because 128 is even, taking % 128 keeps parity, so each
 * check comes down to whether one counter is odd or even on entry, and the order of calls decides
 * whether a member returns. Preference keys come from decodeChars, which runs each input char
 * through classes looked up by ClassResolver and mixes in seedLong.
 */
package app

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.prirero.android.models.AppManifest
import java.io.IOException
import net.danlew.android.joda.ResourceZoneInfoProvider
import net.danlew.android.joda.TimeZoneChangedReceiver
import org.joda.time.DateTimeZone

class MainApplication : Application() {

    companion object {
        /**
         * Read only by decryptNameF. With the zero arguments used there, the loop returns after
         * its first write and never indexes this array.
         */
        @JvmField
        val dataBytes: ByteArray = byteArrayOf()

        const val dataLength = 181

        // Step counters for the decoder below
        private var cursor = 0
        /**
         * Paired with cursor. cursorNext starts odd and cursor even, and each update adds an odd
         * number, so cursorNext stays odd and cursor stays even between decodeChars calls.
         */
        private var cursorNext = 1

        @JvmField
        val keyBytes: ByteArray = byteArrayOf()

        const val keyLength = 131

        // Step counters shared by most members; each parity check below only passes while they stay in step
        private var stateA = 0
        private var stateB = 1

        /**
         * Assigned by initSeed and mixed into every decoded value in decodeChars, so decoding
         * depends on initSeed having run.
         */
        private var seedLong: Long = 0
        /**
         * Written only through setFlag, reached from compareAndToggle, and read through getFlag.
         */
        private var flag = false

        const val slotCount = 8

        /**
         * lateinit, so getInstance throws UninitializedPropertyAccessException until onCreate has
         * assigned it.
         */
        private lateinit var instance: MainApplication

        /**
         * Runs once, when the class loads. Trace: stateB is 1, so next is 62, stateA becomes 62,
         * and 62 is even, so nothing is thrown; members start from stateA 62 and stateB 1.
         */
        init {
            initSeed()
            val next = stateB + 61
            stateA = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): MainApplication = instance

        @JvmStatic
        internal fun initSeed() {
            // Called from init before the counter step, so seedLong is set before any decodeChars
            // call.
            seedLong = -749449212102206267L
        }

        @JvmStatic
        fun setFlag(value: Boolean) {
            // Has no parity check, so it never throws. It leaves stateB with the parity opposite
            // to stateA's.
            stateA = (stateB + 13) % 128
            flag = value
            stateB = (stateA + 1) % 128
        }

        @JvmStatic
        fun getFlag(): Boolean {
            // stateB gets the parity opposite to stateA, and next gets the parity opposite to
            // stateB, so next has stateA's parity; only an even stateA on entry returns. Example:
            // stateA 62 gives stateB 33, then next 128 and stateA 0, which is even.
            stateB = (stateA + 99) % 128
            val result = flag
            val next = stateB + 95
            stateA = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

        // Sets the flag once the two reported values differ
        private fun compareAndToggle(left: Int, right: Int) {
            // Passes only if stateA is even on entry, since first must be odd. Equal values then
            // return without touching the flag.
            val first = stateA + 83
            stateB = first % 128
            if (first % 2 == 0) {
                throw NullPointerException()
            } else if (left == right) {
                return
            }
            // Once the first check has passed, stateB is odd, so second is even and the else
            // branch calls setFlag(true). Example: stateA 62 gives first 145, stateB 17, second
            // 58.
            val second = stateB + 41
            stateA = second % 128
            if (second % 2 != 0) {
                setFlag(false)
            } else {
                setFlag(true)
            }
        }

        // Decodes an encoded key into output[0] through reflectively loaded routines
        private fun decodeChars(input: CharArray, key: Int, output: Array<Any?>) {
            // state is passed as both trailing arguments of each resolved routine. Nothing in this
            // method increments state.index, so the loops end only as those routines move it.
            val state = DecodeState()
            state.key = key
            val length = input.size
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < input.size) {
                // The branch depends on the parity of cursorNext + 53. cursorNext is not changed
                // inside this loop, so every char of one call takes the same branch. With
                // cursorNext 1, next is 54, which is even, and the first branch runs.
                val next = cursorNext + 53
                cursor = next % 128
                if (next % 2 == 0) {
                    val position = state.index
                    val c = input[state.index]
                    val value: Long
                    try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = state
                        args[1] = state
                        args[0] = c.code
                        val decoderClass = ClassResolver.resolve(
                            477 - TextUtils.getOffsetBefore("", 0),
                            31 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            Gravity.getAbsoluteGravity(0, 0).toChar()
                        ) as Class<*>
                        val nameSeed: Byte = 0
                        value = decoderClass.getMethod(
                            decryptNameF(nameSeed, nameSeed.toInt(), nameSeed.toShort()),
                            Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                        ).invoke(null, *args) as Long
                    } catch (t: Throwable) {
                        // Reflection wraps the routine's exception, so its cause is rethrown and
                        // callers see the original exception.
                        throw t.cause ?: t
                    }
                    // The resolved routine's result is xor-ed with seedLong, which is itself
                    // xor-ed with a fixed constant.
                    decoded[position] = value xor (seedLong xor 0xad792986332ad0bbUL.toLong())
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        (ClassResolver.resolve(
                            1262 - Color.blue(0),
                            12 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            ((ViewConfiguration.getScrollBarSize() shr 8) + 6792).toChar()
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                        // Skips the steps below, so each char is decoded once, by the branch that
                        // was chosen.
                        continue
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
                val position = state.index
                val c = input[state.index]
                val value: Long
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = c.code
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val decoderClass = ClassResolver.resolve(
                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 477,
                        (android.os.Process.myPid() shr 22) + 31,
                        (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                    ) as Class<*>
                    val nameSeed: Byte = 0
                    value = decoderClass.getMethod(
                        decryptNameF(nameSeed, nameSeed.toInt(), nameSeed.toShort()),
                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                    ).invoke(null, *args) as Long
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // This path adds seedLong, shifted by a constant, instead of xor-ing it in.
                decoded[position] = value + (seedLong - -5946676176605228869L)
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    (ClassResolver.resolve(
                        1262 - (KeyEvent.getMaxKeyCode() shr 16),
                        12 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 6792).toChar()
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            val chars = CharArray(length)
            state.index = 0
            // Updated once per call, after the first loop. Example: cursor 54 gives cursorNext (54
            // + 97) % 128 = 23, and the next call computes 23 + 53 = 76, which is even.
            cursorNext = (cursor + 97) % 128
            while (state.index < input.size) {
                // toInt().toChar() keeps only the low 16 bits of each decoded Long.
                chars[state.index] = decoded[state.index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    (ClassResolver.resolve(
                        Drawable.resolveOpacity(0, 0) + 1262,
                        TextUtils.indexOf("", "", 0) + 12,
                        (6792 - Drawable.resolveOpacity(0, 0)).toChar()
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // Callers read output[0], cast it to String and intern it before using it as a
            // preference key.
            output[0] = String(chars)
        }

        /**
         * The first byte is 73 - offset * 2. Each later byte is the previous value minus
         * keyBytes[position], with position starting at seed * 3 + 4. The output is 20 - size * 3
         * bytes long.
         */
        private fun decryptNameA(seed: Int, offset: Short, size: Byte): String {
            var value = 73 - offset * 2
            val key = keyBytes
            var position = seed * 3 + 4
            val length = 20 - size * 3
            val raw = ByteArray(length)
            val last = length - 1
            var count: Int
            if (key == null) {
                var nextPosition = position
                nextPosition++
                count = 0
                value = -position + value
                position = nextPosition
            } else {
                count = 0
            }
            while (true) {
                raw[count] = value.toByte()
                if (count == last) {
                    // This is the deprecated String(byte[], hibyte) constructor: with hibyte 0,
                    // each byte becomes one char.
                    return java.lang.String(raw, 0).toString()
                }
                count++
                val b = key[position]
                position++
                value = -b + value
            }
        }

        /**
         * The first byte is 110 - offset * 4 and the length is size * 3 + 1. The later bytes
         * subtract dataBytes entries from position 4 - start * 4 onward, as in decryptNameA.
         */
        private fun decryptNameF(size: Byte, offset: Int, start: Short): String {
            var position = 4 - start * 4
            val key = dataBytes
            var value = 110 - offset * 4
            val length = size * 3 + 1
            val raw = ByteArray(length)
            val last = length - 1
            var count: Int
            if (key == null) {
                value = -value + position++
                count = 0
            } else {
                count = 0
            }
            while (true) {
                raw[count] = value.toByte()
                val next = count + 1
                if (count == last) {
                    return java.lang.String(raw, 0).toString()
                }
                val b = key[position]
                position++
                value = -b + value
                count = next
            }
        }
    }

    /**
     * Cache for brandSuffix, filled on first read and kept for the life of the instance.
     */
    private var _brandA: String? = null

    /**
     * Backing value for brand. It stays null until applyStoredValue assigns it, and brand() checks
     * it for null.
     */
    private var _brand: String? = null

    var itemIndex = 0
        get() {
            // The getter returns only if stateA is even on entry. first is then odd, stateB is
            // odd, and second is even, so neither check throws.
            val first = stateA + 5
            stateB = first % 128
            val result = field
            if (first % 2 == 0) {
                throw NullPointerException()
            }
            val second = stateB + 67
            stateA = second % 128
            if (second % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }
        set(value) {
            stateA = (stateB + 93) % 128
            field = value
            stateA = (stateB + 31) % 128
        }

    /**
     * Reads pass only when stateB is odd, since next must be even.
     */
    var customActions: Map<String, Map<String, Any>> = HashMap()
        get() {
            val next = stateB + 59
            stateA = next % 128
            val result = field
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }
        set(value) {
            stateB = (stateA + 113) % 128
            field = value
            stateB = (stateA + 15) % 128
        }

    /**
     * The getter and setter move the counters without any check, so they never throw.
     */
    var level: Int = 1
        get() {
            stateB = (stateA + 125) % 128
            val value = field
            stateB = (stateA + 51) % 128
            return value
        }
        set(value) {
            stateB = (stateA + 23) % 128
            field = value
            stateA = (stateB + 59) % 128
        }

    var tag: String = ""
        get() {
            // Reads pass only when stateB is odd. stateA then becomes even, second is odd, and the
            // second check does not throw.
            val first = stateB + 15
            stateA = first % 128
            val result = field
            if (first % 2 != 0) {
                throw NullPointerException()
            }
            val second = stateA + 87
            stateB = second % 128
            if (second % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }
        set(value) {
            // Needs stateA even. The field is assigned before the check, so the new value is kept
            // even when the setter throws.
            val next = stateA + 17
            stateB = next % 128
            field = value
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

    var brand: String
        get() {
            stateA = (stateB + 119) % 128
            // Throws, with an empty message, while _brand is unset; brand() avoids this by testing
            // _brand first.
            val result = _brand ?: throw UninitializedPropertyAccessException("")
            stateA = (stateB + 33) % 128
            return result
        }
        set(value) {
            _brand = value
        }

    @Synchronized
    override fun onCreate() {
        super.onCreate()

        // Static reference
        instance = this

        // installLoader() (below) stands on a stripped hidden class and key table and can only throw: the start goes around it

        // The first commit's AppMonitor (a name for the container, o.Injection) is set up by StartupManager below

        // RUM monitoring (Datadog: a stand-in that keeps its views in memory; see stubs/)
        o.DatadogInitializer().read()

        // Comes after the monitoring setup, so startup work runs with monitoring already in place.
        StartupManager.getInstance().init(this)

        // Time zone data and time zone change updates are set up only once per process
        val context: Context = this
        // The process-wide guard keeps the provider from being set, and the receiver from being
        // registered, more than once per process.
        if (!TimeZoneInit.initialized) {
            TimeZoneInit.initialized = true
            try {
                DateTimeZone.setProvider(ResourceZoneInfoProvider(context))
            } catch (e: IOException) {
                // An unreadable zone data resource stops start-up, with the IOException kept as
                // the cause.
                throw RuntimeException("Could not read ZoneInfoMap. You are probably using Proguard wrong.", e)
            }
            // Goes through the overridden getApplicationContext, which throws unless stateA is
            // even at this point.
            context.applicationContext.registerReceiver(
                TimeZoneChangedReceiver(),
                IntentFilter("android.intent.action.TIMEZONE_CHANGED")
            )
        }

        // Mode 0 is Context.MODE_PRIVATE. prefs and config are assigned before the cache update
        // and before refresh() runs.
        val sharedPreferences = getSharedPreferences("tr.tree.pref.branding", 0)
        BrandingStore.prefs = sharedPreferences
        // clientTag throws unless stateB is odd when it is read.
        BrandingStore.config = BrandingStore.Config(clientTag)
        BrandingStore.cache.update(BrandingStore.readRawMap(resources))
        BrandingStore.refresh()

        StartupTasks.run()

        common.DefaultTranslations.load(this)

        val preferences = defaultPrefs()
        val enabledKey = arrayOfNulls<Any>(1)
        // The decode key is targetSdkVersion + 8494, so the decoded key name depends on the app's
        // target SDK.
        decodeChars(charArrayOf(), applicationInfo.targetSdkVersion + 8494, enabledKey)
        // A missing boolean reads as false, so the stored brand is applied only after it has been
        // switched on.
        if (preferences.getBoolean((enabledKey[0] as String).intern(), false)) {
            val valueKey = arrayOfNulls<Any>(1)
            // codePointAt(2) needs a package name of at least three chars, or it throws
            // StringIndexOutOfBoundsException.
            decodeChars(charArrayOf(), packageName.codePointAt(2) + 56418, valueKey)
            applyStoredValue(preferences.getString((valueKey[0] as String).intern(), ""))
        }

        FeatureSwitch.setEnabled(true)

        BackgroundTasks.getInstance().start()

        // The cast throws ClassCastException if the component manager is not a LifecycleObserver.
        // Registering here ties it to process start and stop events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(o.Injection.getComponentManager() as LifecycleObserver)
    }

    // A brand stored on an earlier run replaces the default one
    private fun applyStoredValue(value: String?) {
        // A null value leaves brand as it was.
        value?.let { brand = it }
    }

    private fun defaultPrefs(): SharedPreferences {
        // Passes only if stateA is even on entry. The getApplicationContext call updates both
        // counters, leaving stateA even and stateB odd, so second is even and does not throw.
        val first = stateA + 1
        stateB = first % 128
        val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        if (first % 2 == 0) {
            throw NullPointerException()
        }
        val second = stateB + 57
        stateA = second % 128
        if (second % 2 != 0) {
            throw NullPointerException()
        }
        return preferences
    }

    /** The brand sent with the backend calls. */
    val branding: String
        get() = brand()

    /** The app scheme sent with the backend calls. */
    val scheme: String
        get() = clientName

    /** This device's id (Settings.Secure.ANDROID_ID); Context.getDeviceId() is the platform's virtual device id. */
    val udid: String
        get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Whether the device is a tablet: its smallest screen width is 600dp or more. */
    fun isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

    /** Set while the bottom bar is hidden; snackbars then show against the screen itself. */
    @JvmField var bottomNavigationHidden: Boolean = false
    /**
     * Java-style getter for the field above.
     */
    fun isBottomNavigationHidden(): Boolean = bottomNavigationHidden

    /** The id of the app's notification channel: the package name. */
    fun getNotificationChannelId(): String = packageName

    val manifestMap: Map<String, Any>
        get() {
            // Builds a new AppManifest on every read, with an unchecked cast of its map.
            val result = AppManifest(this).manifestMap as Map<String, Any>
            stateA = (stateB + 3) % 128
            return result
        }

    fun agentName(): String {
        // Passes only if stateB is odd on entry. clientName needs the same, and it returns with
        // stateB odd, so next is even.
        stateA = (stateB + 57) % 128
        val result = "examplesoft-" + clientName
        val next = stateB + 57
        stateA = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    // Falls back to the default when no brand has been set
    fun brand(): String {
        // Without a brand, returns BrandDefaults.get() and leaves the counters as they were, so
        // the final check needs stateA odd. With a brand, the method needs stateB odd, and the
        // brand getter then leaves stateA even.
        val result: String
        if (_brand == null) {
            result = BrandDefaults.get()
        } else {
            val next = stateB + 27
            stateA = next % 128
            result = brand
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
        val last = stateA + 101
        stateB = last % 128
        if (last % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    val unusedFlag: Boolean
        get() {
            // Always returns false, but only when stateB is odd; otherwise it throws.
            stateA = (stateB + 9) % 128
            val next = stateB + 9
            stateA = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return false
        }

    val brandSuffix: String
        get() {
            // Passes only if stateA is odd on entry.
            val next = stateA + 59
            stateB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            if (_brandA == null) {
                // The two resource strings are joined with an underscore.
                _brandA = resources.getString(2132017806)
                    .plus("_" + resources.getString(2132017807))
            }
            val result = _brandA as String
            stateA = (stateB + 77) % 128
            val last = stateA + 125
            stateB = last % 128
            if (last % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return result
        }

    var customFlag: Boolean
        get() {
            // Needs stateA even on entry, because that parity reaches defaultPrefs unchanged.
            // defaultPrefs returns with stateA even, so next is odd.
            stateB = (stateA + 25) % 128
            val sharedPref = defaultPrefs()
            val key = arrayOfNulls<Any>(1)
            // codePointAt(14) needs a package name of at least fifteen chars.
            decodeChars(charArrayOf(), packageName.codePointAt(14) + 55804, key)
            val result = sharedPref.getBoolean((key[0] as String).intern(), false)
            val next = stateA + 115
            stateB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }
        set(value) {
            stateB = (stateA + 113) % 128
            val editor = defaultPrefs().edit()
            val key = arrayOfNulls<Any>(1)
            // substring(2, 4) has length 2 whenever the resource string has four or more chars, so
            // the decode key is 55901; a shorter string throws.
            decodeChars(charArrayOf(), resources.getString(2132017736).substring(2, 4).length + 55899, key)
            // apply() writes in the background, so a read right afterwards sees the new value in
            // memory.
            editor.putBoolean((key[0] as String).intern(), value).apply()
            stateB = (stateA + 103) % 128
        }

    val userAgent: String
        get() {
            // Passes only if stateB is odd. The version text is a literal and does not come from
            // the package info.
            val next = stateB + 101
            stateA = next % 128
            val result = "ExamplesoftApp.Android/" + "2.14.1+1"
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

    // Registers a listener that sets the flag when the two values it reports differ
    private fun installLoader() {
        val context: Context = this
        val listener = ValueWatcher.Listener { oldValue, newValue ->
            stateB = (stateA + 59) % 128
            // Called with the two values the watcher reports; only differing values reach setFlag.
            compareAndToggle(oldValue, newValue)
            val next = stateB + 7
            stateA = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
        try {
            val args = arrayOfNulls<Any>(2)
            args[1] = listener
            args[0] = context
            val first = View.MeasureSpec.makeMeasureSpec(0, 0) + 213
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // The class is found through ClassResolver with values computed at run time. The
            // method name comes from decryptNameA, and the method is invoked statically with the
            // context and the listener.
            val watcherClass = ClassResolver.resolve(
                first,
                27 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                KeyEvent.getDeadChar(0, 0).toChar()
            ) as Class<*>
            val nameSeed = (keyBytes[6] - 1).toByte()
            watcherClass.getMethod(
                decryptNameA(nameSeed.toInt(), nameSeed.toShort(), nameSeed),
                Context::class.java,
                ValueWatcher.Listener::class.java
            ).invoke(null, *args)
        } catch (t: Throwable) {
            // The wrapped cause is rethrown, as in decodeChars.
            throw t.cause ?: t
        }
        stateB = (stateA + 89) % 128
    }

    val emptyString: String
        get() {
            // Has no check, so it always returns and only moves stateB.
            stateB = (stateA + 19) % 128
            stateB = (stateA + 75) % 128
            return ""
        }

    val clientName: String
        get() {
            // Passes only if stateB is odd on entry. It leaves stateA even and stateB odd, which
            // is what agentName relies on.
            val next = stateB + 3
            stateA = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            stateB = (stateA + 15) % 128
            return "contoso"
        }

    val clientTag: String
        get() {
            // Passes only if stateB is odd when it is read.
            val next = stateB + 15
            stateA = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return "contoso"
        }

    val emptyValue: String
        get() {
            // Passes only if stateA is even.
            val next = stateA + 17
            stateB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return ""
        }

    val falseValue: Boolean
        get() {
            // Has no check, so it always returns false.
            stateA = (stateB + 47) % 128
            stateA = (stateB + 81) % 128
            return false
        }

    fun setScale(value: Double) {
        stateA = (stateB + 115) % 128
    }

    override fun attachBaseContext(base: Context) {
        // Traced from the class-load counters, stateB 1: stateA becomes 8 and next is 117, which
        // is odd, so the call returns.
        stateA = (stateB + 7) % 128
        super.attachBaseContext(base)
        val next = stateA + 109
        stateB = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    override fun getApplicationContext(): Context {
        // Needs stateA even on entry, so that stateB is odd and next is even.
        stateB = (stateA + 5) % 128
        val applicationContext = super.getApplicationContext()
        val next = stateB + 39
        stateA = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return applicationContext
    }

    override fun getBaseContext(): Context {
        // Needs stateB odd, so that next is even.
        val next = stateB + 9
        stateA = next % 128
        val baseContext = super.getBaseContext()
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return baseContext
    }

    override fun getResources(): Resources {
        // Needs stateB odd, so that stateA is even and next is odd.
        stateA = (stateB + 35) % 128
        val resources = super.getResources()
        val next = stateA + 61
        stateB = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return resources
    }

    val emptyText: String
        get() {
            // Needs stateB odd, which makes stateA even and next odd.
            stateA = (stateB + 119) % 128
            val next = stateA + 43
            stateB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return ""
        }
}
