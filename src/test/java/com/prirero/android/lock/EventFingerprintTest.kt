/*
 * Checks the event lock's fingerprint path on Robolectric's ShadowFingerprintManager. Before each
 * test, sensor() makes the shadow report hardware and one enrolled fingerprint.
 * showFingerprintDialog stores a fingerprint-enabled locked event and code, launches, and waits
 * for the lock screen and then its fingerprint dialog. It then gives the dialog a cipher and
 * resumes it to start authentication. Each test makes the shadow report a success or a failure and
 * checks whether the event lock fragment leaves.
 */
package com.prirero.android.lock

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.widget.TextView
import app.EventLockManager
import com.bayer.ph.bayerspotme.R
import com.prirero.android.lock.event.fingerprint.FingerprintDialog
import com.prirero.android.lock.event.show.ShowLockFragment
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

/** The event lock's fingerprint dialog, on Robolectric's fingerprint manager. */
@RunWith(RobolectricTestRunner::class)
class EventFingerprintTest {

    @After
    fun tearDown() = TestActivities.destroyAll()

    /**
     * Set in sensor() before every test. The tests drive authentication results through it.
     */
    private lateinit var fingerprints: ShadowFingerprintManager

    @Before
    fun sensor() {
        val manager = org.robolectric.RuntimeEnvironment.getApplication()
            .getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
        fingerprints = Shadow.extract(manager)
        // With hardware detected and one enrolled fingerprint, the lock screen has a sensor to
        // offer the fingerprint dialog for.
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
    }

    private fun showFingerprintDialog(): Pair<ShowLockFragment, FingerprintDialog> {
        LockTestSupport.lockedEvent(fingerprint = true)
        // Both the event's lock settings and the stored user data ask for fingerprint here.
        storeCode("1234", fingerprint = true)
        val activity = LockTestSupport.launch()
        val lock = LockTestSupport.waitFor {
            LockTestSupport.tagged(activity.supportFragmentManager, "event_lock_fragment") as ShowLockFragment?
        }!!
        // The dialog is looked up in the lock fragment's child fragment manager, where the lock
        // screen shows it.
        val dialog = LockTestSupport.waitFor { LockTestSupport.tagged(lock.childFragmentManager, "fingerprint_dialog") as FingerprintDialog? }
        assertNotNull("the fingerprint dialog opens over the lock screen", dialog)
        // Robolectric has no AndroidKeyStore, so FingerprintPresenter makes no key: hand the dialog a software cipher
        // and resume it, which starts the authentication as on a device.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, KeyGenerator.getInstance("AES").generateKey())
        dialog!!.setCryptoObject(FingerprintManager.CryptoObject(cipher))
        dialog.onResume()
        return lock to dialog
    }

    @Test
    fun rightFingerprintOpensTheEvent() {
        val (lock, _) = showFingerprintDialog()
        // Taken while the lock is still attached, because parentFragmentManager throws once the
        // fragment is removed, and a success removes it.
        val fragmentManager = lock.parentFragmentManager
        fingerprints.authenticationSucceeds()
        assertTrue(LockTestSupport.waitUntil { fragmentManager.findFragmentByTag("event_lock_fragment") == null })
    }

    @Test
    fun wrongFingerprintKeepsTheLock() {
        val (lock, dialog) = showFingerprintDialog()
        fingerprints.authenticationFails()
        // waitUntil { true } idles the main looper once, so the failure reaches the dialog's hint
        // before it is read.
        LockTestSupport.waitUntil { true }
        val hint = dialog.requireView().findViewById<TextView>(R.id.fingerprintHint).text.toString()
        assertTrue(hint, hint.isNotEmpty())
        assertNotNull(lock.parentFragmentManager.findFragmentByTag("event_lock_fragment"))
        // A failed fingerprint leaves the stored event in place as well as the lock.
        assertNotNull(ServiceLocator.eventRepository().event)
    }
}
