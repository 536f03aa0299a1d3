/*
 * Analytics event named "activate_evt" that records the screen type, method and status of an
 * activation.
 */
package com.prirero.android.utils.analytics.events;

public class ActivationEvent extends Event implements AnalyticEvent {

  private static final String ACTIVATION_EVENT = "activate_evt";

  public ActivationEvent(String activationScreenType,
                         String activationMethod,
                         String status) {
    super(ACTIVATION_EVENT);
    // These setters fill the default BaseProperty that the Event constructor made, not a new
    // property.
    getProperty().setActivationScreenType(activationScreenType);
    getProperty().setActivationMethod(activationMethod);
    getProperty().setStatus(status);
  }
}
