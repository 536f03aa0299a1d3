/*
 * Backs a video call screen: the participant list is built from the call manager's subscriber
 * flow, with screen-share streams dropped and the local user put first. A per-peer popup menu
 * turns each item into an app script call: open the profile document, start a message, or send a
 * business-card request. Before the menu is shown, the code waits for the request-states script to
 * finish, which decides whether "add to contacts" is visible. The document and message actions
 * first fire subscriberNames, then wait 500 ms before running their script.
 */
package o

import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.PopupMenu
import android.view.ContextThemeWrapper as StyledContextWrapper
import androidx.lifecycle.ViewModel as ScopedViewModel
import androidx.lifecycle.asLiveData
import common.SingleLiveEvent as SubscriberNameMap
import common.Translator as LabelProvider
import core.TemplateRenderer as TemplateFormatter
import o.ScriptRepository as EventRepository
import o.VideoCallManager as PeerStateSource
import com.bayer.ph.bayerspotme.R
import com.opentok.android.Stream
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Each dependency defaults to a ServiceLocator lookup, so a caller can pass its own instance
 * instead.
 */
class PeerCallViewModel(
        val events: EventRepository = ServiceLocator.scriptRepository(),
        private val appScripts: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
        private val peerStates: PeerStateSource = ServiceLocator.videoCallManager(),
        private val scope: CoroutineScope = ServiceLocator.applicationScope,
        private val labels: LabelProvider = ServiceLocator.translations()
) : ScopedViewModel() {

    /**
     * Translated once, at construction; it is the label paired with the event's pid for the local
     * user in participants.
     */
    private val selfName = labels.translate("conversation_nav.details.you")

    /**
     * Sent with no value by openDocument and openNewMessage, so observers get only the signal,
     * before the action's script runs.
     */
    val subscriberNames = SubscriberNameMap<Unit>()

    // Screen-share streams are left out; the local user is always listed first
    val participants = (peerStates.subscribers
            .map { subscribers -> subscribers.filterNot { subscriber -> subscriber.stream?.streamVideoType == Stream.StreamVideoType.StreamVideoTypeScreen }
                    .mapNotNull { subscriber -> peerStates.participantInfo.value[subscriber] }
                    .toMutableList().apply { add(0, Pair(events.event.pid, selfName)) } }).asLiveData()

    /**
     * The script's result is ignored; only the business_cards menu item calls this.
     */
    private fun sendRequest(peerId: String) {
        appScripts.executeAppScript(AppScriptInfo("business-cards/send-request",
                mapOf("peerId" to peerId)))
    }

    fun openDocument(peerId: String) {
        scope.launch {
            subscriberNames.sendNull()
            // The script starts 500 ms after subscriberNames is sent.
            delay(500)
            appScripts.executeAppScript(AppScriptInfo("actions/open-document",
                    mapOf("id" to peerId)))
        }
    }

    private fun openNewMessage(peerId: String) {
        scope.launch {
            subscriberNames.sendNull()
            delay(500)
            // nodeUrl and eid are read from the current event when the coroutine runs, not when
            // the menu item was clicked.
            val nodeUrl = events.event.nodeUrl
            val eid = events.event.eid
            // The lookup path is built by a helper class that is loaded and called reflectively; its name table is
            // stripped, so it can only throw: no profile is looked up and no message screen opens.
            val path: String = if (true) return@launch else try {
                val offset = TextUtils.getOffsetAfter("", 0)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (EncryptedClasses.load(offset,
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 32,
                        (6565 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()) as Class<*>)
                        .getMethod("IconCompatParcelizer", String::class.java, String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid, peerId) as String
            } catch (e: Throwable) {
                // A reflective invoke wraps what the target throws, so the cause is rethrown to
                // surface the underlying exception.
                throw e.cause ?: e
            }
            // Any result other than Success ends the coroutine with no message screen and no error
            // shown.
            val result = events.read(path)
            if (result is NetworkResult.Success) {
                // A missing fp_ext_id key gives null, which is still passed on as a one-element
                // recipients array.
                val recipient = (result.data as Map<*, *>)["fp_ext_id"]
                appScripts.executeAppScript(AppScriptInfo("actions/open-new-message",
                        mapOf("recipients" to arrayOf(recipient))))
            }
        }
    }

    fun showPeerMenu(peerId: String, firstName: String, anchor: View) {
        scope.launch {
            // Stays true if the flow completes without a states map; any error in the flow sets it
            // to false.
            var canAddContact = true

            // collect suspends until the flow completes, so the menu is built only after the
            // request-states script has finished.
            appScripts.executeAppScriptFlow<Map<String, Any>>(AppScriptInfo("business-cards/request-states",
                    mapOf("peerIds" to arrayOf(peerId))))
                    .catch<Map<String, Any>> { canAddContact = false }
                    .collect { result ->
                        val states = result["states"] as? Map<*, *>
                        // For example, with peerId "p1", states {"p1": "none"} gives true, while
                        // {"p1": "pending"} or a map without "p1" gives false.
                        states?.let { canAddContact = "none" == it[peerId] as? String }
                    }

            val profileLabel = TemplateFormatter.render(labels.translate("video_calls.labels.open_profile"),
                    mapOf("fname" to firstName))

            val wrapper = StyledContextWrapper(anchor.context, R.style.videoCallPaxPopupMenuStyle)
            val popupMenu = PopupMenu(wrapper, anchor)

            // Each item looked up below must exist in this menu; if findItem returns null, that
            // step is skipped.
            popupMenu.inflate(2131689483)
            popupMenu.setForceShowIcon(true)

            popupMenu.menu.findItem(R.id.show_profile)
                    ?.let { it.title = profileLabel }
            popupMenu.menu.findItem(R.id.business_cards)
                    ?.let { it.title = labels.translate("video_calls.labels.add_to_contacts") }
            popupMenu.menu.findItem(R.id.send_message)
                    ?.let { it.title = labels.translate("video_calls.labels.send_message") }
            popupMenu.menu.findItem(R.id.business_cards)
                    ?.let { it.isVisible = canAddContact }

            // Returns true for every item, so a click is consumed even for an id not matched here.
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.show_profile ->
                        openDocument(peerId)
                    R.id.send_message ->
                        openNewMessage(peerId)
                    R.id.business_cards ->
                        sendRequest(peerId)
                }

                true
            }

            // Clearing both listeners on dismiss drops the lambdas that hold this ViewModel and
            // peerId.
            popupMenu.setOnDismissListener { menu ->
                menu.setOnMenuItemClickListener(null)
                menu.setOnDismissListener(null)
            }

            // The menu is created and shown inside this coroutine, so the scope must run on the
            // main thread for these view calls.
            popupMenu.show()
        }
    }

}
