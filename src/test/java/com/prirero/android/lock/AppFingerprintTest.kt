/*
 * Checks fingerprint unlock of the app lock shown at the app's next start, using Robolectric's
 * fingerprint manager shadow. Before each test the shadow reports hardware and one enrolled
 * fingerprint. openFingerprintDialog takes the lock from LockTestSupport, triggers its fingerprint
 * menu item, waits for the dialog, and gives it a cipher before resuming it so authentication
 * starts. Each test then makes the shadow succeed or fail and checks whether the lock fragment
 * stays.
 */
package com.prirero.android.lock

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.fingerprint.FingerprintDialog
import common.ServiceLocator
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import com.prirero.android.testsupport.TestActivities
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

/** Unlocking the app lock with a fingerprint (its menu on the lock at the app's next start), on Robolectric's fingerprint manager. */
@RunWith(RobolectricTestRunner::class)
class AppFingerprintTest {

    @After
    fun tearDown() = TestActivities.destroyAll()

    private lateinit var fingerprints: ShadowFingerprintManager

    @Before
    fun sensor() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
        // The shadow behind the platform manager decides what the manager reports and how
        // authentication ends.
        fingerprints = Shadow.extract(manager)
        fingerprints.setIsHardwareDetected(true)
        // One enrolled fingerprint, so the manager reports enrolled fingerprints.
        fingerprints.setDefaultFingerprints(1)
    }

    private fun openFingerprintDialog(): Pair<PrireRoActivity, FingerprintDialog> {
        val (activity, lock) = LockTestSupport.appLockOnRestart()
        lock.requireView().findViewById<Toolbar>(R.id.header_layout).menu.performIdentifierAction(R.id.fingerprint_menu, 0)
        // Yields the dialog once the lock's child fragment manager holds it under
        // "fingerprint_dialog", or null if it never appears.
        val dialog = LockTestSupport.waitFor { LockTestSupport.tagged(lock.childFragmentManager, "fingerprint_dialog") as FingerprintDialog? }
        assertNotNull("the fingerprint dialog opens over the app lock", dialog)
        // Robolectric has no AndroidKeyStore, so FingerprintPresenter makes no key: hand the dialog a software cipher
        // and resume it, which starts the authentication as on a device.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // A fresh random AES key; the cipher only has to be initialised to be wrapped in a
        // CryptoObject.
        cipher.init(Cipher.ENCRYPT_MODE, KeyGenerator.getInstance("AES").generateKey())
        dialog!!.setCryptoObject(FingerprintManager.CryptoObject(cipher))
        dialog.onResume()
        return activity to dialog
    }

    @Test
    fun rightFingerprintOpensTheApp() {
        val (activity, _) = openFingerprintDialog()
        // Ends the running authentication with success, which must remove the app lock fragment.
        fingerprints.authenticationSucceeds()
        assertTrue(LockTestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") == null })
        // Settings are read through ServiceLocator.appLock() after the unlock.
        assertTrue("the first unlock with it turns fingerprint unlock on", ServiceLocator.appLock().getSettings()!!.useFingerprint)
    }

    @Test
    fun wrongFingerprintKeepsTheLock() {
        val (activity, dialog) = openFingerprintDialog()
        // Ends the running authentication with a failure.
        fingerprints.authenticationFails()
        LockTestSupport.waitUntil { true }
        // A failed attempt leaves a non-empty hint in the dialog while the lock fragment stays in
        // place.
        assertTrue(dialog.requireView().findViewById<TextView>(R.id.fingerprintHint).text.isNotEmpty())
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("app_lock_fragment"))
    }
}
