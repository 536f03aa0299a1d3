/*
 * Deletes the account, then fetches its invitations and runs DeleteInvitationTask for each
 * eid-pid, each in its own transaction. If the fetch returns null, only the account is deleted.
 */
package com.prirero.android.eventlist

import androidx.room.withTransaction
import com.prirero.android.domain.db.dto.DBAccount

internal suspend fun EventListViewModel.removeAccountClicked(account: DBAccount) {
    repository.deleteAccount(account)
    val invitation = loadInvitation(account) ?: return
    invitation.invitations?.forEach {
        val appEIDPID = "${it.eid}-${it.pid}"
        repository.database.withTransaction { o.DeleteInvitationTask(repository, appEIDPID)() }
    }
}
