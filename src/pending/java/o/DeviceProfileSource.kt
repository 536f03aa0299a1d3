/*
 * Declares a camcorder-profile lookup by camera id and quality. It also nests Login and Loading
 * view contracts that extend the activation base views.
 */
package o

import android.media.CamcorderProfile
import android.os.Bundle

interface DeviceProfileSource {
    interface Login :
        ActivationContract.BaseView {
        fun displayLoginManuallyText(text: String)
        fun showActivationEmailFragment(bundle: Bundle)
        fun showActivationAccountLoginFragment()
    }

    interface Loading :
        ActivationContract.LoadingView
    {
        fun load()
    }

    fun getProfile(cameraId: Int, quality: Int): CamcorderProfile
    fun hasProfile(cameraId: Int, quality: Int): Boolean
}
