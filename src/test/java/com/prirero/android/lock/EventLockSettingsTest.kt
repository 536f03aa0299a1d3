package com.prirero.android.lock

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.EventLockManager
import com.bayer.ph.bayerspotme.R
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.fragments.SettingsFragment
import com.prirero.android.lock.event.edit.EditLockCodeDialog
import com.prirero.android.lock.event.edit.EditLockCodePreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import com.prirero.android.testsupport.TestActivities
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 7, job 2: changing the event lock code from the event's settings screen (SettingsFragment, EditLockCodePreference). */
@RunWith(RobolectricTestRunner::class)
class EventLockSettingsTest {

    @After
    fun tearDown() = TestActivities.destroyAll()

    private fun openDialog(): EditLockCodeDialog {
        val activity = LockTestSupport.launch()
        LockTestSupport.lockedEvent()
        storeCode("1234")
        // The app function "openappsettings" (OpenAppSettingsFunction) opens the settings with this action.
        activity.navigator.navigate(R.id.to_fragment_settigns)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val settings = LockTestSupport.waitFor { host.childFragmentManager.primaryNavigationFragment as? SettingsFragment }!!
        val screen = settings.preferenceScreen
        val preference = (0 until screen.preferenceCount).map { screen.getPreference(it) }.filterIsInstance<EditLockCodePreference>().single()
        assertNotNull("the event has a lock, so the preference is titled", preference.title)
        preference.performClick()
        return LockTestSupport.waitFor { host.childFragmentManager.findFragmentByTag("event_lock_settings") as EditLockCodeDialog? }!!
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

    /** A wrong old code keeps the dialog open with its error; the right one, typed there, saves. */
    @Test
    fun wrongOldCodeKeepsTheDialogWithItsError() {
        val dialog = openDialog()
        val alert = dialog.dialog as AlertDialog
        submit(dialog, "9999", "5678", "5678")
        assertEquals("1234", EventLockManager.readUserAttributes()!!.password())
        assertTrue(dialog.isAdded && alert.isShowing)
        assertEquals("The old code is wrong", alert.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout)!!.error.toString())

        submit(dialog, "1234", "5678", "5678")
        assertEquals("5678", EventLockManager.readUserAttributes()!!.password())
        assertFalse(alert.isShowing)
    }
}
