/*
 * Groups three contracts: a camera session that matches a lens facing, reports its own facing, is
 * configured with a preview size and can be switched on or off. It also nests a presenter with
 * resume and pause hooks and a login view driven through password and forgot-password calls.
 */
package app

import android.util.Size
import androidx.camera.core.impl.SessionConfig

interface CameraSession {
  fun accepts(lensFacing: LensFacing): Boolean

  fun gravity(): LensFacing

  fun configure(previewResolution: Size, config: SessionConfig.write)

  fun setEnabled(isEnabled: Boolean)

  interface Presenter : BaseContract.BasePresenter {
    fun onResume()

    fun onPause()
  }

  interface LoginView : BaseContract.BaseView {
    fun showForgotPasswordText()

    fun hideForgotPasswordText()

    fun displayForgotPasswordText(forgotPasswordText: String)

    fun displayPasswordInputHint(passwordInputHint: String)

    fun getPasswordInputValue(): String?

    fun showErrorOnPasswordInputField(errorMessage: String)

    fun showRecoverPasswordFragment(email: String?)
  }
}
