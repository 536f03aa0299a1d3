/*
 * Saves an e-mail account with its token and brand on the shared scope, then stores the e-mail;
 * one handler instance is shared through a ServiceLocator extension.
 */
package o

import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.launch

/** Signs in an e-mail (PIN) account: keeps it with the token the PIN validation returned and its e-mail, then runs [onLoggedIn] on the main thread. */
class LoginHandler {
    fun login(email: String, token: String, onLoggedIn: () -> Unit) {
        ServiceLocator.scope.launch {
            ServiceLocator.accountRepository().save(DBAccount(email, DBAccount.Type.Email, brandCode = appBrand(), token = token))
            EmailProvider().store(email)
            // Runs only after both steps finish; a throwing save skips it.
            onLoggedIn()
        }
    }
}

private val loginHandler = LoginHandler()

fun common.ServiceLocator.provideLoginHandler(): LoginHandler = loginHandler
