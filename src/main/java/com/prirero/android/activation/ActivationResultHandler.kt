/*
 * Turns activation network results into LiveData for ActivationViewModel. ActivationResultHandler
 * handles the activation-info result. On success, if the model's canActivateWithPublicApp value is
 * true, it starts publicApiActivation and wraps that in a MediatorLiveData whose source is mapped
 * by ActivationResultHandlerInner; otherwise, or on error, it sets the shared state to FAILED.
 * ActivationResultHandlerInner stores the returned code and sets ACTIVATE, or FAILED on error.
 * Loading results only log and hand back the state LiveData unchanged. Both classes write the one
 * state LiveData held by the model.
 */
package com.prirero.android.activation

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import common.Logger
import androidx.lifecycle.MediatorLiveData as MergedLiveData
import common.ResultMapper
import common.ResultObserver

class ActivationResultHandler(private val model: ActivationViewModel) : (NetworkResult<*>) -> LiveData<*> {
    override fun invoke(result: NetworkResult<*>): LiveData<*> {
        return when (result) {
            is NetworkResult.Success -> { when {
                // Requires canActivateWithPublicApp to already hold a Boolean; a null value makes
                // this cast throw.
                ActivationViewModel.canActivateWithPublicApp(model).value as Boolean -> {
                    val act = ActivationViewModel.publicApiActivation(model)
                    val fn = ActivationResultHandlerInner(model)
                    val requiredLambda = ResultMapper<NetworkResult<*>, LiveData<*>> { it -> fn(it) }
                    MergedLiveData<Any?>().also { r ->
                        r.addSource(act, ResultObserver(requiredLambda, r))
                    }
                }
                else -> ActivationViewModel.publicAppActivationStateLiveData(model).apply {
                    value = ActivationViewModel.ActivationState.FAILED
                }
            } }
            is NetworkResult.Error -> ActivationViewModel.publicAppActivationStateLiveData(model).apply {
                value = ActivationViewModel.ActivationState.FAILED
                Logger.error(result.exception)
            }
            is NetworkResult.Loading -> ActivationViewModel.publicAppActivationStateLiveData(model).apply {
                Logger.debug("loading activation info...")
            }
        }
    }
}

class ActivationResultHandlerInner(private val model: ActivationViewModel) : (NetworkResult<*>) -> LiveData<*> {
    override fun invoke(it: NetworkResult<*>): LiveData<*> = when (it) {
        is NetworkResult.Success -> {
            // The success payload must be a String. The code is stored before the state changes to
            // ACTIVATE, so an observer reacting to ACTIVATE already sees it.
            ActivationViewModel.activationCodeLiveData(model).value = it.data as String
            ActivationViewModel.publicAppActivationStateLiveData(model).apply {
                value = ActivationViewModel.ActivationState.ACTIVATE
            }
        }
        is NetworkResult.Error -> ActivationViewModel.publicAppActivationStateLiveData(model).apply {
            value = ActivationViewModel.ActivationState.FAILED
            Logger.error(it.exception)
        }
        is NetworkResult.Loading -> ActivationViewModel.publicAppActivationStateLiveData(model).apply {
            Logger.debug("loading activation code...")
        }
    }
}
