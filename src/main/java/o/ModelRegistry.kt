/*
 * Holds one activation, one password and one account data model for the process, each backed by
 * its network source.
 */
package o

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource

// Shared data models, each created on first use.
object ModelRegistry {
    /**
     * Kotlin lazy is synchronized by default, so concurrent first reads still build only one
     * instance.
     */
    val activationModel by lazy {
        ActivationDataModel(ActivationNetworkSource())
    }
    val passwordModel by lazy {
        PasswordDataModel(PasswordNetworkDataSource())
    }
    val accountModel: AccountDataModel<AccountDataSource> by lazy {
        AccountDataModel(AccountNetworkDataSource())
    }
}
