/*
 * Reports a "pin_activation_evt" analytics event: the init block builds a LoginProperty from the
 * activation type, app branding, login state and optional error code, then attaches it through
 * setProperty.
 */
package com.prirero.android.utils.analytics.events

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

class PinActivationEvent(
    type: ActivationInfo.Type,
    appBranding: String,
    state: LoginProperty.State,
    errorCode: Int?
) : Event(PIN_ACTIVATION_EVENT), AnalyticEvent {

    companion object {
        const val PIN_ACTIVATION_EVENT = "pin_activation_evt"
    }

    init {
        initProperty(type, appBranding, state, errorCode)
    }

    private fun initProperty(
        type: ActivationInfo.Type,
        appBranding: String,
        state: LoginProperty.State,
        errorCode: Int?
    ) {

        // All fields are filled before setProperty runs, and a null errorCode is passed on as it
        // is.
        val property = LoginProperty().also {
            it.setType(type)
            it.setAppBranding(appBranding)
            it.setState(state)
            it.setErrorCode(errorCode)
        }

        super.setProperty(property)
    }
}
