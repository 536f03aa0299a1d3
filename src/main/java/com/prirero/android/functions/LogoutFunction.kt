/*
 * Logs out of the active event and does nothing when there is none. It revokes the invitation
 * tokens of the event's accounts, clears the stored invitation token, runs the activation revoke
 * on the repository dispatcher, and resets navigation to the event list. The work runs in the
 * injected coroutine scope. revokeActivation is called at most once per execute: directly when no
 * account has a token, otherwise from the first revoke callback.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.bayer.ph.bayerspotme.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import core.EventRepository
import o.AppLogger
import o.LogAttributes
import o.LogEvent
import o.RevokeActivationBlock
import o.StatusStore

class LogoutFunction(
    private val repository: EventRepository = LogAttributes.repository(),
    private val scope: CoroutineScope = LogAttributes.applicationScope
) : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        repository.activeEvent?.let {
            scope.launch {
                // The getter reads the event through LogAttributes.repository() rather than the
                // injected repository, and throws UninitializedPropertyAccessException if that
                // event is null.
                val event = activeEvent
                repository.setActiveEvent(event)
                val accounts = repository.fetchAccounts(event.actCode)

                // This uses the same non-empty-token test as revokeInvitationToken, so the
                // callback path runs only when at least one onRevoke call will be made.
                if (accounts.any { !it.token.isNullOrEmpty() }) {
                    revokeInvitationToken(
                        accounts,
                        LogEvent.Client(fragment.viewLifecycleOwner),
                        object : StatusStore.RevokeCallback {
                            // Success and error both continue to revokeActivation, so logout
                            // always proceeds. Each revoked account triggers a callback, but
                            // only the first one calls revokeActivation.
                            private val proceeded = AtomicBoolean(false)

                            override fun onRevokeSuccess() {
                                if (proceeded.compareAndSet(false, true)) {
                                    revokeActivation(fragment, event)
                                }
                            }

                            override fun onRevokeError(errorCode: Int?) {
                                AppLogger.log("Revoke invitation token error: $errorCode")
                                if (proceeded.compareAndSet(false, true)) {
                                    revokeActivation(fragment, event)
                                }
                            }
                        }
                    )
                } else {
                    revokeActivation(fragment, event)
                }
            }
        }
    }

    /**
     * Emits the stored account list and skips any emission equal to the previous one.
     */
    val accounts: Flow<List<DBAccount>>
            get() = repository.database.eventDao().observeAccounts().distinctUntilChanged()

    val activeEvent: PrireRoEvent
            get() = LogAttributes.repository().activeEvent ?: throw UninitializedPropertyAccessException("")

    fun revokeInvitationToken(
        accounts: List<DBAccount>,
        lifecycleOwner: StatusStore.RevokeHandler,
        listener: StatusStore.RevokeCallback
    ) {
        // There is one onRevoke call for each account with a non-empty token. For example, with
        // three accounts where one has a null token, two calls are made and up to two callbacks
        // can follow.
        accounts.forEach { account ->
            account.token?.takeIf { it.isNotEmpty() }?.let {
                lifecycleOwner.onRevoke(account, listener)
            }
        }
    }

    fun showEventList(fragment: Fragment) {
        val navigationController = fragment.findNavController()
        val direction = EventListFragment.navDirection().apply {
            // The parameters are copied into a LinkedHashMap so that a Serializable map is stored
            // in the destination's arguments.
            this@LogoutFunction.parameters?.let {
                arguments.putSerializable("params", LinkedHashMap(it))
            }
        }
        val navigationOptions = NavOptions.Builder().apply {
            // Popping the whole nav_graph inclusively leaves the event list as the only
            // destination, so Back cannot return to the logged-out event's screens.
            setPopUpTo(R.id.nav_graph, inclusive = true)
        }.build()
        navigationController.navigate(direction, navigationOptions)
    }

    private fun revokeActivation(fragment: Fragment, activeEvent: PrireRoEvent) {
        scope.launch {
            // The stored invitation token is cleared before the activation revoke runs.
            repository.invitationToken.set("")

            withContext(repository.dispatcher) {
                RevokeActivationBlock(repository, activeEvent)()
            }

            // Navigation waits until the revoke block has finished, then runs back in the scope's
            // own context.
            showEventList(fragment)
        }
    }
}
