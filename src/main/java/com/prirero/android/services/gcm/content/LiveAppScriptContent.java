/*
 * Jackson builds this subclass when notification_type is live_app_script. It reads the script from
 * app_script and a MessageInfo from non_active_event_message into the data object. Either is null
 * when missing.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

/** Push content carrying an app script to run live in the target event. */
public class LiveAppScriptContent extends NotificationContent<LiveAppScriptContent.LiveAppScriptsData> {
    /** The script, and the message shown when the target event is not the open one. */
    public static class LiveAppScriptsData extends NotificationContent.NotificationData {
        /**
         * Filled directly by Jackson through the annotation; there are no setters, so only
         * deserialization sets these values.
         */
        @JsonProperty("app_script")
        AppScriptInfo appScriptInfo;
        @JsonProperty("non_active_event_message")
        MessageInfo nonActiveEventMessage;

        public AppScriptInfo getAppScriptInfo() {
            return appScriptInfo;
        }

        public MessageInfo getNonActiveEventMessage() {
            return nonActiveEventMessage;
        }

        @Override
        public String toString() {
            return "LiveAppScriptsData{appScriptInfo=" + appScriptInfo + ", nonActiveEventMessage=" + nonActiveEventMessage + '}';
        }
    }
}
