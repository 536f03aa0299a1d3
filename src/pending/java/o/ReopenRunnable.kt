/*
 * Runs a scheduled camera step on the held reopen object. It returns early when that object's flag
 * is set and requires the camera to be in REOPENING. It then calls one of two methods with true,
 * chosen by a check.
 */
package o

import androidx.camera.camera2.internal.Camera2CameraImpl
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzef

/**
 * Reopens the camera when a scheduled reopen runs, unless it was cancelled.
 */
class ReopenRunnable internal constructor() : Runnable, zzef {
    /**
     * Must be set, through the secondary constructor or directly, before run is called, or reading
     * it throws.
     */
    lateinit var reopen: Camera2CameraImpl.read.AudioAttributesCompatParcelizer

    constructor(reopen: Camera2CameraImpl.read.AudioAttributesCompatParcelizer) : this() {
        this.reopen = reopen
    }

    override fun run() {
        val reopen = this.reopen
        if (reopen.AudioAttributesCompatParcelizer) {
            return
        }

        if (reopen.`this$1`.`this$0`.`MediaBrowserCompat$MediaItem` != Camera2CameraImpl.InternalState.REOPENING) {
            throw IllegalStateException()
        }

        if (reopen.`this$1`.RemoteActionCompatParcelizer()) {
            reopen.`this$1`.`this$0`.IconCompatParcelizer(true)
        } else {
            reopen.`this$1`.`this$0`.write(true)
        }
    }
}
