/*
 * Serves as the context map for template rendering. Each instance copies an optional source map,
 * then populate fills it with the shared globalValues, device and app facts, URLs of the active
 * event and the helper objects stored under tag names, and stores the map itself under "prirero".
 * get refreshes the timestamp and orientation entries on every lookup. The companion object holds
 * state shared by all instances: globalValues, written by registerEvent, registerActivated and
 * putGlobal, the translator used by trData and trInline, and the date pattern for
 * DayMonthTimeReceiver. Because populate copies globalValues only once, registration must come
 * before an instance is built for its values to appear.
 */
package com.prirero.android.utils

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter
import java.io.Writer
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.regex.Pattern
import common.NodeUrls
import core.AppEnvironment
import core.CipherRuntime
import core.ClassResolver
import core.DecodeState
import core.ErrorReporter
import core.LocaleInfo
import core.NetworkInfo
import core.ServiceLocator
import com.samskivert.mustache.Template
import core.TemplateEngine
import org.joda.time.format.DateTimeFormat

open class RenderValues : LinkedHashMap<String, Any?>, Serializable {

    /**
     * Each instance creates its own helper objects. populate puts them into the map under the tag
     * names templates use, such as "todevicets" for this one.
     */
    @Transient
    private var toDeviceTs: TemplateEngine.Helper = ToDeviceTimeReceiver()
    @Transient
    private var toEventTs: TemplateEngine.Helper = ToEventTimeReceiver()
    @Transient
    private var daystartts: TemplateEngine.Helper = DayStartTimeReceiver()
    /**
     * Looks up a translation whose key is the fragment's source text with braces removed, so
     * "{{title}}" and "title" both look up "title" in the current context. When translate throws
     * because the key is missing, the fragment is rendered normally and that output is written
     * instead.
     */
    @Transient
    private var trData: TemplateEngine.Helper = object : TemplateEngine.Helper {
        @Throws(IOException::class)
        override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
            val source = parcelizer.decompile()
            val key = if (source.contains("{") || source.contains("}")) source.replace("{", "").replace("}", "") else source
            val result: String
            try {
                // translate returns the context itself when it is a String, and "" when it is
                // neither a String nor a map. Only a missing final value throws
                // IllegalStateException.
                result = translate(key, prireRoEvent)
            } catch (e: IllegalStateException) {
                val inputBuffer = StringWriter()
                parcelizer.execute(inputBuffer)
                outputBuffer.write(inputBuffer.toString())
                return
            }
            outputBuffer.write(result)
        }
    }
    @Transient
    private var trInline: TemplateEngine.Helper = object : TemplateEngine.Helper {
        @Throws(IOException::class)
        override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
            val inputBuffer = StringWriter()
            parcelizer.execute(inputBuffer)
            val key = inputBuffer.toString()
            var result = ""
            try {
                result = translate(key, prireRoEvent)
            } catch (e: IllegalStateException) {
            }
            outputBuffer.write(result)
        }
    }
    @Transient
    private var trStatic: TemplateEngine.Helper = TrStaticReceiver()
    @Transient
    private var jsonBoolean: TemplateEngine.Helper = JsonBooleanReceiver()
    @Transient
    private var jsonEscape: TemplateEngine.Helper = JsonEscapeReceiver()
    @Transient
    private var jsonUnescape: TemplateEngine.Helper = object : TemplateEngine.Helper {
        override fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer) {
            try {
                val inputBuffer = StringWriter()
                parcelizer.execute(inputBuffer)
                val result = inputBuffer.toString().replace("\\\"", "\"").replace("\\\\", "\\").replace("\\/", "/")
                    .replace("", "").replace("", "").replace("", "").replace("", "")
                    .replace("", "")
                outputBuffer.write(if (result.contains("")) unescapeUnicode(result) else result)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }
    @Transient
    private var urlEscape: TemplateEngine.Helper = UrlEscapeReceiver()
    @Transient
    private var urlUnescape: TemplateEngine.Helper = UrlUnescapeReceiver()
    @Transient
    private var eval: TemplateEngine.Helper = InlineEvalReceiver()
    @Transient
    private var donotrender: TemplateEngine.Helper = PassThroughReceiver()
    @Transient
    private var empty: TemplateEngine.Helper = EmptyReceiver()
    @Transient
    private var notEmpty: TemplateEngine.Helper = NotEmptyReceiver()
    @Transient
    private var equalsTo: TemplateEngine.Helper = EqualsToReceiver()
    @Transient
    private var greaterThan: TemplateEngine.Helper = GreaterThanReceiver()
    @Transient
    private var lessThan: TemplateEngine.Helper = LessThanReceiver()
    @Transient
    private var greaterThanOrEqualTo: TemplateEngine.Helper = GreaterThanOrEqualReceiver()
    @Transient
    private var lessThanOrEqualTo: TemplateEngine.Helper = LessThanOrEqualReceiver()
    @Transient
    private var shortTime: TemplateEngine.Helper = ShortTimeReceiver()
    @Transient
    private var dayMonthTime: TemplateEngine.Helper = DayMonthTimeReceiver()
    @Transient
    private var monthDayYear: TemplateEngine.Helper = MonthDayYearReceiver()
    @Transient
    private var weekdayDayMonth: TemplateEngine.Helper = WeekdayDayMonthReceiver()
    @Transient
    private var datefmt: TemplateEngine.Helper = DateFormatReceiver()
    @Transient
    private var toJson: TemplateEngine.Helper = ToJsonReceiver()
    @Transient
    private var removeLastCharacter: TemplateEngine.Helper = RemoveLastCharacterReceiver()
    @Transient
    private var plainTemplate: TemplateEngine.Helper = PlainTemplateReceiver()

    /**
     * With no active event, populate returns early and this instance stays empty.
     */
    constructor() {
        populate()
    }

    /**
     * Source entries are copied first, so populate's put calls overwrite any source key with the
     * same name, such as "online" or "nodeurl".
     */
    constructor(source: Map<String, Any?>?) {
        if (source != null) {
            putAll(source)
        }
        populate()
    }

    /**
     * Every lookup first overwrites the timestamp keys with the current Unix seconds as a string
     * and re-reads the device orientation, so templates see live values; 12345678 ms is stored as
     * "12345". Only get refreshes them: iteration and other map reads return whatever was stored
     * last.
     */
    override operator fun get(key: String): Any? {
        super.put("currenttimestamp", (System.currentTimeMillis() / 1000L).toString())
        super.put("", (System.currentTimeMillis() / 1000L).toString())
        super.put("unixtime", (System.currentTimeMillis() / 1000L).toString())

        val orientation = if (appInfo.getApplicationContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"
        super.put("deviceorientation", orientation)

        return super.get(key)
    }

    private fun populate() {
        val model = ServiceLocator.getEventSession().activeEvent

        // Without an active event, the failure is reported and the map keeps only the entries
        // copied from the source.
        if (model == null) {
            ErrorReporter.report("RenderValues is trying to initialize with a NULL active event!")
            return
        }

        val isPortrait = appInfo.getApplicationContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val currentTimeStamp = System.currentTimeMillis() / 1000
        // The device type uses the names "ipad" and "iphone", chosen by the tablet flag alone.
        val deviceType = if (appInfo.isTablet()) "ipad" else "iphone"
        val orientation = if (isPortrait) "portrait" else "landscape"
        val eventId = model.eid
        val systemLang = LocaleInfo.getSystemLanguage()
        val eventUrl = model.nodeUrl

        val nodeApiUrl = model.nodeApiUrl

        // The stripped class table can't resolve the node URL builder: NodeUrls builds them.
        val remoteMainDbUrl = model.nodeUrl + "/dbnode-ev-" + model.eid
        // With nodeUrl "N" and eid 7 this gives "N/dbnode-evinq-7"; the main database URL above
        // has the same form with "dbnode-ev-".
        val remoteMainIncomingDbUrl = model.nodeUrl + "/dbnode-evinq-" + model.eid

        val nodeApiEvUrl = NodeUrls.nodeApiEv(model)

        val nodeDbEvInq = NodeUrls.nodeDbEvInq(model)

        // A null or empty system language is stored as "".
        val systemLangStr: String = if (TextUtils.isEmpty(systemLang)) "" else systemLang
        val context = this

        // Globals go in before everything else, so any global whose key matches a later put is
        // overwritten by that put.
        putAll(globalValues)

        // "online" is captured once at construction. get does not refresh it, unlike the timestamp
        // and orientation keys.
        put("online", NetworkInfo.isOnline())

        put("appeid", eventId)
        put("app_build_date", appInfo.getBuildDate())
        put("app_branch", appInfo.getBranch())
        put("app_manifest", appInfo.getManifest())
        put("app_theme", appInfo.getTheme())
        put("app_version", "2.14.1+1")
        put("currenttimestamp", currentTimeStamp.toString())
        put("daymonthtime", dayMonthTime)

        put("daystartts", daystartts)
        put("datefmt", datefmt)

        put("device_id", appInfo.getDeviceId())
        put("deviceorientation", orientation)
        put("devicetype", deviceType)

        put("donotrender", donotrender)

        put("", eventId)
        put("empty", empty)
        put("equals_to", equalsTo)
        put("eval", eval)
        // "event_db" is whatever registerEvent last stored under "default_db", or null if no event
        // has been registered yet.
        put("event_db", globalValues["default_db"])

        put("greater_than", greaterThan)
        put("greater_than_or_equal_to", greaterThanOrEqualTo)

        // Platform flags are fixed values. Only "isphone" and "istablet" depend on the device, and
        // they are always opposite.
        put("isandroid", true)
        put("isios", false)
        put("isipad", false)
        put("isiphone", false)
        put("isipod", false)
        put("isphone", !appInfo.isTablet())
        put("ispod", true)
        put("issod", false)
        put("istablet", appInfo.isTablet())

        put("jsonboolean", jsonBoolean)
        put("jsonescape", jsonEscape)
        put("jsonunescape", jsonUnescape)

        put("less_than", lessThan)
        put("less_than_or_equal_to", lessThanOrEqualTo)

        put("monthdayyear", monthDayYear)

        put("nodeapievurl", nodeApiEvUrl)
        put("nodeapiurl", nodeApiUrl)
        put("nodedbev", eventUrl)
        put("nodedbevinq", nodeDbEvInq)
        put("nodedbevurl", eventUrl)
        put("nodehandlerurl", eventUrl)
        put("nodeurl", eventUrl)

        put("notempty", notEmpty)
        put("remote_db_url", eventUrl)
        put("remote_main_db_url", remoteMainDbUrl)
        put("remote_main_incoming_db_url", remoteMainIncomingDbUrl)
        put("remote_node_host", eventUrl)

        put("removelastcharacter", removeLastCharacter)
        put("shorttime", shortTime)

        put("screen_size", appInfo.getScreenSize())
        put("screen_aspect_type", appInfo.getScreenAspectType())

        put("systemlang", systemLangStr)
        put("todevicets", toDeviceTs)
        put("toeventts", toEventTs)
        put("tojson", toJson)

        put("", plainTemplate)
        put("trdata", trData)
        put("trinline", trInline)
        put("trstatic", trStatic)

        put("urlunescape", urlUnescape)
        put("urlescape", urlEscape)

        put("weekdaydaymonth", weekdayDayMonth)

        // The map stores itself under "prirero", so templates can reach helpers by a qualified
        // name such as "#prirero.empty", the form used in the helpers' log messages.
        put("prirero", context)
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps the serialized form readable across builds as long as the
         * fields stay compatible.
         */
        private const val serialVersionUID = -274697925882625490L
        internal const val TAG = "RenderValues"

        /**
         * Set by initKeys from the companion init block and read by decryptName.
         */
        private var keyA = '\u0000'
        private var keyB = '\u0000'
        private var keyC = '\u0000'
        private var keyD = '\u0000'

        @JvmField
        val methodNameBytes = byteArrayOf()

        /**
         * Runs initKeys when the companion is initialised, before any decryptName call can read
         * the keys.
         */
        init {
            initKeys()
        }

        /**
         * Companion properties initialise in declaration order, so this translator is fetched from
         * ServiceLocator the first time the companion is used. It serves translate,
         * PlainTemplateReceiver and TrStaticReceiver.
         */
        internal val templateEngine = ServiceLocator.getTranslator()

        /**
         * The locale's short-date, short-time pattern comes from Joda's "SS" style. It is computed
         * once, so a later locale change is not reflected; DayMonthTimeReceiver uses it.
         */
        internal val pattern = DateTimeFormat.patternForStyle("SS", LocaleInfo.getLocale())
            .replace("".toRegex(), "")

        /**
         * Wrapped with Collections.synchronizedMap, so single puts and gets lock the map. Each new
         * RenderValues takes its own copy via putAll, and later writes here are not seen by
         * instances already built.
         */
        @JvmField
        var globalValues: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap<String, Any?>())
        /**
         * The application environment instance is captured once and supplies the context, tablet
         * flag, device id and build info read by populate and get.
         */
        private var appInfo = AppEnvironment.instance
        /**
         * registerActivated attaches this map to the person map only when it holds entries.
         */
        private var activatedValues = HashMap<String, Any?>()

        @JvmStatic
        fun registerEvent(event: PrireRoEvent) {
            putGlobal("ip_address", NetworkInfo.getIpAddress())
            putGlobal("cloudinstanceurl", event.nodeUrl)
            putGlobal("default_db", event.remoteDbName)
            putGlobal("couchbase_url", event.nodeUrl)
            val encodedKey = charArrayOf()
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val keyLength = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 9
            val decoded = arrayOfNulls<Any>(1)
            decryptName(encodedKey, keyLength, decoded)
            putGlobal((decoded[0] as String).intern(), event.eventSettings)
        }

        @JvmStatic
        fun registerActivated(person: MutableMap<String, Any?>) {
            try {
                if (activatedValues.size > 0) {
                    person[""] = activatedValues
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                return
            }

            try {
                putGlobal("activatedperson", person)
                putGlobal("actpax", person)
                putGlobal("pid", person.getOrDefault("", ""))

                putGlobal("activatedperson", person)
                putGlobal("actpax", person)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }

        @JvmStatic
        fun putGlobal(key: String, value: Any?) {
            globalValues[key] = value
        }

        /**
         * Resolves a key against a context map. A String context is returned as is, any other
         * non-map context gives "", and so does a null key. A dotted key walks nested maps one
         * segment at a time, so "a.b" reads map["a"]["b"]; a segment that meets a non-map or a
         * missing entry ends the walk with null. A null result throws through requireKey. A map
         * result goes to templateEngine.pickTranslation, with null becoming "". A String is used
         * directly, and any other type, such as a number, gives "".
         */
        private fun translate(config: String?, hash: Any?): String {
            var value = ""

            if (hash is String) {
                return hash
            } else if (hash !is Map<*, *>) {
                return ""
            }

            if (config == null) {
                return ""
            }

            val map = hash as Map<String, Any?>

            if (config.contains(".")) {
                val components = Pattern.compile("\\.").split(config)

                var currentObject = HashMap(map) as Any?
                for (field in components) {
                    if (currentObject == null) {
                        break
                    }

                    currentObject = (currentObject as? Map<String, Any?>)?.get(field)
                }

                requireKey(currentObject)

                if (currentObject is Map<*, *>) {
                    value = templateEngine.pickTranslation(currentObject as Map<String, Any?>, false) ?: value
                } else if (currentObject is String) {
                    value = currentObject as String
                }
            } else {
                val translationHash = map[config]

                requireKey(translationHash)

                if (translationHash is Map<*, *>) {
                    value = templateEngine.pickTranslation(translationHash as Map<String, Any?>, false) ?: value
                } else if (translationHash is String) {
                    value = translationHash as String
                }
            }

            return value
        }

        /**
         * The IllegalStateException thrown here is how trData and trInline tell a missing key
         * apart from an empty translation.
         */
        private fun requireKey(key: Any?) {

            if (key == null) {
                throw IllegalStateException("Translation hash misses required key")
            }
        }

        private fun unescapeUnicode(data: String): String {
            var data = data
            val matcher = Pattern.compile("").matcher(data)
            while (matcher.find()) {
                data = data.replace(("\\" + matcher.group(0)).toRegex(), Integer.parseInt(matcher.group(1), 16).toChar().toString() + "")
            }

            return data
        }

        /**
         * Assigns the four key characters read by decryptName. The companion init block runs it
         * before any decryption.
         */
        internal fun initKeys() {
            keyA = 40287.toChar()
            keyB = 15871.toChar()
            keyC = 22119.toChar()
            keyD = 18379.toChar()
        }

        // Decodes an encrypted string literal two characters at a time, 16 rounds per pair
        private fun decryptName(nameEnc: CharArray, len: Int, n: Array<Any?>) {
            val work = DecodeState()

            val nameDec = CharArray(nameEnc.size)

            work.index = 0
            val pair = CharArray(2)
            // Characters are read in pairs, so nameEnc must have an even length; with an odd
            // length the index + 1 read throws.
            while (work.index < nameEnc.size) {
                pair[0] = nameEnc[work.index]
                pair[1] = nameEnc[work.index + 1]
                // Each pair goes through 16 rounds with a running sum that starts at 58224 and
                // drops by 40503 after each round. In each round the second character is updated
                // from the first using keyD and keyB, then the first from the new second using
                // keyC and keyA.
                var sum = 58224
                var round = 0
                while (true) {
                    if (round >= 16) {
                        nameDec[work.index] = pair[0]
                        nameDec[work.index + 1] = pair[1]
                        try {
                            val args = arrayOf<Any?>(work, work)
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val complexToFloat = TypedValue.complexToFloat(0)
                            // The class is looked up through CipherRuntime.resolve with arguments
                            // computed from clock and framework calls. Its method is then invoked
                            // reflectively, with the DecodeState passed as both arguments.
                            val cls = CipherRuntime.resolve(
                                673 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 43,
                                (7477 - TextUtils.getOffsetBefore("", 0)).toChar()
                            ) as Class<*>
                            val zero: Byte = 0
                            cls.getMethod(bytesToString(zero.toShort(), zero, zero.toShort()), Any::class.java, Any::class.java)
                                .invoke(null, *args)
                            break
                        } catch (e: Throwable) {
                            // Reflection wraps exceptions thrown by the invoked method, so the
                            // cause is rethrown when present to surface the original error.
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                    val second = pair[1]
                    val mixedFirst = (pair[0].code + sum) xor
                            ((pair[0].code shl 4) + (keyD.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code)
                    val shiftedFirst = pair[0].code ushr 5
                    val firstKey = keyB
                    val newSecond = try {
                        val args = arrayOf<Any?>(second.code, mixedFirst, shiftedFirst, firstKey.code)
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        (CipherRuntime.resolve(
                            1263 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
                            13 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                            (Color.red(0) + 6792).toChar()
                        ) as Class<*>).getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    pair[1] = newSecond
                    val first = pair[0]
                    val mixedSecond = (pair[1].code + sum) xor
                            ((pair[1].code shl 4) + (keyC.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar().code)
                    val shiftedSecond = pair[1].code ushr 5
                    val secondKey = keyA
                    val newFirst = try {
                        val args = arrayOf<Any?>(first.code, mixedSecond, shiftedSecond, secondKey.code)
                        val offset = TextUtils.indexOf("", '0') + 1263
                        val gravity = Gravity.getAbsoluteGravity(0, 0) + 12
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        (CipherRuntime.resolve(
                            offset,
                            gravity,
                            (6792 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar()
                        ) as Class<*>).getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    pair[0] = newFirst
                    sum -= 40503
                    round++
                }
            }

            // Only the first len decoded characters become the result; a len larger than
            // nameEnc.size makes the String constructor throw.
            n[0] = String(nameDec, 0, len)
        }

        // Builds a method name from methodNameBytes
        private fun bytesToString(lengthSeed: Short, startSeed: Byte, valueSeed: Short): String {
            val bytes = methodNameBytes
            // The output has length 1 - 2 * lengthSeed. Its first byte is 108 - 4 * valueSeed, and
            // each following byte subtracts the next entry of methodNameBytes, read from index 4 -
            // 4 * startSeed onward.
            var ct = 4 - startSeed * 4
            var value = 108 - valueSeed * 4
            val len = 1 - lengthSeed * 2
            val str = ByteArray(len)

            var i: Int
            if (bytes == null) {
                val start = ct
                i = 0
                ct++
                value = len + -start
            } else {
                i = 0
            }
            while (true) {
                str[i] = value.toByte()

                if (++i == len) {
                    // Decoding as ISO-8859-1 maps each byte to exactly one character.
                    return String(str, Charsets.ISO_8859_1)
                }

                val step = bytes[ct]
                ct += 1
                value += -step
            }
        }
    }

}
