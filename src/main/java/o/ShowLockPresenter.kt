/*
 * Guards an event behind a password with a limited number of tries, keeping the count in default
 * shared preferences. loadLeftAttempts must run before checkPassword, because it fills the
 * in-memory count that each wrong password lowers and writes back; without it the count starts at
 * 0 and the first wrong password already removes the event. A correct password clears the stored
 * count and hides the screen, while running out removes the event's stored lock data and the event
 * itself. checkFingerprint only tells the view whether to offer fingerprint login. The nested
 * DatabaseSettings carries Room options and decides whether a version change needs a migration.
 */
package o

import android.content.Context
import android.preference.PreferenceManager
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.EventLockManager
import common.Translations
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockProperties
import java.io.File
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlinx.coroutines.launch

internal class ShowLockPresenter(
    private val userAttributes: EventLockManager,
    private val event: PrireRoEvent,
    private val view: ScrollContract.View
) : ShowLockContract.Presenter {

    /**
     * Taken from the event once, in init; its maximum attempt count and fingerprint permission
     * drive the checks below.
     */
    private var lockProperties: LockProperties
    /**
     * The in-memory count of attempts left; it stays 0 until loadLeftAttempts runs, and each wrong
     * password lowers it before it is saved.
     */
    private var leftAttempts: Int = 0

    /**
     * Setup must run before the lock properties are read. The presenter fails with a null-pointer
     * error if the event has no lock properties.
     */
    init {
        EventLockSetup.prepare()

        lockProperties = event.eventLockProperties!!
    }

    override fun loadLeftAttempts() {
        // The stored value -1 means no count has been saved yet, which happens on first use or
        // after a correct password. In that case the counter restarts at the event's maximum
        // number of failed attempts.
        leftAttempts = if (PreferenceManager.getDefaultSharedPreferences(ServiceLocator.context).getInt(LEFT_ATTEMPTS, -1) == -1) {
            lockProperties.maxFailedAttempts
        } else {
            // This is a second read of the same key, and -1 was ruled out above, so it returns the
            // stored count. Example: a maximum of 5 with nothing stored gives 5, and a stored 2
            // gives 2.
            PreferenceManager.getDefaultSharedPreferences(ServiceLocator.context).getInt(LEFT_ATTEMPTS, -1)
        }
    }

    override fun checkFingerprint() {
        // The store is loaded fresh here, which shadows the constructor's userAttributes.
        val userAttributes = EventLockManager.readUserAttributes()
        // Fingerprint login is offered only when the event allows it and stored user data exists.
        if (lockProperties.isFingerprintAllowed && userAttributes != null) {
            // The user's stored fingerprint choice is passed on as the flag for showing the
            // fingerprint dialog on resume.
            view.showFingerprintDialogOnResume(userAttributes.useFingerprint)
        } else {
            view.disableFingerprintAuth()
        }
    }

    override fun checkPassword(password: String) {
        // The user data is read anew on every check, so a password saved since the screen opened
        // is the one compared.
        val userAttributes = EventLockManager.readUserAttributes()
        // If no user data is stored, the check does nothing: no attempt is counted and no error is
        // shown.
        userAttributes?.let { userAttributesNotNull ->
            if (userAttributesNotNull.password() == password) {
                // The data is read again and saved with useFingerprint off, so after a password
                // unlock a later checkFingerprint passes false to the view.
                EventLockManager.readUserAttributes()?.let { storedAttributes ->
                    storedAttributes.useFingerprint = false
                    EventLockManager.saveUserAttributes(storedAttributes)
                }
                // Resetting to -1 makes the next load start again from the maximum.
                PreferenceManager.getDefaultSharedPreferences(ServiceLocator.context).edit().putInt(LEFT_ATTEMPTS, -1).apply()
                view.hideView()
            } else {
                // The new count is saved right away, so closing the screen does not restore
                // attempts.
                leftAttempts--
                PreferenceManager.getDefaultSharedPreferences(ServiceLocator.context).edit().putInt(LEFT_ATTEMPTS, leftAttempts).apply()
                // When the attempts run out, the stored user data and the event itself are
                // removed. The user is then sent back to the event list.
                if (leftAttempts <= 0) {
                    // Example: with a maximum of 3 and nothing stored, wrong passwords leave 2,
                    // then 1, then 0, and the third one starts this removal. The steps inside the
                    // coroutine run in order, so showEventList comes only after deleteEvent
                    // returns.
                    ServiceLocator.appScope.launch {
                        // Only this event's entry, keyed by EventLockManager.eventKey, is removed
                        // from that preference file; other events' data stays.
                        ServiceLocator.sharedPreferences("event_lock_user_data_secure_preferences")
                            .edit()
                            .remove(EventLockManager.eventKey(event))
                            .apply()
                        ServiceLocator.eventRepository()
                            .deleteEvent(event)
                        view.showEventList()
                    }
                } else {
                    // The error message includes the number of attempts left.
                    view.showError(Translations.translate("event_lock.error.password_wrong", leftAttempts))
                }
            }
        }
    }

    /**
     * Settings for opening a Room database.
     */
    class DatabaseSettings private constructor() {
        /**
         * Public JVM fields, which Java code can read and write without accessors; the secondary
         * constructor fills them all.
         */
        @JvmField var migrations: RoomDatabase.MigrationContainer? = null
        @JvmField var context: Context? = null
        @JvmField var name: String? = null
        @JvmField var factory: SupportSQLiteOpenHelper.Factory? = null
        @JvmField var callbacks: List<RoomDatabase.Callback>? = null
        @JvmField var allowMainThreadQueries: Boolean = false
        @JvmField var journalMode: RoomDatabase.JournalMode? = null
        @JvmField var queryExecutor: Executor? = null
        @JvmField var transactionExecutor: Executor? = null
        @JvmField var multiInstanceInvalidation: Boolean = false
        @JvmField var requireMigration: Boolean = false
        @JvmField var allowDestructiveDowngrade: Boolean = false
        /**
         * Private, so only requiresMigration reads it; null exempts no version.
         */
        private var versionsWithoutMigration: Set<Int>? = null
        @JvmField var assetPath: String? = null
        @JvmField var sourceFile: File? = null
        @JvmField var inputStreamProvider: Callable<InputStream>? = null
        @JvmField var prepackagedCallback: RoomDatabase.PrepackagedDatabaseCallback? = null
        @JvmField var typeConverters: List<Any>? = null

        constructor(
            context: Context?,
            name: String?,
            migrations: RoomDatabase.MigrationContainer?,
            factory: SupportSQLiteOpenHelper.Factory?,
            callbacks: List<RoomDatabase.Callback>?,
            allowMainThreadQueries: Boolean,
            journalMode: RoomDatabase.JournalMode?,
            queryExecutor: Executor?,
            transactionExecutor: Executor?,
            multiInstanceInvalidation: Boolean,
            requireMigration: Boolean,
            allowDestructiveDowngrade: Boolean,
            versionsWithoutMigration: Set<Int>?,
            assetPath: String?,
            sourceFile: File?,
            inputStreamProvider: Callable<InputStream>?,
            prepackagedCallback: RoomDatabase.PrepackagedDatabaseCallback?,
            typeConverters: List<Any>?
        ) : this() {
            this.migrations = migrations
            this.context = context
            this.name = name
            this.factory = factory
            this.callbacks = callbacks
            this.allowMainThreadQueries = allowMainThreadQueries
            this.journalMode = journalMode
            this.queryExecutor = queryExecutor
            this.transactionExecutor = transactionExecutor
            // Always off, whatever the caller passes.
            this.multiInstanceInvalidation = false
            this.requireMigration = requireMigration
            this.allowDestructiveDowngrade = allowDestructiveDowngrade
            this.versionsWithoutMigration = versionsWithoutMigration
            this.assetPath = assetPath
            this.sourceFile = sourceFile
            this.inputStreamProvider = inputStreamProvider
            this.prepackagedCallback = prepackagedCallback
            // A null list is stored as an empty one, so this constructor never leaves
            // typeConverters null.
            this.typeConverters = typeConverters ?: Collections.emptyList()
        }

        /**
         * A downgrade skips migration when destructive downgrade is allowed. Otherwise, migration
         * is needed only if requireMigration is set and the start version is not in the exempt
         * set. Example: requireMigration is true and the exempt set is {3}. Then 3→5 gives false,
         * and 2→5 gives true.
         */
        fun requiresMigration(fromVersion: Int, toVersion: Int): Boolean {
            // Example: 5 to 3 with destructive downgrade allowed returns false before
            // requireMigration is looked at, and an upgrade from 3 to 5 never takes this branch.
            if (fromVersion > toVersion && allowDestructiveDowngrade) {
                return false
            }
            // With requireMigration off, every change, upgrade or downgrade, returns false.
            if (requireMigration) {
                val excluded = versionsWithoutMigration
                // A null exempt set exempts nothing, so every start version needs migration.
                if (excluded == null || !excluded.contains(fromVersion)) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * The counter's key is shared, so the count left by one event's screen is what the next lock
     * screen's loadLeftAttempts reads, until a correct password writes -1.
     */
    companion object {
        /**
         * Preference key for the failed-attempt counter. It is one key for all events.
         */
        private const val LEFT_ATTEMPTS = "eventLeftAttempts"
    }
}
