/*
 * Base for notification handlers: subclasses implement handle() and can launch work on the shared
 * scope with exceptionHandler, so uncaught failures are logged. The companion turns a json body
 * into a NotificationContent and falls back to an undefined content when the body cannot be read.
 */
package o

import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.services.gcm.content.UndefinedNotificationContent
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * A base class for a GCM notification handler.
 */
abstract class NotificationHandler private constructor(
    val attribute: EventRepository,
    val scope: CoroutineScope
) {

    /**
     * Takes the repository and scope from ServiceLocator, so subclasses need no arguments; the
     * primary constructor is private.
     */
    constructor() : this(
        ServiceLocator.eventRepository(),
        ServiceLocator.appScope
    )


    /**
     * Each handler instance gets its own logging handler under the standard key.
     */
    val exceptionHandler: CoroutineExceptionHandler = NotificationExceptionHandler(CoroutineExceptionHandler.Key)

    /**
     * Handles the notification.
     */
    abstract fun handle()

    /**
     * Reads the notification content from its json body; unreadable json gives an undefined content.
     */
    companion object NotificationParser {
        fun parse(body: String): NotificationContent<*> {
            return try {
                val mapper = ObjectMapperFactory.getObjectMapper()
                mapper.readValue(body, NotificationContent::class.java)
            } catch (ex: IOException){
                AppLogger.logError(ex, "Unable to read json data.")
                UndefinedNotificationContent()
            }
        }
    }
}
