/*
 * Wraps an account-list flow so each emitted list goes, with the view model, to
 * InvitationRowsFlowCollector, which fetches invitations per account; invitationRows() builds it
 * for a given model.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.EventRows

internal class InvitationRowsFlow(
    private val owner: Flow<List<DBAccount>>,
    private val model: EventListViewModel,
) : Flow<EventRows?> {

    override suspend fun collect(collector: FlowCollector<EventRows?>) = owner.collect(InvitationRowsFlowCollector(collector, model))
}

internal fun Flow<List<DBAccount>>.invitationRows(model: EventListViewModel): Flow<EventRows?> =
    InvitationRowsFlow(this, model)
