/*
 * Exposes the app's activation steps as LiveData of NetworkResult. Login-based activation goes
 * straight to the data source. The public-app path first reads a cached code from
 * SharedPreferences, and only if there is none does it fetch one through the repository and store
 * it. ActivationInfo is loaded online or offline into a shared field that activateViaPublicApp and
 * canActivateWithPublicApp both read, so one of the load methods must finish before either is
 * used.
 */
package com.prirero.android.activation.data

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o.ActivationDataSource
import o.ActivationDependencies
import o.ActivationInfoStore
import o.ActivationRepository

class ActivationDataModel(
    private val dataSource: ActivationDataSource,
    private val pref: SharedPreferences = ActivationDependencies.preferences(SHARED_PREF_NAME),
    private val repository: ActivationRepository = ActivationDependencies.createRepository()
) {

    /**
     * Set only by the two load methods; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activationInfo: ActivationInfo

    /**
     * Activate app using public login with publicAppCode, branding
     * and the given params.
     */
    fun activateViaPublicLogin(
        publicAppCode: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> =
        dataSource.activateViaPublicLogin(publicAppCode, branding, params)

    /**
     * Activate app using third party login with endpoint, branding
     * and the given params.
     */
    fun activateViaThirdPartyLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<TplInvitationResponse>> =
        dataSource.activateViaThirdPartyLogin(endpoint, branding, params)


    /**
     * Activate app using public application code.
     * Information about application are taken from endpoint
     * at [ActivationInfo.publicAppUrl]
     */
    fun activateViaPublicApp(): LiveData<out NetworkResult<String>> = liveData {
        val publicCode = checkPublicAppCode()
        // An empty stored code counts as missing, so a new request is made.
        publicCode?.takeUnless { it.isEmpty() }?.let {
            emit(NetworkResult.Success(it))
            return@liveData
        }

        // Assumes activation info was loaded with a non-null publicAppUrl, as
        // canActivateWithPublicApp checks; otherwise this line throws.
        val publicAppUrl: String = activationInfo.publicAppUrl!!
        // execute request on the repository's dispatcher
        val result = withContext(repository.dispatcher) {
            repository.publicAppCodeRequest(publicAppUrl)
        }
        // on success store the code from the response and emit it
        result.onSuccess {
            // commit = true writes synchronously, so later calls find the stored code and skip the
            // request.
            pref.edit(commit = true) { putString(PUBLIC_APP_CODE_KEY, it.code) }
            emit(NetworkResult.Success(it.code))
        }
        // on failure just redirect NetworkResult.Error
        result.onError { exception, httpCode ->
            emit(NetworkResult.Error(exception, httpCode))
        }
    }

    fun loadActivationInfoOnline(): LiveData<out NetworkResult<ActivationInfo>> = liveData {
        withContext(Dispatchers.IO) {
            activationInfo = ActivationInfoStore.loadOnline()
            emit(NetworkResult.Success(activationInfo))
        }
    }

    fun loadActivationInfoOffline(): LiveData<out NetworkResult<ActivationInfo>> = liveData {
        withContext(Dispatchers.IO) {
            activationInfo = ActivationInfoStore.loadOffline()
            emit(NetworkResult.Success(activationInfo))
        }
    }

    private fun checkPublicAppCode() = pref.getString(PUBLIC_APP_CODE_KEY, null)

    /**
     * The lazy value is computed once, on first read. If it is read before activation info loads,
     * it stays false even after a later load.
     */
    val canActivateWithPublicApp: Lazy<Boolean> = lazy {
        ::activationInfo.isInitialized && with(activationInfo) {
            !universalAppMode && publicApp && publicAppUrl != null
        }
    }

    companion object {
        const val SHARED_PREF_NAME = "ActivationDataModel.class"
        const val PUBLIC_APP_CODE_KEY = "ActivationDataModel::publicAppCode"
    }

}
