/*
 * Decides whether the current event needs a lock screen and shows either the set-lock or the
 * unlock dialog. Per-event user lock data is stored as JSON in a named shared-preferences file,
 * keyed by eventKey. showLockOrSetup checks on the IO dispatcher whether the lock is enabled and
 * whether data is stored, and then calls showLockDialog. showLockDialog checks the in-memory event
 * and the lock session again before showFragment attaches the dialog under one fixed tag.
 */
package app

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

object EventLockManager {

    private val ioDispatcher = Dispatchers.IO

    /**
     * Reads the JSON stored for the current event and maps it to EventLockUserData; any failure
     * while reading or parsing is logged and gives null.
     */
    fun readUserAttributes(): EventLockUserData? {
        return try {
            val preferenceKey = "event_lock_user_data_secure_preferences"
            val securePreferences = AppGlobals.sharedPreferences(preferenceKey)
            val eventKey = eventKey(AppGlobals.eventStore().event)

            val json = securePreferences.getString(eventKey, "")

            ObjectMapperFactory.getObjectMapper().readValue(
                json,
                EventLockUserData::class.java
            )
        } catch (e: Exception) {
            AppLog.error(e)
            null
        }
    }

    /**
     * If user has not yet set lock --> Show set lock fragment
     * If user has set lock --> show lock fragment
     * If event has no lock, don't do anything.
     *
     * The decision is based on the locally stored event as well as the user data saved for that event.
     */
    @JvmStatic
    fun showLockOrSetup(fragmentManager: FragmentManager) {
        // Runs in the app-wide scope, so the work is not tied to the caller's lifecycle. Both
        // checks switch to IO on their own.
        AppGlobals.appScope.launch {
            if (!isEventLockEnabled()) return@launch

            if (hasStoredUserAttributes()) {
                showLockDialog(LockCommand.SHOW_LOCK, fragmentManager)
            } else {
                showLockDialog(LockCommand.SHOW_SET_LOCK, fragmentManager)
            }
        }
    }

    /**
     * Uses the event already held by the store rather than loading it again, and does nothing if
     * there is no active event, the lock is off or the session is already unlocked.
     */
    fun showLockDialog(lockCommand: LockCommand, fragmentManager: FragmentManager) {
        if (!AppGlobals.eventStore().hasActiveEvent()) return
        val eventLockProperties = AppGlobals.eventStore().event.eventLockProperties
        if (eventLockProperties == null || !eventLockProperties.isLockEnabled) return
        if (LockSession.getInstance().isUnlocked()) return
        when (lockCommand) {
            LockCommand.SHOW_SET_LOCK -> {
                val fragment = SetLockFragment.newInstance()
                showFragment(fragmentManager, fragment)
            }
            LockCommand.SHOW_LOCK -> {
                val fragment = ShowLockFragment.newInstance()
                showFragment(fragmentManager, fragment)
            }
            else -> AppLog.message("Lock command unknown!")
        }
    }

    // Shows the dialog only when no lock fragment is attached yet
    private fun showFragment(fragmentManager: FragmentManager, lockFragment: DialogFragment) {
        // The dialog is shown only when no fragment with the tag "event_lock_fragment" is found,
        // so repeated calls do not stack dialogs.
        if (fragmentManager.findFragmentByTag("event_lock_fragment") ?: fragmentManager.findFragmentByTag(
                "event_lock_fragment"
            ) == null
        ) {
            lockFragment.show(fragmentManager, "event_lock_fragment")
            // Running the pending transactions attaches the fragment right away, so
            // lockFragment.activity is available for LockScreenHelper.prepare.
            fragmentManager.executePendingTransactions()
            LockScreenHelper.prepare(lockFragment.activity)
        }
    }

    /**
     * Saves under the current event's key. apply() writes in the background, so true means the
     * edit was queued; a serialization or storage exception is logged and gives false.
     */
    fun saveUserAttributes(userAttributes: EventLockUserData): Boolean {
        return try {
            val securePreferences = AppGlobals.sharedPreferences("event_lock_user_data_secure_preferences")

            val json = ObjectMapperFactory.getObjectMapper().writeValueAsString(userAttributes)

            securePreferences.edit()
                .putString(eventKey(AppGlobals.eventStore().event), json)
                .apply()
            true
        } catch (e: Exception) {
            AppLog.error(e)
            false
        }
    }

    /**
     * Same expression as eventKey.
     */
    fun storageKey(event: PrireRoEvent) = event.eid + event.pid

    /**
     * Loads the event on IO; a missing event or missing lock properties count as disabled.
     */
    suspend fun isEventLockEnabled(): Boolean =
        withContext(ioDispatcher) {
            val event: PrireRoEvent? = AppGlobals.eventStore().loadEvent()
            event?.eventLockProperties?.isLockEnabled ?: false
        }

    /**
     * loadEvent is used only to check that an event exists, while the key is built from the
     * store's in-memory event.
     */
    suspend fun hasStoredUserAttributes(): Boolean =
        withContext(ioDispatcher) {
            val event: PrireRoEvent? = AppGlobals.eventStore().loadEvent()
            if (event == null) {
                false
            } else {
                val securePreferences = AppGlobals.sharedPreferences("event_lock_user_data_secure_preferences")
                securePreferences.contains(eventKey(AppGlobals.eventStore().event))
            }
        }

    fun eventKey(event: PrireRoEvent) = event.eid + event.pid

}
