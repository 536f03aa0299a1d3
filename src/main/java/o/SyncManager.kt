/*
 * One process-wide LiveData sync flag, created false; callers get only the read-only LiveData
 * type, so they can observe the flag but not set it.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The app-wide sync state the sync rows show: true while a sync runs. Nothing in the build syncs yet, so it stays false (synced). */
class SyncManager private constructor() {
    private val syncState = MutableLiveData(false)

    fun getSyncState(): LiveData<Boolean> = syncState

    companion object {
        private val instance = SyncManager()

        @JvmStatic
        fun getInstance(): SyncManager = instance
    }
}
