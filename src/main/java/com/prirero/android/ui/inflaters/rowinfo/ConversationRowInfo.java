package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Derives from RowInfo directly, not BaseRowInfo, so it has no image scale mode or swipe actions.
 */
public class ConversationRowInfo extends RowInfo {
    private static final long serialVersionUID = -5615889567293919111L;
    public String id;
    public String title;
    public String subtitle;
    public String preview;
    public String date;
    public String img;
    public String badge;
    public String conversationId;
    public boolean pinned;
    public String lastMessage;
    /**
     * Kept as a number next to the date string, for ordering without parsing text.
     */
    public long timestamp;
    public boolean hasPlaceholder;
    /** Message rows: read status, body, sender, date or system notification text, type (callstart...), shown time. */
    public String readStatus;
    public String body;
    public String remoteUserId;
    public String dateNotification;
    public String systemNotification;
    public String type;
    public boolean last;
    public String formattedTime;
    /** A message of the user's still on its way; when it was written (millis). */
    public boolean isSending;
    public long createdAt;
}
