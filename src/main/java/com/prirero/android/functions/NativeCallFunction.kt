/*
 * Answers named native calls from web content. execute reads "name" and "callback" from the
 * parameter map, takes the first case whose name matches (ignoring case), builds a response string
 * and hands it to invokeJsCallback. invokeJsCallback turns the response into a "javascript:" URL
 * and loads it on the fragment when that fragment is a WebEngineHost. A response is either raw
 * JSON pasted in as the call's argument or escaped text wrapped in single quotes. An unknown name
 * reports "error" to the callback when one was given, and always logs an error.
 */
package com.prirero.android.functions

import android.graphics.Color
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import app.MainApplication
import com.prirero.android.models.AppManifest
import core.AppLog
import core.ClassTable
import core.DecodeCursor
import o.DeviceUtils
import core.MacAddressProvider
import core.ServiceLocator
import core.TemplateRenderer
import core.WebEngineHost
import org.joda.time.DateTimeZone
import java.util.HashMap
import java.util.LinkedList
import java.util.TimeZone

open class NativeCallFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        // Nothing happens without a parameter map. When the fragment is not a WebEngineHost,
        // webEngine stays null, so callbacks are still built and logged but never loaded.
        val parameters = parameters ?: return
        val webEngine: WebEngineHost? =
            if (fragment is WebEngineHost) fragment else null
        val callback = parameters["callback"] as String?
        if (!parameters.containsKey("name")) return
        val name = parameters["name"] as String?
        if ("activatedperson".equals(name, ignoreCase = true) || "actpax".equals(name, ignoreCase = true)) {
            try {
                invokeJsCallback(
                    webEngine,
                    name,
                    mapper.writeValueAsString(
                        ServiceLocator.getEventSession().event.user
                    ),
                    false
                )
            } catch (e: Exception) {
                // If reading the session or serializing fails, only a warning is logged and the
                // page gets no callback.
                AppLog.warn(
                    TAG,
                    "Unable to write activated person"
                )
            }
            return
        }
        // Only logs the "msg" parameter; no callback is ever made for this name.
        if ("logger".equals(name, ignoreCase = true)) {
            AppLog.debug(
                TAG,
                "[Native Log] " + parameters["msg"]
            )
            return
        }
        if ("".equals(name, ignoreCase = true)) {
            // The event id is sent as an escaped, quoted string, and only when a callback was
            // supplied.
            if (!TextUtils.isEmpty(callback)) {
                invokeJsCallback(
                    webEngine,
                    callback,
                    ServiceLocator.getEventSession().event.eid,
                    true
                )
            }
            return
        }
        // The device-info name is a hidden string (decodeString, :331) over stripped key arrays: the plain path skips that branch.
        if (false) {
        val decodedName = arrayOfNulls<Any>(1)
        decodeString(
            TextUtils.getOffsetBefore("", 0).toChar(),
            4 - TextUtils.indexOf("", "", 0, 0),
            TextUtils.getOffsetAfter("", 0),
            decodedName
        )
        if ((decodedName[0] as String).intern().equals(name, ignoreCase = true)) {
            val currentLocale = DeviceUtils.getLocale()
            val hashMap = HashMap<String, Any?>()
            val platformInfo = AppManifest(MainApplication.getInstance())
            hashMap["current_locale"] = currentLocale.toString()
            hashMap["current_locale_country_code"] = currentLocale.country
            hashMap["current_locale_language_code"] = DeviceUtils.getLanguage()
            hashMap["system_language_code"] = DeviceUtils.getLanguage()
            val decodedKey = arrayOfNulls<Any>(1)
            decodeString(
                floatSign(TypedValue.complexToFloat(0)).toChar(),
                4 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                -1 - TextUtils.lastIndexOf("", '0', 0, 0),
                decodedKey
            )
            hashMap[(decodedKey[0] as String).intern()] = platformInfo.manifestMap
            val objectMapper =
                ObjectMapperFactory.getObjectMapper()
            try {
                invokeJsCallback(
                    webEngine,
                    callback,
                    objectMapper.writeValueAsString(hashMap),
                    false
                )
            } catch (e: Exception) {
                AppLog.error(
                    TAG,
                    "Unable to execute callback!",
                    e
                )
            }
            return
        }
        }
        // Uses the same pattern as the activated-person case: the call name is the JavaScript
        // function and the manifest JSON is its raw argument.
        if ("manifest".equals(name, ignoreCase = true)) {
            try {
                invokeJsCallback(
                    webEngine,
                    name,
                    mapper.writeValueAsString(
                        ServiceLocator.getEventSession().event.manifest
                    ),
                    false
                )
            } catch (e: Exception) {
                AppLog.warn(
                    TAG,
                    "Unable to write the event manifest"
                )
            }
            return
        }
        // app reads MainApplication afresh on each access, so this sends the application's current
        // manifest map as raw JSON.
        if ("app_manifest".equals(name, ignoreCase = true)) {
            try {
                invokeJsCallback(
                    webEngine,
                    name,
                    mapper.writeValueAsString(app.manifestMap),
                    false
                )
            } catch (e: Exception) {
                AppLog.warn(
                    TAG,
                    "Unable to write the application manifest"
                )
            }
            return
        }
        if ("todevicets".equals(name, ignoreCase = true)) {
            // Each value is wrapped in a todevicets template section and rendered with a new
            // RenderValues. A non-list value, including null, is rendered from its string form, so
            // null renders the text "null".
            val values = RenderValues()
            val sb: String?
            val o = parameters[""]
            if (o is List<*>) {
                val formattedList = LinkedList<String?>()
                for (obj in o) {
                    val value = "{{#todevicets}}$obj{{/todevicets}}"
                    val formatted =
                        TemplateRenderer.render(value, values)
                    formattedList.add(formatted)
                }
                var arrFormatted: String
                try {
                    arrFormatted =
                        ObjectMapperFactory.getObjectMapper().writeValueAsString(
                            formattedList
                        )
                } catch (e: java.lang.Exception) {
                    // If serializing the list fails, the call returns with no callback and no log.
                    return
                }
                sb = arrFormatted
            } else {
                val value = "{{#todevicets}}$o{{/todevicets}}"
                sb = TemplateRenderer.render(value, values)
            }
            invokeJsCallback(webEngine, callback, sb, true)
            return
        }
        if ("tzoffsetsecs".equals(name, ignoreCase = true)) {
            // Unlike the other cases, this one needs the "callback" key to be present before it
            // does any work.
            if (!parameters.containsKey("callback")) return
            // The result is the event time zone's offset minus the device zone's offset, both in
            // seconds at the current moment. For example, an event at +7200000 ms and a device at
            // +3600000 ms gives 7200 − 3600 = 3600. With no event time zone the device zone is
            // used on both sides, giving 0.
            val offset =
                (ServiceLocator.getEventSession().event.timeZone?.getOffset(
                    System.currentTimeMillis()
                ) ?: DateTimeZone.forID(
                    TimeZone.getDefault().id
                ).getOffset(System.currentTimeMillis())).toLong() / 1000 - DateTimeZone.forID(
                    TimeZone.getDefault().id
                ).getOffset(System.currentTimeMillis()).toLong() / 1000
            invokeJsCallback(webEngine, callback, offset.toString(), true)
            return
        }
        if ("udid".equals(name, ignoreCase = true)) {
            invokeJsCallback(
                webEngine,
                callback,
                MainApplication.getInstance().udid,
                true
            )
            return
        }
        // Colons are stripped from the address, and a null address is sent as an empty string.
        if ("mac".equals(name, ignoreCase = true)) {
            invokeJsCallback(
                webEngine,
                callback,
                MacAddressProvider.getMacAddress()?.replace(
                    ":",
                    ""
                ) ?: "",
                true
            )
            return
        }
        if ("appversion".equals(name, ignoreCase = true)) {
            // The version is a fixed text, not read from the package.
            invokeJsCallback(webEngine, callback, "2.14.1+1", true)
            return
        }
        if ("".equals(name, ignoreCase = true)) {
            invokeJsCallback(
                webEngine,
                callback,
                "Android",
                true
            )
            return
        }
        if ("osVersion".equals(name, ignoreCase = true)) {
            // Sends the numeric API level as text, for example SDK_INT 33 becomes '33'.
            invokeJsCallback(webEngine, callback, Build.VERSION.SDK_INT.toString(), true)
            return
        }
        if ("platform".equals(name, ignoreCase = true)) {
            invokeJsCallback(
                webEngine,
                callback,
                DeviceUtils.getPlatformName(),
                true
            )
            return
        }
        if ("platformCode".equals(name, ignoreCase = true)) {
            invokeJsCallback(webEngine, callback, Build.DEVICE, true)
            return
        }
        if ("nav_id".equals(name, ignoreCase = true)) {
            // Always answers with an empty quoted string, so the page receives cb('').
            invokeJsCallback(webEngine, callback, "", true)
            return
        }
        // Any name not handled above ends here. The "error" reply depends on the callback key, but
        // the log line is written either way.
        if (parameters.containsKey("callback")) {
            invokeJsCallback(webEngine, callback, "error", true)
        }
        AppLog.error(
            TAG,
            "No support for native call: $name"
        )
    }

    protected open fun setActivatedPerson(actpax: String) {
        // No-op by default.
    }


    protected open fun invokeJsCallback(
        webEngine: WebEngineHost?,
        callback: String?,
        response: String?,
        escapeResponse: Boolean
    ) {
        if (TextUtils.isEmpty(callback)) {
            return
        }
        val callbackString = StringBuilder("javascript:").run {
            append(callback)

            if (!escapeResponse) {
                append('(')
                append(response)
                append(')')
            } else {
                append("('")
                append(escapeJsStringContent(response))
                append("')")
            }

            toString()
        }

        AppLog.debug(
            TAG,
            "invoking callback: $callbackString"
        )

        // A null webEngine skips the load, leaving only the debug log.
        webEngine?.loadUrlOnTarget(callbackString)
    }

    companion object {
        private const val TAG = "NativeCallFunction"

        // Key and character table used by decodeString
        private const val DECODE_KEY = 8085571166134244486L
        private val encodedChars = charArrayOf()

        // Byte table used by decodeName
        private val nameBytes = byteArrayOf()

        /**
         * This is a getter, so every read of app fetches the application instance again.
         */
        protected val app get() = MainApplication.getInstance()
        /**
         * One mapper is created when the companion initializes and is shared by every instance and
         * subclass.
         */
        protected val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()

        /**
         * Returns 1, 0 or −1. NaN fails both comparisons and therefore gives −1.
         */
        private fun floatSign(value: Float): Int =
            if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        // Encodes text for use inside a quoted JavaScript string literal.
        private fun escapeJsStringContent(value: String?): String {
            // A null value becomes the text null, which callers place between quotes.
            if (value == null) return "null"
            val sb = StringBuilder(value.length)
            for (c in value) {
                if (c < ' ' || c in "\\'\"<>%\u2028\u2029") {
                    sb.append("\\u").append(Integer.toHexString(c.code).padStart(4, '0'))
                } else {
                    sb.append(c)
                }
            }
            return sb.toString()
        }

        // Decodes `length` characters of encodedChars starting at `offset` and stores the text in out[0].
        private fun decodeString(seed: Char, length: Int, offset: Int, out: Array<Any?>) {
            val cursor = DecodeCursor()
            // length must be non-negative, and offset + length must stay inside encodedChars, or
            // the array access throws.
            val codes = LongArray(length)
            cursor.index = 0
            // The loop only ends because the reflective step call below advances cursor.index, so
            // a step that failed to advance would loop forever.
            while (cursor.index < length) {
                // The position is captured before the step call moves the cursor, so the mixed
                // value is stored at the slot it was computed for.
                val position = cursor.index
                val encoded = encodedChars[offset + cursor.index]
                val charValue = try {
                    val cls = ClassTable.resolve(
                        floatSign(AudioTrack.getMaxVolume()) + 974,
                        3 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                    ) as Class<*>
                    cls.getMethod(decodeName(0, 0, 0), Int::class.java)
                        .invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val index = cursor.index.toLong()
                val mixed = try {
                    val cls = ClassTable.resolve(
                        513 - TextUtils.lastIndexOf("", '0', 0, 0),
                        ExpandableListView.getPackedPositionChild(0L) + 4,
                        (20787 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                    ) as Class<*>
                    cls.getMethod(
                        decodeName(0, 1, 0),
                        Long::class.java,
                        Long::class.java,
                        Long::class.java,
                        Int::class.java
                    ).invoke(null, charValue, index, DECODE_KEY, seed.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                codes[position] = mixed
                try {
                    // Steps the cursor to the next position
                    val cls = ClassTable.resolve(
                        1241 - floatSign(TypedValue.complexToFloat(0)),
                        (Process.myPid() shr 22) + 21,
                        (Process.myTid() shr 22).toChar()
                    ) as Class<*>
                    cls.getMethod("", Any::class.java, Any::class.java).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            // The index is reset so the second pass walks the same positions from the start.
            cursor.index = 0
            while (cursor.index < length) {
                // toInt().toChar() keeps only the low 16 bits, for example 0x10041L gives the char
                // with code 0x41.
                chars[cursor.index] = codes[cursor.index].toInt().toChar()
                try {
                    val cls = ClassTable.resolve(
                        1241 - Color.argb(0, 0, 0, 0),
                        21 - (KeyEvent.getMaxKeyCode() shr 16),
                        (floatSign(AudioTrack.getMaxVolume()) - 1).toChar()
                    ) as Class<*>
                    cls.getMethod("", Any::class.java, Any::class.java).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result is returned through out[0], so callers pass a one-element array.
            out[0] = String(chars)
        }

        // Builds a method name from nameBytes; each byte becomes one character.
        private fun decodeName(lengthSeed: Short, valueSeed: Byte, indexSeed: Short): String {
            // Only a lengthSeed of 0 or below gives a non-negative length, for example 0 gives 1
            // and −2 gives 5. A lengthSeed of 1 gives −1 and a NegativeArraySizeException.
            val length = 1 - lengthSeed * 2
            val table = nameBytes
            var value = 115 - valueSeed * 3
            var index = 3 - indexSeed * 4
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            // With length 1 the loop returns right after the first byte and never reads the table.
            while (true) {
                // toByte keeps the low 8 bits, and the and 0xff below reads each byte back as
                // 0–255 rather than a negative value.
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // The index is advanced before it is read, so the first table entry used is the
                // one after the start index. Each later character equals the previous value plus
                // that table entry.
                index++
                value += table[index]
                position++
            }
        }
    }
}
