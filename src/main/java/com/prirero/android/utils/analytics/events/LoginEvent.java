/*
 * Analytics event "login_evt" that records the activation type, method, result and an optional
 * numeric code in a LoginProperty, which replaces the default property.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.models.ActivationInfo;
import com.prirero.android.utils.analytics.properties.LoginProperty;

public class LoginEvent extends Event implements AnalyticEvent {

  private static final String LOGIN_EVENT = "login_evt";

  public LoginEvent(ActivationInfo.Type activationType, String activationMethod,
                    LoginProperty.State result) {
    // Logins without a code pass null, and null is stored as the code.
    this(activationType, activationMethod, result, null);
  }

  public LoginEvent(ActivationInfo.Type activationType, String activationMethod,
                    LoginProperty.State result, Integer code) {
    super(LOGIN_EVENT);
    this.initProperty(activationType, activationMethod, result, code);
  }

  private void initProperty(ActivationInfo.Type activationType, String activationMethod,
                            LoginProperty.State result, Integer code) {
    LoginProperty property = new LoginProperty();
    property.setActivationType(activationType);
    property.setActivationMethod(activationMethod);
    property.setResult(result);
    property.setCode(code);

    super.setProperty(property);
  }
}
