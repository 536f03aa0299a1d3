/*
 * Holds the values of one login or activation analytics event as public fields written through
 * setters: a State result, an ActivationInfo.Type, an Integer code and a method string. Two
 * setters lead to each of state, type and code, so either one writes the same field. Fields that
 * are never set stay null.
 */
package com.prirero.android.utils.analytics.properties;

import com.prirero.android.models.ActivationInfo;

import common.AnalyticsProperty;

public final class LoginProperty extends AnalyticsProperty{

    public final void setState(final State pState) {
        state = pState;
    }

    public final void setType(final ActivationInfo.Type pType) {
        type = pType;
    }

    public final void setCode(final Integer pCode) {
        code = pCode;
    }

    public State state;
    public ActivationInfo.Type type;
    public Integer code;

    /**
     * Outcome of the login. Each constant carries a string in value, and Unknown's string is
     * "unknown".
     */
    public enum State {

        Ok(""),
        Ko(""),
        Unknown("unknown");

        public String value;

        State(String pValue){
            value = pValue;
        }

    }

    // Setters the login and PIN activation events call.
    public final void setActivationType(final ActivationInfo.Type pType) {
        type = pType;
    }

    public final void setActivationMethod(final String pMethod) {
        method = pMethod;
    }

    public final void setAppBranding(final String pBranding) {
        method = pBranding;
    }

    public final void setResult(final State pState) {
        state = pState;
    }

    public final void setErrorCode(final Integer pCode) {
        code = pCode;
    }

    public String method;
}
