package com.prirero.android.lock

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import app.LockSettings
import com.bayer.ph.bayerspotme.R
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.lock.app.edit.EditLockDialog
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import core.AppLockManager
import o.LockPropertiesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 7, job 4: the app lock (properties from the asset app_lock.json), shown by core.AppLockManager on the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    @After
    fun destroyActivities() {
        TestActivities.destroyAll()
    }

    private fun start(code: String?): PrireRoActivity {
        val activity = LockTestSupport.launch()
        AppLockManager.getInstance().ensureProperties()
        assertTrue(LockTestSupport.waitUntil { runCatching { AppLockManager.getInstance().properties }.isSuccess })
        if (code != null) {
            var saved = false
            ServiceLocator.appLock().saveSettings(LockSettings(code), object : LockPropertiesRepository.SaveCallback {
                override fun onSaved() {
                    saved = true
                }
            })
            assertTrue(saved)
        }
        return activity
    }

    private fun submit(field: EditText, code: String) {
        field.setText(code)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        LockTestSupport.waitUntil { true }
    }

    @Test
    fun setTheCode() {
        val activity = start(null)
        AppLockManager.getInstance().show(LockCommand.SHOW_SET_LOCK, activity.supportFragmentManager)
        val set = LockTestSupport.waitFor { LockTestSupport.tagged(activity.supportFragmentManager, "app_lock_fragment") as SetLockFragment? }!!
        val view = set.requireView()
        view.findViewById<EditText>(R.id.password).setText("2468")
        submit(view.findViewById(R.id.password_confirm), "2460")
        assertNotNull(view.findViewById<TextInputLayout>(R.id.passwordConfirmTextInputLayout).error)
        assertNull(ServiceLocator.appLock().getSettings())

        submit(view.findViewById(R.id.password_confirm), "2468")
        assertTrue(LockTestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") == null })
        assertEquals("2468", ServiceLocator.appLock().getSettings()!!.lockPassword)
    }

    @Test
    fun rightCodeOpensTheApp() {
        val activity = start("2468")
        var dismissed = false
        AppLockManager.getInstance().setCallback { dismissed = true }
        AppLockManager.getInstance().show(LockCommand.SHOW_LOCK, activity.supportFragmentManager)
        val lock = LockTestSupport.waitFor { LockTestSupport.tagged(activity.supportFragmentManager, "app_lock_fragment") as ShowLockFragment? }!!
        submit(lock.requireView().findViewById(R.id.password), "2468")
        assertTrue(LockTestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") == null })
        assertTrue(dismissed)
    }

    @Test
    fun wrongCodeCountsDownTheTries() {
        val activity = start("2468")
        AppLockManager.getInstance().show(LockCommand.SHOW_LOCK, activity.supportFragmentManager)
        val lock = LockTestSupport.waitFor { LockTestSupport.tagged(activity.supportFragmentManager, "app_lock_fragment") as ShowLockFragment? }!!
        submit(lock.requireView().findViewById(R.id.password), "1111")
        assertEquals(4, app.AppLockManager.loadLeftAttempts())
        assertNotNull(lock.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("app_lock_fragment"))
    }

    @Test
    fun editTheCode() {
        val activity = start("2468")
        val dialog = EditLockDialog.newInstance()
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { })
        dialog.show(activity.supportFragmentManager, "edit_app_lock")
        LockTestSupport.waitUntil { dialog.view != null }
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.oldPasswordTextInputEditText).setText("0000")
        view.findViewById<EditText>(R.id.newPasswordTextInputEditText).setText("1357")
        view.findViewById<EditText>(R.id.newPasswordConfirmTextInputEditText).setText("1357")
        view.findViewById<Button>(R.id.ok).performClick()
        LockTestSupport.waitUntil { true }
        assertNotNull("wrong old code", view.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout).error)
        assertEquals("2468", ServiceLocator.appLock().getSettings()!!.lockPassword)

        view.findViewById<EditText>(R.id.oldPasswordTextInputEditText).setText("2468")
        view.findViewById<Button>(R.id.ok).performClick()
        assertTrue(LockTestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("edit_app_lock") == null })
        assertEquals("1357", ServiceLocator.appLock().getSettings()!!.lockPassword)
    }

    @Test
    fun resetLinkFromTheEmailSetsANewCode() {
        // The reset code is bound to the device's ANDROID_ID, which Robolectric leaves unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = start("2468")
        AppLockManager.getInstance().show(LockCommand.SHOW_LOCK, activity.supportFragmentManager)
        val lock = LockTestSupport.waitFor { LockTestSupport.tagged(activity.supportFragmentManager, "app_lock_fragment") as ShowLockFragment? }!!
        lock.sendResetEmailTap()
        val code = app.AppLockManager.loadCode()!!.uuid

        // The link opens the app through its launcher activity, as the deep link does
        val wrong = TestActivities.setup(PrireRoActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?token=nope"))).get()
        LockTestSupport.waitUntil { true }
        assertNull(wrong.supportFragmentManager.findFragmentByTag("app_lock_fragment"))
        assertNotNull(app.AppLockManager.loadCode())

        val right = TestActivities.setup(PrireRoActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?token=$code"))).get()
        assertNotNull(LockTestSupport.waitFor { LockTestSupport.tagged(right.supportFragmentManager, "app_lock_fragment") as SetLockFragment? })
        assertNull(app.AppLockManager.loadCode())
    }
}
