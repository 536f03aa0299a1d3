/*
 * Builds message rows from render values. The base builder fills the shared row fields, then
 * buildMessageRow adds the body, time, status, an upper-cased level label and two colours parsed
 * through ThemeHelper. buildRowInfo and preCalculateRow both return a freshly built row.
 * newRowInfo and createInfoObject both return a MessageRowInfo, which is the type the cast in
 * buildMessageRow expects the base build to produce.
 */
package o;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public final class MessageRowBuilder extends RowInfoBuilder {
    private static String bodyKey = "body";
    private static String creationTimeKey = "creation_formatted_time";
    private static String levelColorKey = "level_color";
    private static String levelKey = "level";
    private static String textColorKey = "text_color";
    private static String timeKey = "time";

    @Override
    public final BaseRowInfo buildRowInfo(RenderValues renderValues) {
        return buildMessageRow(renderValues);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues renderValues) {
        return buildMessageRow(renderValues);
    }

    private MessageRowInfo buildMessageRow(RenderValues renderValues) {
        // The base fills title, subtitle, badge, images, scale mode and swipe actions, and its
        // result must be a MessageRowInfo or this cast fails.
        MessageRowInfo info = (MessageRowInfo) super.buildRowInfo(renderValues);
        info.body = renderString(renderValues, bodyKey);
        // A preformatted creation time is used when present. Without one, the raw time value is
        // rendered instead.
        info.time = renderValues.get(creationTimeKey) == null ? renderString(renderValues, timeKey) : renderValues.get(creationTimeKey).toString();
        info.status = renderString(renderValues, "status");
        String sendingLevel = "";
        Object nodeSendingLevel = renderValues.get(levelKey);
        if (nodeSendingLevel != null) {
            sendingLevel = nodeSendingLevel.toString();
        }
        // A missing level gives an empty label. toUpperCase uses the default locale.
        info.label = sendingLevel.toUpperCase();
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        String levelColor = "";
        Object nodeLevelColor = renderValues.get(levelColorKey);
        if (nodeLevelColor != null) {
            levelColor = nodeLevelColor.toString();
        }
        // A missing colour reaches parseColor as an empty string, and -1 is passed as its
        // fallback.
        int color = themeHelper.parseColor(levelColor, -1);
        info.labelColor = color;
        ThemeHelper themeHelper2 = ThemeHelper.getInstance();
        String messageColor = "";
        Object nodeMessageColor = renderValues.get(textColorKey);
        if (nodeMessageColor != null) {
            messageColor = nodeMessageColor.toString();
        }
        color = themeHelper2.parseColor(messageColor, -1);
        // The text_color value goes into labelTextColor, while level_color went into labelColor.
        info.labelTextColor = color;
        return info;
    }

    @Override
    public final BaseRowInfo newRowInfo() {
        return new MessageRowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new MessageRowInfo();
    }
}
