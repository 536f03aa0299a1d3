/*
 * An AsyncTransform that hands its stored session config, camera device and opener, together with
 * the input list, to one ProcessingCaptureSession method and returns that method's PendingResult.
 * Companion helpers rerun a gesture block while the coroutine is active, waiting between rounds
 * until every pointer is lifted. Another helper appends query parameters to a URL string.
 */
package o

import android.hardware.camera2.CameraDevice
import android.net.Uri
import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.core.impl.SessionConfig
import androidx.compose.ui.input.pointer.PointerEventPass
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

class SessionOpenTransform : AsyncTransform {
    lateinit var session: ProcessingCaptureSession
    lateinit var sessionConfig: SessionConfig
    lateinit var cameraDevice: CameraDevice
    lateinit var opener: CaptureSessionOpener
    constructor(
        session: ProcessingCaptureSession,
        sessionConfig: SessionConfig,
        cameraDevice: CameraDevice,
        opener: CaptureSessionOpener
    ) {
        this.session = session
        this.sessionConfig = sessionConfig
        this.cameraDevice = cameraDevice
        this.opener = opener
    }

    /**
     * After this constructor, all four lateinit properties must be assigned before transform runs,
     * or reading them throws UninitializedPropertyAccessException.
     */
    constructor()

    /**
     * The input must be a List, because any other value, including null, makes the cast throw.
     */
    override fun transform(input: Any?): PendingResult? {
        return session.AudioAttributesCompatParcelizer(
            sessionConfig,
            cameraDevice,
            opener,
            input as List<*>
        )
    }

    companion object {

        @JvmStatic
        suspend fun GestureScope.retryWhileActive(
            block: suspend GestureScope.() -> Unit
        ) {
            val context = coroutineContext
            while (context.isActive) {
                try {
                    block()
                    // Wait until no pointer is pressed before the next round.
                    handlePointerEvents {
                        waitForRelease()
                    }
                } catch (e: CancellationException) {
                    // The exception is rethrown only if this coroutine itself was cancelled.
                    // Otherwise the round is treated as aborted, and the loop waits for release
                    // before retrying.
                    if (!context.isActive) throw e

                    handlePointerEvents {
                        waitForRelease()
                    }
                }
            }
        }

        // True when no pointer of the current event is pressed.
        private fun PointerEventScope.noPointerPressed(): Boolean =
            currentEvent.changes.none { it.pressed }

        @JvmStatic
        suspend fun PointerEventScope.awaitPointersReleased() {
            // Returns at once when nothing is pressed, so no event is awaited.
            if (noPointerPressed()) {
                return
            }
            do {
                // Reads Final-pass events until one has no pressed change. For example, with two
                // fingers down, lifting one finger keeps the loop waiting.
                val event = awaitEvent(PointerEventPass.Final)
            } while(!event.changes.none { it.pressed })
        }

        @JvmStatic
        @Throws(MalformedURLException::class, CharacterCodingException::class)
        fun appendQueryParameters(url: String, params: Map<String, String>?): String {
            // Null or empty params return url unchanged.
            if (params.isNullOrEmpty()) return url
            return Uri.parse(url).buildUpon()
                .apply {
                    // Each pair is appended in map order and encoded by Uri.Builder, and any query
                    // already in url is kept.
                    params.forEach { (key, value) ->
                        appendQueryParameter(key, value)
                    }
                }
                .toString()
        }
    }
}
