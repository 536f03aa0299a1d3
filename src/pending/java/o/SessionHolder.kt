/*
 * Pairs a camera capture session with a frozen copy of a list, beside volatile config and released
 * flags. Only an already OPENED session is accepted.
 */
package o

import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.impl.SessionConfig
import java.util.ArrayList
import java.util.Collections

class SessionHolder : NoOpTimeProvider {
    @JvmField
    @Volatile
    var sessionConfig: SessionConfig? = null

    private var captureSession: CaptureSession? = null
    private var items: List<LayoutChild?>? = null
    @JvmField
    @Volatile
    var released: Boolean

    init {
        released = false
    }

    constructor(captureSession2: CaptureSession, list: List<LayoutChild?>) {
        // Any other state throws IllegalArgumentException naming the current state.
        require(captureSession2.mState === CaptureSession.State.OPENED) {
            "CaptureSession state must be OPENED. Current state:" + captureSession2.mState
        }
        captureSession = captureSession2
        // Copying first means later edits to the caller's list are not seen here.
        items = Collections.unmodifiableList(ArrayList<LayoutChild?>(list))
    }

    constructor()
}
