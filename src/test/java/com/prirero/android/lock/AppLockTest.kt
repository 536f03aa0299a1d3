/*
 * Drives the app lock end to end under Robolectric. Each test starts PrireRoActivity and finds the
 * fragment tagged app_lock_fragment through LockTestSupport. It then types codes into that
 * fragment's fields and checks the screen's errors and what ServiceLocator.appLock() and
 * app.AppLockManager hold. The helpers build on one another: start creates the activity, appLock
 * waits for the lock fragment, submit fills one field and fires its done action, and setCode fills
 * the code field before submitting the confirmation. Tests of a later start take their activity
 * and prompt from LockTestSupport.appLockOnRestart.
 */
package com.prirero.android.lock

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.Settings
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.bayer.ph.bayerspotme.R
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.edit.EditLockDialog
import com.prirero.android.lock.app.reset.ResetLockDialog
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.testsupport.TestActivities
import common.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app lock (properties from the asset app_lock.json), shown by core.AppLockManager at each start of
 * the launcher activity: the first start asks for a code, later ones for the code set.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    /**
     * Runs after every test so that activities left by one test, and the lock fragments inside
     * them, are gone before the next test starts.
     */
    @After
    fun destroyActivities() {
        TestActivities.destroyAll()
    }

    /**
     * With no intent the activity starts as the launcher would start it. A given intent, such as a
     * VIEW carrying a reset link, is passed through unchanged. get() returns the started activity.
     */
    private fun start(intent: Intent? = null): PrireRoActivity =
        (if (intent == null) TestActivities.start(PrireRoActivity::class.java) else TestActivities.start(PrireRoActivity::class.java, intent)).get()

    /**
     * Waits until the fragment manager holds the fragment tagged app_lock_fragment and returns it.
     * Callers cast it to the set or show screen they expect at that point.
     */
    private fun appLock(activity: PrireRoActivity) =
        LockTestSupport.waitFor { LockTestSupport.tagged(activity.supportFragmentManager, "app_lock_fragment") }

    /**
     * Submits through the keyboard's done action rather than a button, so the field's
     * editor-action handling is what runs the check.
     */
    private fun submit(field: EditText, code: String) {
        field.setText(code)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The condition already holds, so this call is made only for the pass it runs before
        // returning. That pass comes before the caller checks the results of the submission.
        LockTestSupport.waitUntil { true }
    }

    /**
     * Only the confirmation field is submitted. The code field is filled first so that both values
     * are in place when the done action runs.
     */
    private fun setCode(set: SetLockFragment, code: String, confirmation: String) {
        set.requireView().findViewById<EditText>(R.id.password).setText(code)
        submit(set.requireView().findViewById(R.id.password_confirm), confirmation)
    }

    @Test
    fun firstStartAsksForACode() {
        val activity = start()
        val set = appLock(activity) as SetLockFragment
        val view = set.requireView()
        // A two-digit code gets a too-short error on the code field, and nothing is stored.
        setCode(set, "24", "24")
        assertNotNull("too short", view.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        // Four digits that differ from the confirmation (2468 against 2460) move the error to the
        // confirmation field instead.
        setCode(set, "2468", "2460")
        assertNotNull("not the same", view.findViewById<TextInputLayout>(R.id.passwordConfirmTextInputLayout).error)
        // Neither rejected attempt saved anything, so getSettings() is still null.
        assertNull(ServiceLocator.appLock().getSettings())

        // Matching codes close the lock fragment and store 2468 as lockPassword.
        setCode(set, "2468", "2468")
        assertTrue(LockTestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") == null })
        assertEquals("2468", ServiceLocator.appLock().getSettings()!!.lockPassword)
    }

    @Test
    fun rightCodeOpensTheApp() {
        // The pair holds the restarted activity and the lock screen that asks for the code already
        // set, TestActivities.APP_LOCK_CODE.
        val (activity, lock) = LockTestSupport.appLockOnRestart()
        submit(lock.requireView().findViewById(R.id.password), TestActivities.APP_LOCK_CODE)
        assertTrue(LockTestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") == null })
    }

    @Test
    fun wrongCodeCountsDownTheTries() {
        val (activity, lock) = LockTestSupport.appLockOnRestart()
        submit(lock.requireView().findViewById(R.id.password), "1111")
        // With 5 tries allowed, one wrong code leaves 4. The code field shows an error and the
        // lock fragment stays.
        assertEquals(4, app.AppLockManager.loadLeftAttempts())
        assertNotNull(lock.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("app_lock_fragment"))
    }

    /** The edit dialog has no way in from the app's screens: the test opens it over the unlocked launcher. */
    @Test
    fun editTheCode() {
        val activity = LockTestSupport.launch()
        val dialog = EditLockDialog.newInstance()
        // The dismiss listener does nothing. The next test opens the same dialog without one, so
        // both paths are covered.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { })
        dialog.show(activity.supportFragmentManager, "edit_app_lock")
        LockTestSupport.waitUntil { dialog.view != null }
        val view = dialog.requireView()
        // 0000 is not the current code, so the first OK must fail with an error on the old-code
        // field and leave APP_LOCK_CODE stored.
        view.findViewById<EditText>(R.id.oldPasswordTextInputEditText).setText("0000")
        view.findViewById<EditText>(R.id.newPasswordTextInputEditText).setText("2468")
        view.findViewById<EditText>(R.id.newPasswordConfirmTextInputEditText).setText("2468")
        view.findViewById<Button>(R.id.ok).performClick()
        LockTestSupport.waitUntil { true }
        assertNotNull("wrong old code", view.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout).error)
        assertEquals(TestActivities.APP_LOCK_CODE, ServiceLocator.appLock().getSettings()!!.lockPassword)

        // Only the old code is changed. The new-code fields still hold 2468, so the second OK
        // dismisses the dialog and stores 2468.
        view.findViewById<EditText>(R.id.oldPasswordTextInputEditText).setText(TestActivities.APP_LOCK_CODE)
        view.findViewById<Button>(R.id.ok).performClick()
        assertTrue(LockTestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("edit_app_lock") == null })
        assertEquals("2468", ServiceLocator.appLock().getSettings()!!.lockPassword)
    }

    @Test
    fun cancelTheEditOpenedWithoutADismissListener() {
        val activity = LockTestSupport.launch()
        val dialog = EditLockDialog.newInstance()
        // No dismiss listener is set here. Cancel must still remove the dialog and keep the stored
        // code.
        dialog.show(activity.supportFragmentManager, "edit_app_lock")
        LockTestSupport.waitUntil { dialog.view != null }
        dialog.requireView().findViewById<Button>(R.id.cancel).performClick()
        assertTrue(LockTestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("edit_app_lock") == null })
        assertEquals(TestActivities.APP_LOCK_CODE, ServiceLocator.appLock().getSettings()!!.lockPassword)
    }

    @Test
    fun forgottenCodeLinkFromTheEmailSetsANewCode() {
        val application = RuntimeEnvironment.getApplication()
        // The reset code is bound to the device's ANDROID_ID, which Robolectric leaves unset; the link goes out by e-mail
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A mail activity that accepts SENDTO intents with the mailto scheme is registered with
        // the shadow package manager. This gives the reset dialog's OK somewhere to send the link.
        val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
        shadowOf(application.packageManager).addActivityIfNotPresent(mail)
        shadowOf(application.packageManager).addIntentFilterForActivity(mail,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        val (activity, lock) = LockTestSupport.appLockOnRestart()
        // The forgotten-code entry is reached through the menu of the lock screen's toolbar. The
        // reset dialog then opens in the lock fragment's child fragment manager.
        lock.requireView().findViewById<Toolbar>(R.id.header_layout).menu.performIdentifierAction(R.id.forgotten_password_menu, 0)
        val reset = LockTestSupport.waitFor { LockTestSupport.tagged(lock.childFragmentManager, "reset_lock_dialog") as ResetLockDialog? }
        assertNotNull("the forgotten-code link opens the reset screen", reset)
        reset!!.requireView().findViewById<Button>(R.id.ok).performClick()
        // The link is read from EXTRA_TEXT of the next activity the lock screen starts.
        val link = shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!

        // The link opens the app through its launcher activity, as the deep link does
        val wrong = start(Intent(Intent.ACTION_VIEW, Uri.parse(link.substringBefore("token=") + "token=nope")))
        // The same link with its token replaced by nope still shows the code prompt, and the reset
        // code stored by the dialog is kept.
        assertTrue(appLock(wrong) is ShowLockFragment)
        assertNotNull(app.AppLockManager.loadCode())

        // The unchanged link opens the set screen and clears the stored reset code. After that a
        // new code is set just as on a first start.
        val right = start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        val set = appLock(right) as SetLockFragment
        assertNull(app.AppLockManager.loadCode())
        setCode(set, "2468", "2468")
        assertEquals("2468", ServiceLocator.appLock().getSettings()!!.lockPassword)
    }

    @Test
    fun noTriesLeftTheRightCodeNoLongerOpensTheApp() {
        val (activity, lock) = LockTestSupport.appLockOnRestart()
        val field = lock.requireView().findViewById<EditText>(R.id.password)
        // app_lock.json allows 5 failed tries
        repeat(5) { submit(field, "1111") }
        // All five tries are used up.
        assertEquals(0, app.AppLockManager.loadLeftAttempts())
        // With no tries left even the right code is refused: the count stays at 0 and the lock
        // fragment stays.
        submit(field, TestActivities.APP_LOCK_CODE)
        assertEquals(0, app.AppLockManager.loadLeftAttempts())
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("app_lock_fragment"))
    }
}
