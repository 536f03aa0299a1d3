/*
 * Carries a chat or new-message screen's settings as Jackson reads them. These are the scripts to
 * run, nested nav docs for details and participants, the chat name, recipients, a user limit, a
 * starting message, admin ids and a video-call flag. Nested holders describe the scripts and the
 * answer of the details data source. Several getters substitute fresh defaults for null fields,
 * and getRowInfoCalculator binds a new ConversationRowInfoCalculator to this doc.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A chat ("conversation_nav") or a new message ("newmessage_nav"): the app scripts it runs and its details and participant docs. */
public class MessageNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    /** The app scripts a chat runs. */
    public static class Actions implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Each script is null when its key is absent.
         */
        @JsonProperty("send_button")
        public AppScriptInfo sendButton;
        @JsonProperty("rename_chat_room")
        public AppScriptInfo renameChatRoom;
        @JsonProperty("participant_interactions")
        public AppScriptInfo participantInteractions;
        @JsonProperty("on_message_sent")
        public AppScriptInfo onMessageSent;
        @JsonProperty("mark_message_as_read")
        public AppScriptInfo markMessageAsRead;
    }

    /** One participant as the details data source answers it. */
    public static class ParticipantDetails implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("_id")
        public String id;
        @JsonProperty("name")
        public String name;
        @JsonProperty("image_url")
        public String imageUrl;
        /**
         * Defaults to false; the string fields here are null when absent.
         */
        @JsonProperty("is_owner")
        public boolean isOwner;
        @JsonProperty("description")
        public String description;
    }

    /** What the details data source answers: the participants by id. */
    public static class ConversationDetails implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Starts empty; Jackson's default for a Map property is also a LinkedHashMap, so
         * participants keep their JSON order.
         */
        @JsonProperty("participants")
        public Map<String, ParticipantDetails> participants = new LinkedHashMap<>();
        @JsonProperty("chat_name")
        public String chatName;
    }

    @JsonProperty("actions")
    protected Actions actions = new Actions();
    /**
     * Null when absent; getDetails has no fallback, unlike getParticipantList.
     */
    @JsonProperty("details")
    protected NavDoc details;
    @JsonProperty("participant_list")
    protected NavDoc participantList;
    @JsonProperty("chat_name")
    protected String chatName;
    /**
     * Each recipient stays a raw map of JSON values.
     */
    @JsonProperty("recipients")
    protected List<Map<String, Object>> recipients = new ArrayList<>();
    /**
     * Boxed, so it is null when the key is absent.
     */
    @JsonProperty("max_users")
    protected Integer maxUsers;
    @JsonProperty("message")
    protected String message;
    @JsonProperty("admin_pid_list")
    protected List<String> adminPidList = new ArrayList<>();

    public Actions getActions() {
        // A null actions object gives a fresh Actions whose scripts are all null, so callers need
        // to check each script but not the holder.
        return actions == null ? new Actions() : actions;
    }

    public NavDoc getDetails() {
        return details;
    }

    public NavDoc getParticipantList() {
        // Falls back to a new empty NavDoc on each call, so changes made to it are not kept.
        return participantList == null ? new NavDoc() : participantList;
    }

    public String getChatName() {
        return chatName;
    }

    /** The details screen renames the chat in place after running the rename script. */
    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public List<Map<String, Object>> getRecipients() {
        return recipients;
    }

    public Integer getMaxUsers() {
        return maxUsers;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getAdminPidList() {
        // When the field is null this returns a new empty list on each call, so items added to it
        // are lost; otherwise it returns the stored list itself.
        return adminPidList == null ? new ArrayList<>() : adminPidList;
    }

    /**
     * False unless the JSON enables it.
     */
    @JsonProperty("enable_video_calls")
    protected boolean enableVideoCalls;

    public boolean getEnableVideoCalls() {
        return enableVideoCalls;
    }

    /** The calculator of this chat's message rows, rendering this doc's templates. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public common.RowInfoCalculator<com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo> getRowInfoCalculator() {
        // A new calculator is made on each call, and init binds it to this doc before it is
        // returned; JsonIgnore keeps Jackson from calling this getter when serializing.
        com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator calculator =
                new com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator();
        calculator.init(this);
        return calculator;
    }
}
