/*
 * Runs one event's startup upload. It attaches node info and lets the session handler stop the
 * run. It then starts three concurrent loads (session, user, bootstrap) on the given scope with
 * one shared header map, and waits for all three. Results are applied in a fixed order: session,
 * then user, then bootstrap. Each error reports through callback only when it is the first to set
 * the handler's flag. Only a successful bootstrap result drives the merging, caching, storing,
 * event loading and the onComplete call.
 */
package o

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * nodeInfo is a var but is only read in upload. callback receives either (null, null) from the
 * prepare block or an error's exception and HTTP code. handleInboundCommands is only passed
 * through to loadUser.
 */
class EventUploader(
    private val event: PrireRoEvent,
    private var nodeInfo: NodeInfo,
    private val handler: EventInitializer,
    private val callback: (exception: Throwable?, httpCode: Int?) -> Unit,
    private val handleInboundCommands: Boolean,
    private val onComplete: (PrireRoEvent) -> Unit
) {

    suspend fun upload(scope: CoroutineScope) {
        // Set first, before prepare runs and before nodeUrl, eid and pid are read from the event.
        event.setNodeInfo(nodeInfo)

        // Cleared only by the prepare block and checked right after prepare returns. So the block
        // stops the upload only if prepare calls it before returning; a later call still fires
        // callback(null, null) but the upload goes on.
        var eventObserver = true

        handler.sessionHandler().prepare(event) {
            eventObserver = false
            callback(null, null)
        }
        if (!eventObserver) {
            return
        }

        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val pid = event.pid
        // Built once and shared by all three loads. Auth headers go in first, so User-Agent and
        // jailbroken overwrite any auth entries with those names.
        val headers: MutableMap<String, Any> = mutableMapOf()
        headers.putAll(event.serverAuthHeaders)
        headers["User-Agent"] = SystemInfoProvider.systemInfo().userAgent()
        headers["jailbroken"] = SystemInfoProvider.isJailbroken()

        DeviceStatus.updateDeviceStatusDocument()

        // All three loads are started before any is awaited, so they run concurrently as children
        // of scope.
        val sessionLoader = scope.async {
            handler.loadSession(nodeUrl, eid, headers)
        }

        val userLoader = scope.async {
            handler.loadUser(nodeUrl, eid, pid, handleInboundCommands, headers)
        }

        val navLoader = scope.async {
            handler.loadBootstrap(nodeUrl, eid, headers)
        }

        // Awaited in the order session, user, bootstrap. An exception thrown inside a load, rather
        // than returned as Error, is rethrown at its await and skips all later handling.
        val response: NetworkResult<Session> = sessionLoader.await()
        val user: NetworkResult<MutableMap<String, Any>> = userLoader.await()
        val nav: NetworkResult<MutableMap<String, Any>> = navLoader.await()

        if (response is NetworkResult.Success) {
            event.setSessionData(response.data)
        }
        if (response is NetworkResult.Error) {
            val exception = response.exception
            val httpCode = response.httpCode
            // getAndSet(true) returns the old value, so only an error that finds the flag false
            // calls callback; later errors that find it true are dropped silently.
            if (!handler.flagHolder().getAndSet(true)) {
                callback(exception, httpCode)
            }
        }

        if (user is NetworkResult.Success) {
            // A fresh mutable copy of the user data is taken, and that same copy goes to both
            // setUser and encodeAndSend.
            val userData = user.data.toMutableMap()
            event.setUser(userData)
            EventInitializer.encodeAndSend(event, userData)
        }
        if (user is NetworkResult.Error) {
            val exception = user.exception
            val httpCode = user.httpCode
            if (!handler.flagHolder().getAndSet(true)) {
                callback(exception, httpCode)
            }
        }

        if (nav is NetworkResult.Success) {
            val bootstrapData = nav.data
            event.setBootstrapData(bootstrapData)

            handler.attributeHolder().sendAttributes(event)

            // analyticsEndpoint becomes null when the key is missing or not a String; a new random
            // UUID is written on every successful bootstrap.
            with(handler.configHolder()) {
                analyticsEndpoint = bootstrapData["analytics_endpoint"] as? String
                uuid = UUID.randomUUID().toString()
            }

            // The cast does not copy, so navs is the same map held inside bootstrapData and the
            // merge below changes bootstrapData in place.
            @Suppress("UNCHECKED_CAST")
            val navs = bootstrapData["navs"] as MutableMap<String, Map<String, Any>>

            // A null result skips the merge, leaving navs as loaded.
            val cachedNavInit = handler.loadNav(
                event,
                event.eventConfig,
            )

            // The merged nav's key is a hidden string: the merge runs only with its key table present.
            cachedNavInit?.takeIf { charTable.isNotEmpty() }?.also { cachedDoc ->
                ((cachedDoc[""] ?: cachedDoc["nav_id"]) as? String)?.also { navId ->
                    val existingNav = navs[navId].orEmpty().toMutableMap()
                    // Cached entries override same-named ones: existing {a=1, b=2} plus cached
                    // {b=3} gives {a=1, b=3}. With no entry at navId, the result is just a copy of
                    // the cached document.
                    existingNav.putAll(cachedDoc)
                    val decodedKey = arrayOfNulls<Any>(1)
                    decodeString(
                        (59255 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                        8 - TextUtils.indexOf("", "", 0, 0),
                        Color.argb(0, 0, 0, 0),
                        decodedKey
                    )
                    // The merged map is stored under the rebuilt key, not under navId, so the
                    // entry at navId is left unchanged unless the two keys are equal.
                    navs[(decodedKey[0] as String).intern()] = existingNav
                }
            }
            // Runs after the merge, so the cached bootstrap carries the merged navs.
            handler.bootstrapCache().cache(bootstrapData)

            SystemInfoProvider.systemInfo().store(navs)

            EventInitializer.sessionHandlerStore(event)

            // The default config's key is a hidden string: read only with its key table present.
            if (charTable.isNotEmpty()) {
            // The entry under the rebuilt key must exist and be a map for the cast below to
            // succeed.
            val configKey = arrayOfNulls<Any>(1)
            decodeString(
                Color.argb(0, 0, 0, 0).toChar(),
                TextUtils.getCapsMode("", 0, 0) + 5,
                Color.argb(0, 0, 0, 0) + 8,
                configKey
            )
            @Suppress("UNCHECKED_CAST")
            val defConfig = bootstrapData[(configKey[0] as String).intern()] as Map<String, Any>
            EventInitializer.cacheStore(defConfig)
            }

            // These last steps run only on bootstrap success and in this order: store, load,
            // clear, then onComplete. An exception in any step skips the rest, including
            // onComplete.
            EventInitializer.storeEvent(event)

            EventLoader.instance.loadEvent()

            handler.clearStored()

            onComplete(event)
        }
        // Checked last, so if the session or user result already set the flag, this error is not
        // reported.
        if (nav is NetworkResult.Error) {
            val exception = nav.exception
            val httpCode = nav.httpCode
            if (!handler.flagHolder().getAndSet(true)) {
                callback(exception, httpCode)
            }
        }
    }

    companion object {
        val encodedTable = byteArrayOf()
        val keyOffset = 0
        /**
         * Passed as the mask argument for every character in decodeString and never reassigned in
         * this class.
         */
        private var seedLong = -3997231728595410526L
        /**
         * decodeString reads it at offset + index. Both calls in upload are skipped while it is
         * empty.
         */
        private var charTable = charArrayOf()

        // Decodes a string from charTable through reflectively resolved helpers; the result goes to out[0].
        private fun decodeString(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            // holder.index is the loop counter, and neither loop increments it itself; only the
            // reflective call at the end of each pass moves it on.
            val holder = IndexHolder()
            val values = LongArray(length)
            holder.index = 0
            while (holder.index < length) {
                val index = holder.index
                val encoded = charTable[offset + holder.index]
                val seed = keyOffset.toByte()
                // Two stages per character: the character code becomes mixed, then mixed,
                // position, mask and key code together give the value.
                val mixed = try {
                    (ClassResolver.resolve(
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 975,
                        3 - Color.green(0),
                        (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                    ) as Class<*>)
                        .getMethod(decodeMethodName(seed.toInt(), seed, seed.toShort()), Int::class.java)
                        .invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Reflection wraps a helper's exception in InvocationTargetException;
                    // rethrowing the cause surfaces the helper's own exception.
                    throw e.cause ?: e
                }
                val position = holder.index.toLong()
                val mask = seedLong
                val value = try {
                    (ClassResolver.resolve(
                        KeyEvent.keyCodeFromString("") + 514,
                        -16777213 - Color.rgb(0, 0, 0),
                        (-16756428 - Color.rgb(0, 0, 0)).toChar()
                    ) as Class<*>)
                        .getMethod(
                            decodeMethodName(seed.toInt(), seed, (seed + 1).toByte().toShort()),
                            Long::class.java,
                            Long::class.java,
                            Long::class.java,
                            Int::class.java
                        )
                        .invoke(null, mixed, position, mask, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = value
                try {
                    (ClassResolver.resolve(
                        1240 - ExpandableListView.getPackedPositionChild(0L),
                        Color.red(0) + 21,
                        TextUtils.indexOf("", "").toChar()
                    ) as Class<*>)
                        .getMethod("", Any::class.java, Any::class.java)
                        .invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Each value keeps only its low 16 bits, through toInt then toChar.
            val chars = CharArray(length)
            holder.index = 0
            while (holder.index < length) {
                chars[holder.index] = values[holder.index].toInt().toChar()
                try {
                    (ClassResolver.resolve(
                        Color.alpha(0) + 1241,
                        TextUtils.getOffsetAfter("", 0) + 21,
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                    ) as Class<*>)
                        .getMethod("", Any::class.java, Any::class.java)
                        .invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result goes out through the array; callers cast it to String and intern it.
            out[0] = String(chars)
        }

        /**
         * Length is 1 - 2i, so i = 0 gives one character. The loop then returns after writing the
         * first byte and never reads encodedTable. Each byte is masked with 0xFF, so bytes 128 to
         * 255 become chars U+0080 to U+00FF instead of negative codes.
         */
        private fun decodeMethodName(i: Int, b: Byte, s: Short): String {
            var value = 115 - s * 3
            val length = 1 - i * 2
            val source = encodedTable
            var position = 4 - b * 2
            val bytes = ByteArray(length)
            var index = -1
            val last = length - 1
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                value += source[position]
                position++
            }
        }
    }
}
