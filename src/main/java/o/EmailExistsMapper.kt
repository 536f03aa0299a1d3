/*
 * Pairs a fixed e-mail with each network result, so the account-exists observer knows which
 * address was answered.
 */
package o

import com.prirero.android.models.result.NetworkResult

class EmailExistsMapper(private val email:String) : Function1<NetworkResult<*>, Pair<String, NetworkResult<*>>> {
    override fun invoke(result: NetworkResult<*>): Pair<String, NetworkResult<*>> = email to result
}
