/*
 * Fetches a token holder's invitations through ServiceLocator.apiClient. A session starts by
 * saving an AccountLogin DBAccount with the app's brand and the token, then storing the e-mail
 * with EmailProvider. Both ServiceLocator extensions at the end return one shared instance.
 */
package o

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult

/** The signed-in accounts: their invitations from the account service, and the session a login starts. */
class AccountRepository {

    /** The account and invitations of the holder of [token]. */
    suspend fun fetchAccountInformation(token: String): NetworkResult<InvitationResponse> =
        ServiceLocator.apiClient.fetchInvitations(token)

    suspend fun save(account: DBAccount) = ServiceLocator.eventRepository().saveAccount(account)

    /** Keeps the account signed in with [token] and remembers its e-mail, then calls [onStarted]. */
    suspend fun startSession(account: String, token: String, onStarted: () -> Unit) {
        // The steps run in order, so onStarted fires only after both the save and the e-mail store
        // succeed; an exception from either one skips it.
        save(DBAccount(account, DBAccount.Type.AccountLogin, brandCode = appBrand(), token = token))
        EmailProvider().store(account)
        onStarted()
    }
}

private val accountRepository = AccountRepository()

fun common.ServiceLocator.accountRepository(): AccountRepository = accountRepository
fun common.ServiceLocator.sessionManager(): AccountRepository = accountRepository
