/*
 * Turns each account list into one EventRows holding every account's invitation rows and
 * categories. Invitations whose eid-pid matches an installed event are left out. An empty account
 * list emits null, so the merged list shows only event rows.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import kotlinx.coroutines.flow.FlowCollector
import androidx.room.withTransaction
import common.EventRowMapper
import common.EventRows
import common.ListAction

internal class InvitationRowsFlowCollector(
    private val owner: FlowCollector<EventRows?>,
    private val model: EventListViewModel,
) : FlowCollector<List<DBAccount>> {

    override suspend fun emit(value: List<DBAccount>) {
        if (value.isEmpty()) {
            owner.emit(null)
            return
        }

        val count = value.count()
        // Installed events are read once per emission. Each invitation is matched against them by
        // an eid-pid string, so eid 7 and pid 3 give "7-3".
        val events = model.repository.database.withTransaction {
            model.repository.allEvents()
        }
        val installedAppEIDPIDs = events.map { it.appEIDPID }

        val rows = ArrayList<EventRowInfo>()
        val categories = ArrayList<InvitationResponse.Category>()
        for (account in value) {
            // Accounts whose fetch fails, or whose type has no fetch, add nothing, and their error
            // handling has already run in the model.
            val invitations = model.loadInvitation(account) ?: continue
            // A single invitation right after activation is installed directly
            if (model.fromActivation && count == 1 && invitations.invitations.count() == 1) {
                model.navigation.postValue(
                    ListAction(
                        type = EventListActionType.INSTALL_INVITATION,
                        payload = invitations.invitations.first().actcode ?: "",
                    ),
                )
            }
            // Categories are kept even when every invitation of the account is filtered out as
            // installed.
            categories.addAll(invitations.categories)
            rows.addAll(invitations.invitations.filterNot { installedAppEIDPIDs.contains("${it.eid}-${it.pid}") }.map(EventRowMapper::fromInvitation))
        }

        owner.emit(EventRows(rows, categories))
    }
}
