/*
 * Builds a ConversationRowInfo from a row's RenderValues after the base class's own
 * pre-calculation. Each text field is copied in string form, or as an empty string when absent.
 * The "last" flag and the timestamp are converted through CouchTyper, and the display time falls
 * back to a rendered "time" value.
 */
package com.prirero.android.adapters.recyclerviews;

import android.text.TextUtils;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo;
import com.prirero.android.utils.RenderValues;

import common.RowInfoCalculator;

public class ConversationRowInfoCalculator extends RowInfoCalculator<ConversationRowInfo> {

    public static final String READ_STATUS = "status";
    public static final String FORMATTED_TIME = "creation_formatted_time";
    private static final String TIMESTAMP_KEY = "timestamp";

    @Override
    public ConversationRowInfo preCalculateRow(RenderValues renderValues) {
        ConversationRowInfo rowInfo = super.preCalculateRow(renderValues);
        Object id = renderValues.get("");
        rowInfo.id = id == null ? "" : id.toString();
        Object conversationId = renderValues.get("conversation_id");
        rowInfo.conversationId = conversationId == null ? "" : conversationId.toString();
        renderString(renderValues, RecyclerModelAdapter.IMG);
        Object readStatus = renderValues.get(READ_STATUS);
        rowInfo.readStatus = readStatus == null ? "" : readStatus.toString();
        Object body = renderValues.get("body");
        rowInfo.body = body == null ? "" : body.toString();
        Object remoteUserId = renderValues.get("fp_owner");
        rowInfo.remoteUserId = remoteUserId == null ? "" : remoteUserId.toString();
        Object dateNotification = renderValues.get("date_notification");
        rowInfo.dateNotification = dateNotification == null ? "" : dateNotification.toString();
        Object systemNotification = renderValues.get("system_notification");
        rowInfo.systemNotification = systemNotification == null ? "" : systemNotification.toString();
        Object type = renderValues.get("type");
        rowInfo.type = type == null ? "" : type.toString();
        Boolean last = CouchTyper.toBoolean(renderValues.get("last"));
        // A missing or unconvertible "last" value counts as false.
        rowInfo.last = last != null ? last.booleanValue() : false;
        // When the timestamp converts, the number replaces the raw entry in renderValues, so later
        // readers see the numeric form. Otherwise the entry is left untouched and the row
        // timestamp is 0.
        Number num = CouchTyper.toLong(renderValues.get(TIMESTAMP_KEY));
        if (num != null) {
            renderValues.put(TIMESTAMP_KEY, num);
        }
        rowInfo.timestamp = num == null ? 0L : num.longValue();
        Object formattedTime = renderValues.get(FORMATTED_TIME);
        String time = formattedTime == null ? "" : formattedTime.toString();
        // An absent or empty formatted time falls back to rendering the "time" key. A null result
        // from that becomes an empty string at 417.
        if (TextUtils.isEmpty(time)) {
            time = renderString(renderValues, "time");
        }
        rowInfo.formattedTime = time != null ? time.toString() : "";
        return rowInfo;
    }

    @Override
    protected ConversationRowInfo createInfoObject() {
        // Supplies the concrete ConversationRowInfo type that this calculator fills.
        return new ConversationRowInfo();
    }
}
