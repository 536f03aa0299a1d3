/*
 * Event that starts with a TimedProperty and has the same hash code for every instance.
 */
package com.prirero.android.utils.analytics.events;

import common.TimedProperty;

public class PendingEvent extends Event implements AnalyticEvent {

  private static final int CONSTANT_HASH = 303543139;

  public PendingEvent(String eventName) {
    super(eventName);
    super.setProperty(new TimedProperty());
  }

  /**
   * Every instance falls into the same hash bucket. Equality is not overridden in the event
   * classes shown, so distinct objects still differ.
   */
  @Override
  public int hashCode() {
    return CONSTANT_HASH;
  }

}
