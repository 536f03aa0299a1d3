package com.prirero.android.lock

import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.EventLockManager
import com.bayer.ph.bayerspotme.R
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.lock.event.edit.EditLockCodeDialog
import com.prirero.android.lock.event.edit.EditLockCodePreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 7, job 2: changing the event lock code from the settings (EditLockCodePreference and its dialog). */
@RunWith(RobolectricTestRunner::class)
class EventLockSettingsTest {

    /** A settings screen holding the event lock preference; it opens the preference's dialog as SettingsFragment does. */
    class Settings : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            val screen = preferenceManager.createPreferenceScreen(requireContext())
            val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.key, "event_lock_code").build()
            screen.addPreference(EditLockCodePreference(requireContext(), attrs))
            preferenceScreen = screen
        }

        override fun onDisplayPreferenceDialog(preference: Preference) {
            val dialog = (preference as EditLockCodePreference).editLockCodeDialog
            dialog.setTargetFragment(this, 0)
            dialog.show(parentFragmentManager, "event_lock_settings")
        }
    }

    private fun openDialog(): EditLockCodeDialog {
        val activity = LockTestSupport.launch()
        LockTestSupport.lockedEvent()
        storeCode("1234")
        val settings = Settings()
        activity.supportFragmentManager.beginTransaction().add(settings, "settings").commitNow()
        settings.onDisplayPreferenceDialog(settings.findPreference("event_lock_code")!!)
        return LockTestSupport.waitFor { activity.supportFragmentManager.findFragmentByTag("event_lock_settings") as EditLockCodeDialog? }!!
    }

    private fun submit(dialog: EditLockCodeDialog, old: String, new: String, confirm: String) {
        val alert = dialog.dialog as AlertDialog
        alert.findViewById<EditText>(R.id.oldPasswordTextInputEditText)!!.setText(old)
        alert.findViewById<EditText>(R.id.newPasswordTextInputEditText)!!.setText(new)
        alert.findViewById<EditText>(R.id.newPasswordConfirmTextInputEditText)!!.setText(confirm)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        LockTestSupport.waitUntil { true }
    }

    @Test
    fun rightOldCodeChangesTheCode() {
        val dialog = openDialog()
        submit(dialog, "1234", "5678", "5678")
        assertEquals("5678", EventLockManager.readUserAttributes()!!.password())
    }

    @Test
    fun wrongOldCodeKeepsTheCode() {
        val dialog = openDialog()
        val alert = dialog.dialog as AlertDialog
        submit(dialog, "9999", "5678", "5678")
        assertEquals("1234", EventLockManager.readUserAttributes()!!.password())
        assertNotNull(alert.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout)!!.error)
    }
}
