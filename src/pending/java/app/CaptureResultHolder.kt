/*
 * Declares accessors for camera capture data, plus two nested contracts for the activation list: a
 * listener that is told the type and position of a chosen page, and a view that adds labelled
 * buttons.
 */
package app

import android.hardware.camera2.CaptureResult

import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.impl.utils.ExifData

interface CaptureResultHolder {

    interface ActivationListener : ActivationScreen.Presenter {

        fun onPageSelected(type: String, position: Int)

    }

    interface ActivationView : ActivationScreen.View {
        fun addButton(label: String, activationType: String, activationPageIndex: Int)
    }

    fun maxDelay(): Long

    fun flashState(): CameraCaptureMetaData.FlashState

    fun captureResult(): CaptureResult

    fun setListener(listener: ExifData.read)

    fun collapseMargins(): CaptureInfo
}
