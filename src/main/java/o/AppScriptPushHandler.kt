/*
 * Handles a push that carries a live app script for one event and person. If that pair is the
 * currently active event, the script runs at once. Otherwise the script info is saved as JSON in
 * encrypted preferences under the event's appEIDPID, and a high-priority notification is shown.
 * Later, dispatchAppScript reads that entry through Writer, runs it and removes it. Checks run
 * synchronously in handle, and the rest of the work runs in a coroutine launched on scope with
 * exceptionHandler.
 */
package o

import android.os.Bundle
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.TargetEventInfo
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.utils.ObjectMapperFactory
import java.util.Arrays
import common.EncryptedPreferences
import kotlinx.coroutines.launch

class AppScriptPushHandler(notificationContent: LiveAppScriptContent) : NotificationHolder<LiveAppScriptContent.LiveAppScriptsData>(notificationContent) {

    override fun handle() {

        val content = this.content
        val notificationHelper = NotificationHelper.Holder.getInstance()

        if (content.data == null) {
            AppLogger.log("Got app scripts push without the data: $content")
            return
        }

        val eventId = content.eventId
        val personId = content.personId
        val nonActiveEventMessage = content.data.nonActiveEventMessage
        val appScriptInfo = content.data.appScriptInfo

        // All four values are required, so a push missing any of them is logged and dropped before
        // any coroutine starts.
        if (eventId == null || personId == null || appScriptInfo == null || nonActiveEventMessage == null) {
            AppLogger.log("Malformed push app scripts data: $content")
            return
        }

        scope.launch(exceptionHandler) {

            // The event is already open: run the app script right away
            if (attribute.hasActiveEvent()) {
                // When there is an active event that is not this event and person, the code falls
                // through to the store-and-notify path below.
                val resultVariants = attribute.isCurrentEvent(eventId, personId)
                if (resultVariants) {
                    NotificationHelper.runAppScript(appScriptInfo, null, null)
                    return@launch
                }
            }

            val repository = attribute
            val event = repository.findEvent(eventId, personId)
            if (event == null) {
                throw RuntimeException("No event found for given eid/pid: $eventId/$personId")
            }

            // Writing under event.appEIDPID replaces any script already stored for the same event,
            // so only the latest pushed script is kept.
            Companion.saveAppScriptInfo(event, appScriptInfo)

            val title = nonActiveEventMessage.title
            val body = nonActiveEventMessage.body

            // The bundle puts the event id, the person id and a live_interactivity flag into the
            // notification's extras.
            val extraBundle = (content as? TargetEventInfo)?.let {
               Bundle().apply {
                    putString("event_id", it.eventId)
                    putString("person_id", it.personId)
                    putBoolean("live_interactivity", true)
                }
            }

            val notification = NotificationHelper.createBuilder(NotificationHelper.Priority.HIGH, title, body, extraBundle).build()
            // The notification id is the hash of the eventId and personId pair, so every push for
            // the same pair uses the same id.
            NotificationHelper.notify(Arrays.hashCode(arrayOf((content as TargetEventInfo).eventId, content.personId)), notification)

            AppServices.eventTracker().addListener(event, NotificationCancelListener(notificationHelper, content))
        }
    }

    companion object {

        /**
         * Uses the same encrypted preferences file and key that Writer.executeSavedAppScript
         * reads, so the two must stay in step.
         */
        @JvmStatic
        fun saveAppScriptInfo(event: PrireRoEvent, appScriptInfo: AppScriptInfo) {
            val mapper = ObjectMapperFactory.getObjectMapper()
            val json = mapper.writeValueAsString(appScriptInfo)

            val editor = EncryptedPreferences.create("legal_encrypted_shared_prefs").edit()
            editor.putString(event.appEIDPID, json)
            editor.apply()
        }

        /**
         * Checks if app script should be dispatched and executes it if necessary
         */
        @JvmStatic
        fun dispatchAppScript(event: PrireRoEvent) {
            Writer.executeSavedAppScript(event)
        }
    }

    object Writer {

        /**
         * A missing entry means nothing runs. The entry is removed only after executeAppScript
         * returns, so a second call for the same event finds nothing and does nothing.
         */
        @JvmStatic
        fun executeSavedAppScript(event: PrireRoEvent) {
            val sharedPreferences = EncryptedPreferences.create("legal_encrypted_shared_prefs")
            val appScriptInfoString = sharedPreferences.getString(event.appEIDPID, null)

            if (appScriptInfoString != null) {
                val appScriptInfo = ObjectMapperFactory.getObjectMapper()
                        .readValue(appScriptInfoString, object : TypeReference<AppScriptInfo>() {})
                AppServices.appScriptsExecutor().executeAppScript(appScriptInfo)
                val editor = sharedPreferences.edit()
                editor.remove(event.appEIDPID)
                editor.apply()
            }
        }
    }
}
