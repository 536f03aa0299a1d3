/*
 * Sets up its own screen in onCreateView from the current event taken from Injector: the event
 * name, the translated title and subtitle from the lock properties, the hints, and a numeric
 * keyboard for PIN locks. The OK button hands both entries to EventLockPresenter.savePassword. The
 * presenter answers through clearErrors, showError, showToastMessage and hideView. Unlike the app
 * lock setup, nothing is submitted from the keyboard.
 */
package com.prirero.android.lock.event.set

import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.bayer.ph.bayerspotme.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import common.Injector
import com.google.android.material.textfield.TextInputEditText
import common.Translations
import o.DeviceUtils
import o.EventLockPresenter
import o.LockPasswordContract

/** Full-screen dialog in which the user sets the event's lock code (new code + confirmation) the first time. */
class SetLockFragment : DialogFragment(), LockPasswordContract.View {

    private var title: TextView? = null
    private var subtitle: TextView? = null
    private var eventName: TextView? = null
    private var passwordTextInputLayout: TextInputLayout? = null
    private var passwordConfirmTextInputLayout: TextInputLayout? = null
    private var password: TextInputEditText? = null
    private var passwordConfirm: TextInputEditText? = null
    private var okButton: FloatingActionButton? = null
    private var presenter: EventLockPresenter? = null

    companion object {
        private const val PASSWORD_HINT_TEXT = "event_lock.label.password"
        private const val PASSWORD_CONFIRM_HINT_TEXT = "event_lock.label.password_confirm"

        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
        // Not cancelable, so back presses and outside taps do not close it; hideView does.
        isCancelable = false
        presenter = EventLockPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_lock_new, container, false)
        title = view.findViewById(R.id.lock_title)
        subtitle = view.findViewById(R.id.lock_description)
        eventName = view.findViewById(R.id.event_name)
        passwordTextInputLayout = view.findViewById(R.id.passwordTextInputLayout)
        passwordConfirmTextInputLayout = view.findViewById(R.id.passwordConfirmTextInputLayout)
        password = view.findViewById(R.id.password)
        passwordConfirm = view.findViewById(R.id.password_confirm)
        okButton = view.findViewById(R.id.ok_button)

        val event = Injector.eventHolder().event
        // Throws when the event has no lock properties, so this dialog must be shown only for
        // events that have them.
        val lockProperties = event.eventLockProperties!!
        val localization = Translations.getInstance()
        eventName!!.text = event.getEventName()
        // lockTitle and lockSubtitle are used as translation keys, like the hint constants.
        title!!.text = localization.translate(lockProperties.lockTitle)
        subtitle!!.text = localization.translate(lockProperties.lockSubtitle)
        passwordTextInputLayout!!.hint = localization.translate(PASSWORD_HINT_TEXT)
        passwordConfirmTextInputLayout!!.hint = localization.translate(PASSWORD_CONFIRM_HINT_TEXT)
        // Only PIN changes the input type; other lock types keep what the layout declares.
        if (LockType.fromValue(lockProperties.lockType) == LockType.PIN) {
            password!!.inputType = InputType.TYPE_CLASS_NUMBER
            passwordConfirm!!.inputType = InputType.TYPE_CLASS_NUMBER
        }
        // Masking is applied to both fields whatever the lock type, after any input type change.
        password!!.transformationMethod = PasswordTransformationMethod.getInstance()
        passwordConfirm!!.transformationMethod = PasswordTransformationMethod.getInstance()

        okButton!!.setOnClickListener {
            // Both entries are sent as typed, and matching and validation are left to the
            // presenter.
            presenter!!.savePassword(password!!.text.toString(), passwordConfirm!!.text.toString())
        }
        return view
    }

    override fun clearErrors() {
        passwordTextInputLayout!!.isErrorEnabled = false
        passwordTextInputLayout!!.error = null
        passwordConfirmTextInputLayout!!.isErrorEnabled = false
        passwordConfirmTextInputLayout!!.error = null
    }

    override fun showError(type: LockFieldType, message: String?) {
        // Only CONFIRM_PASSWORD targets the second field. A null message turns error mode on with
        // no text.
        val layout = if (type == LockFieldType.CONFIRM_PASSWORD) passwordConfirmTextInputLayout else passwordTextInputLayout
        layout!!.isErrorEnabled = true
        layout.error = message
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext().applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    override fun hideView() {
        // Assumes a PrireRoActivity host, so any other activity type makes the cast throw. When
        // the fragment is detached, activity is null and nothing happens, not even dismissal.
        val activity = activity as PrireRoActivity?
        if (activity != null) {
            // The keyboard is hidden while the view is still attached, and the activity learns the
            // lock is gone before the dialog is dismissed.
            DeviceUtils.hideKeyboard(activity, view)
            activity.onLockHidden()
            dismiss()
        }
    }
}
