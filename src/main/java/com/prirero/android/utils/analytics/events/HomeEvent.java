/*
 * Analytics event "nav_evt" for the home screen, with the fixed document id "nav_home" and the
 * connection mode at creation time. It extends PendingEvent, so every HomeEvent has the same hash
 * code. Its TimedProperty is replaced by a NavProperty here.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.utils.analytics.properties.NavProperty;

import o.Connectivity;

public class HomeEvent extends PendingEvent {

  private static final String NAV_DOCUMENT_ID = "nav_home";
  private static final String NAV_EVT_TYPE = "nav_evt";

  public HomeEvent() {
    super(NAV_EVT_TYPE);
    this.initProperty();
  }

  private void initProperty() {
    NavProperty property = new NavProperty();
    property.setNavDocumentId(NAV_DOCUMENT_ID);
    this.initConnectionModeProperty(property);
    super.setProperty(property);
  }

  public void initConnectionModeProperty(NavProperty property) {
    // Connectivity is checked once, when the event is built, so a later change in the network is
    // not seen.
    NavProperty.ConnectionModeType type = NavProperty.ConnectionModeType.fromBoolean(Connectivity.isOnline());
    property.setConnectionMode(type);
  }
}
