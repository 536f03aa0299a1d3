/*
 * A singleton offering the user agent, a device check and a way to save nav documents into the
 * shared document store.
 */
package o

import app.MainApplication
import common.DocumentStore

/** The device facts an event's node load sends (o.EventUploader), and the document store its nav docs go to. */
class SystemInfoProvider private constructor() {

    /** The app's user agent (MainApplication.userAgent). */
    fun userAgent(): String = MainApplication.getInstance().userAgent

    /** Keeps each nav doc in the document store, under its id when it carries no "_id". */
    fun store(navs: Map<String, Map<String, Any>>) {
        // The id entry comes first in the map sum, so a nav's own "_id" overrides it. Example: id
        // "a" with nav {"_id": "b"} is saved with "_id" "b".
        navs.forEach { (id, nav) -> DocumentStore.getInstance().save(mapOf("_id" to id) + nav) }
    }

    companion object {
        private val instance = SystemInfoProvider()

        @JvmStatic
        fun systemInfo(): SystemInfoProvider = instance

        @JvmStatic
        fun isJailbroken(): Boolean = DeviceInfoProvider.isDeviceJailbroken()
    }
}
