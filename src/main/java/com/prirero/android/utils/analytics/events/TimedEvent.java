/*
 * Event that starts with a TimedProperty and whose identity is its name. Any two TimedEvents with
 * the same name are equal and share a hash code, whatever their properties hold.
 */
package com.prirero.android.utils.analytics.events;

import java.util.Objects;

import common.TimedProperty;

public class TimedEvent extends Event implements AnalyticEvent {

    public TimedEvent(String eventName) {
        super(eventName);
        super.setProperty(new TimedProperty());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TimedEvent)) {
            return false;
        }

        TimedEvent that = (TimedEvent) obj;
        // Objects.equals allows null names here, but hashCode below throws NullPointerException
        // when the name is null.
        return Objects.equals(this.getEventName(), that.getEventName());
    }

    @Override
    public int hashCode() {
        return this.getEventName().hashCode();
    }
}
