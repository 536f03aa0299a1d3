/*
 * Builds session rows: every row-info entry point goes through readSessionRow, which takes the
 * base row info from the superclass and fills in the tag, its colours, the track colour, the start
 * time and the registration value from named render values.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;
import com.prirero.android.utils.RenderValues;

public final class SessionRowRenderer extends SessionRowInflater<SessionRowInfo> {
    @Override
    public final SessionRowInfo buildRowInfo(RenderValues values) {
        return readSessionRow(values);
    }

    @Override
    public final SessionRowInfo createSessionRowInfo(RenderValues values) {
        return readSessionRow(values);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues values) {
        return readSessionRow(values);
    }

    private com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo readSessionRow(com.prirero.android.utils.RenderValues values) {
        // Calling super explicitly bypasses this class's createSessionRowInfo override, which
        // would recurse back into readSessionRow; the cast requires the superclass to return a
        // SessionRowInfo.
        SessionRowInfo info = (SessionRowInfo) super.createSessionRowInfo(values);
        info.tag = renderString(values, "tag");
        info.tagColor = renderString(values, "tag_color");
        info.tagTextColor = renderString(values, "tag_title_color");
        info.tagAccentColor = renderString(values, "tag_border_color");
        info.trackColor = renderString(values, "track_indicator_color");
        info.startTime = renderString(values, "start");
        info.registered = renderString(values, "registered");
        return info;
    }

    /**
     * Both factory methods create a fresh SessionRowInfo on each call.
     */
    @Override
    public final SessionRowInfo newRowInfo() {
        return new SessionRowInfo();
    }

    @Override
    public final com.prirero.android.ui.inflaters.rowinfo.RowInfo createInfoObject() {
        return new SessionRowInfo();
    }
}
