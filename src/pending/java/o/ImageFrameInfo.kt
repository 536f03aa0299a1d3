/*
 * Describes an image frame by its size, timestamp, orientation and transform matrix, and writes
 * its data into an EXIF builder. It also nests a listener presenter that shows an e-mail, and an
 * e-mail view with input, hint, error and recover-success hooks.
 */
package o

import android.graphics.Matrix
import android.os.Bundle
import androidx.camera.core.impl.utils.ExifData

interface ImageFrameInfo {
    interface Listener : ActivationContract.Presenter {
        fun showEmail(email: String)
    }
    interface EmailView : ActivationContract.View {

        fun showRecoverSuccess(bundle: Bundle?)

        fun displayEmailInputHint(emailInputHint: String)
        fun setEmailInputValue(email : String)
        fun getEmailInputValue(): String
        fun showErrorOnEmailInputField(errorMessage: String)
    }
    fun applyExif(exif: ExifData.Builder)
    fun getSize(): FrameSize
    fun getTimestamp(): Long
    fun getOrientation(): Int
    fun getTransform(): Matrix
}
