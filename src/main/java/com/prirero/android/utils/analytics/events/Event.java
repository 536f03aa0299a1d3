/*
 * Base analytics event holding a name and a property set, with a plain BaseProperty by default.
 */
package com.prirero.android.utils.analytics.events;

import com.fasterxml.jackson.annotation.JsonProperty;

import common.AnalyticProperty;
import common.BaseProperty;

public class Event implements AnalyticEvent {
  /**
   * Jackson writes this field as "name".
   */
  @JsonProperty("name")
  private String eventName;
  private AnalyticProperty properties;

  /**
   * Subclasses that need another property type swap this default out with setProperty.
   */
  public Event(String eventName){
    this(eventName, new BaseProperty());
  }

  public Event(String eventName, BaseProperty properties){
    this.eventName = eventName;
    this.properties = properties;
  }

  @Override
  public AnalyticProperty getProperty() {
    return this.properties;
  }



  @Override
  public void setProperty(AnalyticProperty properties) {
    this.properties = properties;
  }


  @Override
  public String getEventName() {
    return this.eventName;
  }

}
