/*
 * Turns link parameters into navigation to the sync screen, flagged as an invitation. An "actcode"
 * parameter navigates at once. An "eid" plus "pid" pair starts a background search: stored email
 * and account-login accounts are read once, each account's information is fetched, and top-level
 * and nested invitations are gathered. The first invitation matching both ids supplies the
 * activation code. The two checks are independent, so a call with all three parameters runs both.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.InvitationResponse.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import o.accountRepository
import o.LogAttributes

class ActivateEventFunction : PrireRoFunction() {
    override fun execute(root: Fragment) {
        (parameters["actcode"] as? String)?.let { actCode ->
            hideLoading(root)
            activateEvent(root, actCode)
        }

        val eid = parameters["eid"] as? String
        val pid = parameters["pid"] as? String
        if (!eid.isNullOrEmpty() && !pid.isNullOrEmpty()) {
            LogAttributes.applicationScope.launch {
                val repository = LogAttributes.repository()

                val accountDao = repository.database.eventDao()
                val accountTypes = arrayOf(DBAccount.Type.Email, DBAccount.Type.AccountLogin)
                // first() takes one emitted list and stops observing, so the search works on a
                // snapshot of the accounts.
                val accounts = accountDao.observeAccounts().distinctUntilChanged().first()
                    .filter { it.type in accountTypes }

                val invitations = mutableListOf<Invitation>()

                accounts.forEach {
                    // An account without a token is still queried, using an empty token.
                    val token = it.token ?: ""
                    val apiBlock = withContext(repository.dispatcher) {
                        LogAttributes.accountRepository().fetchAccountInformation(token)
                    }

                    // Failed fetches are skipped, and the remaining accounts still contribute
                    // invitations.
                    if (apiBlock is NetworkResult.Success<*>) {
                        // The cast expects an InvitationResponse; any other data type throws
                        // ClassCastException inside the coroutine.
                        val response = apiBlock.data as InvitationResponse
                        val subInvitations = response.invitations.flatMap { inv ->
                            inv.invitations ?: listOf()
                        }

                        // Top-level invitations go in before nested ones, so if both a parent and
                        // its child match eid and pid, the parent's actcode is used.
                        invitations.addAll(response.invitations)
                        invitations.addAll(subInvitations)
                    }
                }

                hideLoading(root)
                // Loading is hidden first, so the spinner clears even when the fragment was
                // detached or is being removed during the network calls; navigation is then
                // skipped.
                if (!root.isAdded || root.isRemoving) return@launch

                val invitation = invitations.firstOrNull {
                    eid == it.eid && pid == it.pid
                }
                invitation?.let {
                    // A matching invitation with a null actcode ends the let without navigating.
                    activateEvent(root, it.actcode ?: return@let)
                }
            }
        }
    }

    private fun activateEvent(root: Fragment, actCode: String) {
        // This sets the shared invitation flag to true and passes the object; its event-list flag
        // keeps whatever value it already had.
        val link = SyncFragment.actionToSync(actCode, SyncParams.isAnInvitation(true), null)
        root.findNavController().navigate(link)
    }

    private fun hideLoading(root: Fragment) {
        val activity = root.activity
        if (activity is PrireRoActivity) {
            activity.setLoading(false)
        }
    }
}
