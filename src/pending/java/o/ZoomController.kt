/*
 * Implements digital zoom by cropping a centred region of the camera's active sensor array and
 * attaching it to capture requests. setZoomRatio computes and stores the crop and keeps the
 * caller's completer, and addRequestOption writes that crop into each request builder.
 * onCaptureResult completes the pending future once a result's request carries the same crop. A
 * newer setZoomRatio or resetZoom fails the pending completer with OperationCanceledException. Max
 * zoom, the default crop and setZoomRatio dereference the characteristics wrapper with !!, so
 * those calls need it non-null.
 */
package o

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * A [ZoomControlHelper.Strategy] that zooms by cropping the sensor region.
 */
class ZoomController(private val characteristics: CameraCharacteristicsWrapper?) : ZoomControlHelper.Strategy {

    /**
     * Null means no zoom is applied, so addRequestOption adds nothing.
     */
    private var cropRect: Rect? = null

    /**
     * The crop a capture result must show before the pending completer is fulfilled.
     */
    private var lastCropRect: Rect? = null
    private var completer: CallbackToFutureAdapter.Completer<Void>? = null

    constructor() : this(null)

    override fun getMinZoom(): Float = 1.0f

    /**
     * Reported values below 1 are clamped to 1, and a missing key also gives 1.
     */
    override fun getMaxZoom(): Float {
        return characteristics!!.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
            ?.let { if (it < 1) 1f else it } ?: 1f
    }

    override fun getCropSensorRegion(): Rect =
        cropRect ?: characteristics!!.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)

    override fun addRequestOption(builder: CaptureRequestConfig.Builder) {
        cropRect?.let {
            builder.options.insertOption(
                CaptureRequestConfig.createOption(CaptureRequest.SCALER_CROP_REGION),
                it
            )
        }
    }

    override fun resetZoom() {
        lastCropRect = null
        cropRect = null
        completer?.setException(CameraControl.OperationCanceledException("Camera is not active."))
        completer = null
    }

    override fun onCaptureResult(result: TotalCaptureResult) {
        completer?.let { completer ->
            val currentRect = result.request?.let {
                it.get(CaptureRequest.SCALER_CROP_REGION)
            }
            // Only a result whose request crop equals the awaited one completes the future;
            // results from earlier requests are ignored.
            lastCropRect?.let {
                if (it == currentRect) {
                    this.completer?.set(null)
                    this.completer = null
                    this.lastCropRect = null
                }
            }
        }
    }

    /**
     * Example: a 4000x3000 active array at f = 2 gives a 2000x1500 crop offset by (1000, 750), so
     * the Rect is (1000, 750, 3000, 2250). Offsets use only width and height, so the crop is
     * placed relative to the array's origin.
     */
    override fun setZoomRatio(f: Float, completer: CallbackToFutureAdapter.Completer<Void>) {
        val activeRect = characteristics!!.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
        val newWidth = activeRect.width() / f
        val newHeight = activeRect.height() / f
        val centerX = (activeRect.width() - newWidth) / 2
        val centerY = (activeRect.height() - newHeight) / 2
        val newRect = Rect(
            centerX.toInt(),
            centerY.toInt(),
            (centerX + newWidth).toInt(),
            (centerY + newHeight).toInt())
        // The new crop is stored before the previous completer is cancelled, so it then becomes
        // the one awaited.
        this.cropRect = newRect
        // New zoom ratio being set, cancel previous one.
        this.completer?.setException(
            CameraControl.OperationCanceledException("There is a new zoomRatio being set"))

        lastCropRect = this.cropRect
        this.completer = completer
    }

    companion object {
        /**
         * Evaluates [spec] at a play time given in milliseconds.
         */
        @JvmStatic
        fun <V : ValueVector> valueAtMillis(
            spec: VectorSpec<V>,
            playTimeMillis: Long,
            initialValue: V,
            targetValue: V,
            initialVelocity: V
        ): V {
            // One millisecond is 1,000,000 nanoseconds; for example, 16 ms becomes 16,000,000 ns.
            return spec.valueAtNanos(playTimeMillis * 1000000L, initialValue, targetValue, initialVelocity)
        }

    }

}
