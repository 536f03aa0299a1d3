/*
 * Holds the data of a display-notification payload for Jackson to fill. Each package-private
 * setter names the JSON key it binds (message, notification_app_script,
 * handle_message_app_script), and the public getters hand the values to callers. MessageData is
 * the type argument given to NotificationContent, which ties this payload to its base content
 * class.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

public class DisplayMessageContent extends NotificationContent<DisplayMessageContent.MessageData> {

    public static class MessageData extends NotificationContent.NotificationData {

        MessageInfo message;
        AppScriptInfo notificationJsInfo;
        AppScriptInfo handleMessageJsInfo;
        /**
         * Unlike the other fields this one is private, so it is set only through the public
         * setNotificationId, bound to notification_group_id.
         */
        private String notificationId;

        public AppScriptInfo getNotificationJsInfo() {
            return notificationJsInfo;
        }

        @JsonProperty("notification_app_script")
        void setNotificationJsInfo(AppScriptInfo notificationJsInfo) {
            this.notificationJsInfo = notificationJsInfo;
        }

        @JsonProperty("notification_group_id")
        public void setNotificationId(String id) {
            notificationId = id;
        }

        public MessageInfo getMessage() {
            return message;
        }

        @JsonProperty("message")
        void setMessage(MessageInfo message) {
            this.message = message;
        }

        public AppScriptInfo getHandleMessageJsInfo() {
            return handleMessageJsInfo;
        }

        @JsonProperty("handle_message_app_script")
        void setHandleMessageJsInfo(AppScriptInfo handleMessageJsInfo) {
            this.handleMessageJsInfo = handleMessageJsInfo;
        }

        public String getNotificationId() {
            return notificationId;
        }

        @Override
        public String toString() {
            return "MessageData{" +
                    "message=" + message +
                    ", notificationJsInfo=" + notificationJsInfo +
                    ", handleMessageJsInfo=" + handleMessageJsInfo +
                    ", notificationId='" + notificationId + '\'' +
                    '}';
        }
    }
}
