/*
 * Returns ModelRegistry.activationModel, the ActivationDataModel that the view model loads
 * activation info and public-app activation through.
 */
package com.prirero.android.activation

import com.prirero.android.activation.data.ActivationDataModel
import o.ModelRegistry

object ActivationDataModelFactory {
    fun create(): ActivationDataModel = ModelRegistry.activationModel
}
