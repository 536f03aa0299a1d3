/*
 * Jackson first reads notification_type and uses it to pick the concrete subclass from the list
 * below. It then fills the inherited TargetEventInfo fields and a data object of the subclass's
 * type D. An unknown or missing type falls back to UndefinedNotificationContent instead of
 * failing. Because visible is true, the type string is also kept in the type field, so
 * getNotificationType can map it to the enum.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.NotificationType;

import java.io.Serializable;

/**
 * The json_content of a push message: its type (notification_type), the target event and person
 * (event_id, person_id) and a typed data payload; the type picks the subclass.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "notification_type",
        visible = true, defaultImpl = UndefinedNotificationContent.class)
@JsonSubTypes({
        // These names must match the payload's notification_type strings exactly. A type with no
        // entry here is read as UndefinedNotificationContent.
        @JsonSubTypes.Type(value = EventRemovalContent.class, name = "event_removal"),
        @JsonSubTypes.Type(value = LiveAppScriptContent.class, name = "live_app_script"),
        @JsonSubTypes.Type(value = DisplayMessageContent.class, name = "display_notification"),
        @JsonSubTypes.Type(value = InAppNotificationContent.class, name = "in_app_notification"),
})
public abstract class NotificationContent<D extends NotificationContent.NotificationData> extends TargetEventInfo {

    // Filled only because the type property is visible; without visible = true, Jackson would
    // consume it and leave this null.
    @JsonProperty("notification_type")
    String type;

    // Its concrete class comes from the subclass's D. The subclasses with no own payload use the
    // empty base NotificationData.
    @JsonProperty("data")
    D data;

    public D getData() {
        return data;
    }

    /** The type named in the payload; unknown or missing gives UNDEFINED. */
    @JsonIgnore
    public NotificationType getNotificationType() {
        return NotificationType.fromValue(type);
    }

    @Override
    public String toString() {
        // Prints the concrete class name, so the log shows which subtype Jackson picked.
        return getClass().getSimpleName() + "{eventId=" + getEventId() + ", personId=" + getPersonId() + ", data=" + data + '}';
    }

    /** Base of the typed payloads. */
    public static class NotificationData implements Serializable {
    }
}
