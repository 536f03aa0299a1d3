/*
 * Blocks the app until the right code is entered. onCreateView translates the hint and menu
 * titles, wires the toolbar menu to ResetLockDialog and FingerprintDialog, and wires the
 * keyboard's done key to checkPassword. checkPassword compares the entry against the settings from
 * ServiceLocator.appLock() and keeps the tries left through app.AppLockManager. On success it
 * dismisses the lock and tells core.AppLockManager. sendResetEmailTap stores a new reset code and
 * mails the link carrying its uuid.
 */
package com.prirero.android.lock.app.show

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.bayer.ph.bayerspotme.R
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.lock.app.fingerprint.FingerprintDialog
import com.prirero.android.lock.app.reset.ResetLockDialog
import com.google.android.material.textfield.TextInputEditText
import common.ServiceLocator
import common.Translations
import o.DeviceUtils
import o.LockScreen

/**
 * Full-screen app lock: asks for the app lock code (the failed tries are counted in "appLockPreferences"), offers
 * fingerprint unlock where the lock allows it and the device has a sensor, and a reset by e-mail when the code is forgotten.
 */
class ShowLockFragment : DialogFragment(), LockScreen.Host {

    private var toolbar: Toolbar? = null
    private var passwordTextInputLayout: TextInputLayout? = null
    private var password: TextInputEditText? = null

    companion object {
        private const val RESET_LINK = "prirero://resetAppLock?token="

        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_app_lock, container, false)
        val translator = Translations.getInstance()
        toolbar = view.findViewById(R.id.header_layout)
        passwordTextInputLayout = view.findViewById(R.id.passwordTextInputLayout)
        password = view.findViewById(R.id.password)
        passwordTextInputLayout!!.hint = translator.translate("app_lock.label.enter_master_password")

        toolbar!!.inflateMenu(R.menu.show_lock_toolbar)
        toolbar!!.menu.removeItem(R.id.events_list_menu)
        toolbar!!.menu.findItem(R.id.forgotten_password_menu).title = translator.translate("app_lock.label.forgotten_password")
        // The fingerprint item stays only when the lock properties allow fingerprints and the
        // device has a sensor; if either is missing, the item is removed.
        if (!core.AppLockManager.getInstance().properties.isFingerprintAllowed || !DeviceUtils.hasFingerprintSensor(requireContext())) {
            toolbar!!.menu.removeItem(R.id.fingerprint_menu)
        }
        toolbar!!.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.forgotten_password_menu -> ResetLockDialog.newInstance().show(childFragmentManager, "reset_lock_dialog")
                R.id.fingerprint_menu -> FingerprintDialog.newInstance().show(childFragmentManager)
            }
            // Returning false leaves the click unconsumed after the dialog is shown.
            false
        }
        password!!.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                checkPassword(password!!.text.toString())
            }
            false
        }
        return view
    }

    /** While tries are left, a right code opens the app; a wrong one counts down the tries left (from the app lock's maximum of failed tries). */
    fun checkPassword(code: String) {
        // With no stored settings there is no code to compare against, so the input is ignored.
        val settings = ServiceLocator.appLock().getSettings() ?: return
        // Zero tries left blocks checking altogether: the reset dialog opens whatever code was
        // entered.
        if (app.AppLockManager.loadLeftAttempts() == 0) {
            ResetLockDialog.newInstance().show(childFragmentManager, "reset_lock_dialog")
            return
        }
        if (settings.lockPassword == code) {
            // A right code resets the stored tries before unlocking.
            app.AppLockManager.resetLeftAttempts()
            dismiss(object : LockScreen.DismissListener {
                override fun onDismissed() {
                    core.AppLockManager.getInstance().dismiss()
                }
            })
            return
        }
        var leftAttempts = app.AppLockManager.loadLeftAttempts()
        // -1 is read as no wrong try yet, so counting starts from maxFailedAttempts. Example with
        // a maximum of 5: the first wrong code stores 4 and shows 4, the fifth stores 0 and opens
        // the reset dialog, and any later call stops at the zero check above.
        if (leftAttempts == -1) {
            leftAttempts = core.AppLockManager.getInstance().properties.maxFailedAttempts
        }
        leftAttempts--
        app.AppLockManager.storeLeftAttempts(leftAttempts)
        passwordTextInputLayout!!.isErrorEnabled = true
        passwordTextInputLayout!!.error = Translations.getInstance().translate("app_lock.error.password_wrong", leftAttempts)
        if (leftAttempts <= 0) {
            ResetLockDialog.newInstance().show(childFragmentManager, "reset_lock_dialog")
        }
    }

    /** Makes a new reset code for this device and hands the reset link to the user's e-mail app. */
    fun sendResetEmailTap() {
        // The new code is stored before any mail app is looked for, so it is kept even when no app
        // can send the mail.
        val resetCode = app.AppLockManager.storeNewCode()
        val translator = Translations.getInstance()
        // A mailto: URI with ACTION_SENDTO matches only apps that send e-mail; with none
        // installed, nothing opens.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, translator.translate("app_lock.label.forgotten_password"))
            .putExtra(Intent.EXTRA_TEXT, RESET_LINK + resetCode.uuid)
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun dismiss(callback: LockScreen.DismissListener) {
        // The keyboard is hidden while the view is still attached, and the callback runs right
        // away, before the dismissal is carried out.
        DeviceUtils.hideKeyboard(activity, view)
        dismissAllowingStateLoss()
        callback.onDismissed()
    }
}
