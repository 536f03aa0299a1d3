/*
 * Runs the participant-search app script and loads its results into a new-message picker: each
 * emitted list reloads the adapter, then, if exactly one list arrived, unchosen participants are
 * appended as recipients and the adapter is refreshed and refiltered.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.models.navdoc.MessageNavDoc
import app.AppServices
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull

internal class ParticipantSearchTask(
    private val searchTerm: String?,
    private val picker: NewMessageNavFragment
) {
    suspend fun run() {
        // A null search term is sent to the script as an empty string.
        val appScript = AppScriptInfo("chats/participants_search", mapOf("searchTerm" to (searchTerm ?: "")))

        // singleOrNull yields null when the flow emits nothing or more than one list, which skips
        // the append and refresh steps.
        AppServices.appScriptsExecutor()
            .executeAppScriptFlow<List<Map<String, Any>>>(appScript)
            .onEach { participants ->
                ClearAndReloadAdapter(picker, searchTerm.orEmpty())(participants)
            }
            .singleOrNull()
            ?.onEach { participant ->
                val messageTemplates = (picker.navDoc!! as MessageNavDoc).participantList.mustacheTemplates

                val recipient = Recipient(
                    data = participant,
                    templates = messageTemplates
                )
                // Duplicates are skipped by comparing the recipient's id with those already in the
                // nav view.
                val alreadyAdded = picker.navView.recipientIds().contains(recipient.id)

                if (!alreadyAdded) {
                    picker.recipientAdapter?.add(recipient)
                }
            }
            ?.let {
                picker.recipientAdapter?.notifyDataSetChanged()
                picker.recipientAdapter?.filter?.filter(null, FilterCompleteListener(picker))
            }
    }

    companion object {
        fun showDropDown(picker: NewMessageNavFragment) {
            picker.navView.searchBar.editText.showDropDown()
        }
    }
}
