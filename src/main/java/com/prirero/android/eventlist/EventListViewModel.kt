/*
 * Backs the event list screen by exposing the database's current event, accounts and events as
 * LiveData. It merges installed event rows with invitation rows fetched per account into
 * eventsRowList. Invitations are fetched by a call chosen from the account type, and a failed
 * fetch posts an ErrorMessage to messages; a 401 also deletes the account. Navigation requests go
 * out through the navigation SingleLiveEvent, while back presses and event removal run in
 * viewModelScope. The Factory builds the model from a SavedStateHandle, and its FROM_ACTIVATION
 * flag lets a lone invitation be installed right after activation.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.ErrorMessage
import common.ErrorReporter
import core.EventRepository
import common.EventRows
import androidx.lifecycle.SavedStateHandle
import common.FragmentBackStack
import common.ListAction
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavDirections
import common.ServiceLocator
import common.SingleLiveEvent
import androidx.savedstate.SavedStateRegistryOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import androidx.fragment.app.Fragment

/**
 * The repository defaults to the ServiceLocator one. The dispatcher only sets where the two source
 * flows of eventsRowList run.
 */
class EventListViewModel(
    savedState: SavedStateHandle,
    internal val repository: EventRepository = ServiceLocator.eventRepository(),
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Holds one-shot navigation requests: removeEventClicked sets them directly, while the
     * invitation collector posts them from the dispatcher's thread.
     */
    val navigation = SingleLiveEvent<ListAction>()
    val messages = SingleLiveEvent<ErrorMessage>()
    /**
     * True only when the saved state holds FROM_ACTIVATION as true; a missing key reads as false.
     */
    internal val fromActivation = savedState.get<Boolean>(FROM_ACTIVATION) ?: false

    val selectedEvent: LiveData<PrireRoEvent> =
        MediatorLiveData<PrireRoEvent>().apply {
            // Forwards every current-event value from the DAO unchanged, including repeats.
            addSource(repository.database.eventDao().observeCurrentEvent()) { value = it }
        }

    val accounts: LiveData<List<DBAccount>> =
        repository.database.eventDao().observeAccounts()
            .distinctUntilChanged()
            .asLiveData()

    /**
     * Equal consecutive lists are dropped before conversion to LiveData.
     */
    val currentEvents: LiveData<List<PrireRoEvent>> =
        repository.database.eventDao().observeEvents().distinctUntilChanged().asLiveData()

    // Rows of the installed events followed by the rows of the pending invitations
    val eventsRowList: LiveData<EventRows?> =
        combine(
            CurrentEventRowsFlow(
                repository.database.eventDao().observeEvents().distinctUntilChanged().eventRows(),
                this,
            ).flowOn(dispatcher),
            repository.database.eventDao()
                .observeAccounts()
                .distinctUntilChanged()
                .invitationRows(this)
                .flowOn(dispatcher),
        ) { eventsFlow, invitationsFlow ->
            if (eventsFlow == null && invitationsFlow == null) return@combine null
            // combine emits nothing until both sources have emitted once. The result is null only
            // when both sides are null; a single null side counts as empty. For example, two event
            // rows and a null invitation side give EventRows with two rows and no categories.
            val rows = ArrayList<EventRowInfo>()
            val categories = ArrayList<InvitationResponse.Category>()

            rows.addAll(eventsFlow?.rows ?: emptyList())
            categories.addAll(eventsFlow?.categories ?: emptyList())
            rows.addAll(invitationsFlow?.rows ?: emptyList())
            categories.addAll(invitationsFlow?.categories ?: emptyList())

            EventRows(rows, categories)
        }.asLiveData()

    /**
     * Email and AccountLogin accounts use the email fetch, and ThirdPartyClient accounts use the
     * TPL fetch. Any other type returns null without a request and without an error message.
     */
    internal suspend fun loadInvitation(account: DBAccount): InvitationResponse? =
        when (account.type) {
            DBAccount.Type.Email,
            DBAccount.Type.AccountLogin -> loadEmailInvitation(account)

            DBAccount.Type.ThirdPartyClient -> loadTPLInvitation(account)

            else -> null
        }

    /**
     * Fetches through the ServiceLocator repository and its dispatcher, not through the
     * constructor's repository.
     */
    private suspend fun loadEmailInvitation(account: DBAccount): InvitationResponse? {
        val repository = ServiceLocator.eventRepository()
        val result = withContext(repository.dispatcher) {
            repository.fetchEmailInvitation(account)
        }
        return handleInvitationResult(account, result)
    }

    private suspend fun loadTPLInvitation(account: DBAccount): InvitationResponse? {
        val repository = ServiceLocator.eventRepository()
        val result = withContext(repository.dispatcher) {
            repository.fetchTplInvitation(account.token ?: "", account.params)
        }
        return handleInvitationResult(account, result)
    }

    /**
     * Success returns its data. Error reports the HTTP code and the exception, then returns null;
     * a missing code becomes 0 and so takes the generic failure message. Any other result returns
     * null without reporting.
     */
    private fun handleInvitationResult(
        account: DBAccount,
        result: NetworkResult<InvitationResponse>,
    ): InvitationResponse? {
        when (result) {
            is NetworkResult.Success -> return result.data
            is NetworkResult.Error -> {
                eventsDataErrorReceived(account, result.httpCode?.toInt() ?: 0)
                ErrorReporter.report(result.exception)
            }
            else -> {}
        }
        return null
    }

    /**
     * Uses postValue because it is called from the flow's dispatcher thread. A 401 also deletes
     * the account in viewModelScope, which removes it from the observed accounts.
     */
    private fun eventsDataErrorReceived(account: DBAccount, code: Int) {
        when (code) {
            401 -> {
                messages.postValue(ErrorMessage(1700, "account.tpl.unauthorized"))
                viewModelScope.launch { repository.deleteAccount(account) }
            }
            else -> {
                messages.postValue(ErrorMessage(1703, "account.tpl.invitations_failed"))
            }
        }
    }

    /**
     * With no current event, the activity finishes. Otherwise the nav controller pops, after the
     * fragment back stack is cleared if the fragment's arguments set openEventListFromEventLock.
     */
    fun handleOnBackPressed(fragment: Fragment) {
        viewModelScope.launch {
            val navController = fragment.findNavController()
            val openFromEventLock = fragment.arguments
                ?.getBoolean("openEventListFromEventLock", false) ?: false
            val event = repository.database.withTransaction {
                repository.currentEvent()
            }
            if (event == null) {
                fragment.requireActivity().finishAfterTransition()
            } else {
                if (openFromEventLock) {
                    val manager = fragment.parentFragmentManager
                    setBackStack(manager)
                }
                navController.popBackStack()
            }
        }
    }

    /**
     * navigation is set only after removeEvent returns, so the toolbar clear follows the removal.
     * Setting value directly relies on viewModelScope running on the main thread.
     */
    fun removeEventClicked(event: PrireRoEvent) {
        viewModelScope.launch {
            repository.removeEvent(event)
            navigation.value =
                ListAction(
                    type = EventListActionType.CLEAR_TOOLBAR_NAVIGATION,
                    payload = null,
                )
        }
    }

    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
        AbstractSavedStateViewModelFactory(owner, defaultArgs) {

        /**
         * Ignores key and modelClass and always builds an EventListViewModel from the handle, so
         * the unchecked cast holds only when that class is requested.
         */
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T {
            @Suppress("UNCHECKED_CAST")
            return EventListViewModel(handle) as T
        }
    }

    companion object {
        const val FROM_ACTIVATION = "EventListFragment#fromActivation"
        /**
         * Reads selectedEvent from the ServiceLocator repository, independent of any model
         * instance.
         */
        fun currentEvent() = ServiceLocator.eventRepository().selectedEvent

        fun setBackStack(manager: FragmentManager) {
            FragmentBackStack.clear(manager)
        }
    }

    class SavedState(
        var count: Int,
        var target: NavDirections?,
        var bundle: Bundle?
    ) {
        /**
         * The no-argument form starts with count 0 and no target or bundle.
         */
        private constructor() : this(0)

        constructor(count: Int) : this(count, null, null)
    }

    enum class EventTimeStatus(val statusString: String) {

        SELECTED("SELECTED"),
        TESTING("TESTING"),
        CURRENT("CURRENT"),
        UPCOMING("UPCOMING"),
        PAST("PAST"),
        UNKNOWN("UNKNOWN");

        companion object {
            /**
             * Matching ignores case, so "current" gives CURRENT. A null or unmatched string gives
             * PAST, not UNKNOWN; for example, "later" gives PAST.
             */
            fun fromString(string: String?): EventTimeStatus =
                values().firstOrNull {
                    it.statusString.equals(
                        string,
                        ignoreCase = true
                    )
                }
                    ?: PAST

            /** A header row's key is its time status; it reads like [fromString]. */
            fun fromKey(key: String?): EventTimeStatus = fromString(key)
        }
    }
}
