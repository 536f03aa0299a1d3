/*
 * Opens the event lock code preference from the settings screen while an app-lock code is set.
 * openDialog launches through LockTestSupport.launch, which sets that code. It then stores a
 * locked event with code 1234, navigates to SettingsFragment and clicks its only
 * EditLockCodePreference. The test reads the dialog's subtitle and fields, presses OK, and checks
 * the stored event code afterwards.
 */
package com.prirero.android.lock

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.EventLockManager
import com.bayer.ph.bayerspotme.R
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.fragments.SettingsFragment
import com.prirero.android.lock.event.edit.EditLockCodeDialog
import com.prirero.android.lock.event.edit.EditLockCodePreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import com.prirero.android.testsupport.TestActivities
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The event lock code on the event's settings screen (SettingsFragment, EditLockCodePreference): with
 * the app lock on (the shipped app_lock.json), its dialog says the event lock is disabled and changes nothing.
 */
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
        // Once navigation has run, the settings fragment is the nav host's primary navigation
        // fragment. waitFor idles until it is one.
        val settings = LockTestSupport.waitFor { host.childFragmentManager.primaryNavigationFragment as? SettingsFragment }!!
        val screen = settings.preferenceScreen
        // Only the screen's top-level preferences are read. single() throws unless exactly one of
        // them is an EditLockCodePreference.
        val preference = (0 until screen.preferenceCount).map { screen.getPreference(it) }.filterIsInstance<EditLockCodePreference>().single()
        assertNotNull("the event has a lock, so the preference is titled", preference.title)
        preference.performClick()
        // The dialog is looked up in the nav host's child fragment manager under
        // event_lock_settings.
        return LockTestSupport.waitFor { host.childFragmentManager.findFragmentByTag("event_lock_settings") as EditLockCodeDialog? }!!
    }

    @Test
    fun withTheAppLockOnTheEventLockCodeStays() {
        val dialog = openDialog()
        val alert = dialog.dialog as AlertDialog
        assertEquals("App lock is set, event lock is disabled", alert.findViewById<TextView>(R.id.event_lock_subtitle)!!.text.toString())
        // The old-code field is hidden, so nothing is typed. Pressing OK afterwards must leave the
        // stored code at 1234.
        assertEquals(View.GONE, alert.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout)!!.visibility)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        LockTestSupport.waitUntil { true }
        assertEquals("1234", EventLockManager.readUserAttributes()!!.password())
    }
}
