/*
 * Contract for analytics events: a name plus a property set that can be swapped.
 */
package com.prirero.android.utils.analytics.events;

import common.AnalyticProperty;

public interface AnalyticEvent {

  AnalyticProperty getProperty();

  void setProperty(AnalyticProperty property);

  String getEventName();
}
