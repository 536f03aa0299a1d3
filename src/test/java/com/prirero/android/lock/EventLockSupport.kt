/*
 * Top-level helper the event lock tests call to put a user's code in place before launching the
 * lock screen.
 */
package com.prirero.android.lock

import app.EventLockManager
import app.EventLockUserData

/** Stores the user's event lock code (and fingerprint choice) for the active event, as the set-code screen does. */
fun storeCode(code: String, fingerprint: Boolean = false) {
    val data = EventLockUserData(code)
    data.useFingerprint = fingerprint
    EventLockManager.saveUserAttributes(data)
}
