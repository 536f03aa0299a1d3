/*
 * Acts as a passive view for PasswordSetupPresenter, which is built in onCreate on the app lock
 * from ServiceLocator. onCreateView binds the fields and wires the confirm field's done key to
 * submitPassword with both entries. onViewCreated then calls initView after the fields exist, so
 * the presenter can fill in titles, hints and keyboard type through the view methods. Validation
 * feedback arrives through clearErrors and showError, and a finished setup arrives as dismiss.
 */
package com.prirero.android.lock.app.set

import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.bayer.ph.bayerspotme.R
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import com.google.android.material.textfield.TextInputEditText
import common.ServiceLocator
import o.LockContract
import o.PasswordSetupContract
import o.PasswordSetupPresenter

/** Full-screen dialog in which the user sets the app lock code (code + confirmation, sent with the keyboard's done key). */
class SetLockFragment : DialogFragment(), LockContract.LockView {

    private var title: TextView? = null
    private var subtitle: TextView? = null
    private var passwordTextInputLayout: TextInputLayout? = null
    private var passwordConfirmTextInputLayout: TextInputLayout? = null
    private var password: TextInputEditText? = null
    private var passwordConfirm: TextInputEditText? = null
    private var presenter: PasswordSetupContract.Presenter? = null

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
        // Not cancelable, so back presses and outside taps cannot leave the dialog without a code
        // being set.
        isCancelable = false
        presenter = PasswordSetupPresenter(ServiceLocator.appLock(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_app_lock_new, container, false)
        title = view.findViewById(R.id.lock_title)
        subtitle = view.findViewById(R.id.lock_description)
        passwordTextInputLayout = view.findViewById(R.id.passwordTextInputLayout)
        passwordConfirmTextInputLayout = view.findViewById(R.id.passwordConfirmTextInputLayout)
        password = view.findViewById(R.id.password)
        passwordConfirm = view.findViewById(R.id.password_confirm)
        passwordConfirm!!.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                presenter!!.submitPassword(password!!.text.toString(), passwordConfirm!!.text.toString())
            }
            false
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter!!.initView()
    }

    override fun showKeyboard(lockType: LockType) {
        // PIN gives a numeric keyboard, and any other lock type gives a text password field.
        val inputType = if (lockType == LockType.PIN) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        password!!.inputType = inputType
        passwordConfirm!!.inputType = inputType
        // A plain number input type has no password variation, so this explicit transformation is
        // what masks a PIN. It is set after the input type on both fields.
        password!!.transformationMethod = PasswordTransformationMethod.getInstance()
        passwordConfirm!!.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    override fun showTitleText(text: String) {
        title!!.text = text
    }

    override fun showSubtitleText(text: String) {
        subtitle!!.text = text
    }

    override fun showPasswordHint(hint: String) {
        passwordTextInputLayout!!.hint = hint
    }

    override fun showPasswordConfirmHint(hint: String) {
        passwordConfirmTextInputLayout!!.hint = hint
    }

    override fun clearErrors() {
        // Errors are disabled as well as cleared, so the layouts drop the space they keep for the
        // error line.
        passwordTextInputLayout!!.isErrorEnabled = false
        passwordTextInputLayout!!.error = null
        passwordConfirmTextInputLayout!!.isErrorEnabled = false
        passwordConfirmTextInputLayout!!.error = null
    }

    override fun showError(type: LockFieldType, message: String) {
        // Only CONFIRM_PASSWORD goes to the second field; PASSWORD and OLD_PASSWORD both land on
        // the first.
        val layout = if (type == LockFieldType.CONFIRM_PASSWORD) passwordConfirmTextInputLayout else passwordTextInputLayout
        layout!!.isErrorEnabled = true
        layout.error = message
    }

    override fun showToastMessage(message: String) {
        // The application context lets the toast stay on screen after this dialog closes.
        Toast.makeText(requireContext().applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    override fun dismiss(callback: LockContract.LockView.DismissCallback) {
        // dismissAllowingStateLoss also works after state is saved. The callback runs right away,
        // before the dismissal transaction is carried out.
        dismissAllowingStateLoss()
        callback.onDismissed()
    }
}
