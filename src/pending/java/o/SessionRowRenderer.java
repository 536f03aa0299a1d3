package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;
import com.prirero.android.utils.RenderValues;

/**
 * All three pre-calculation entry points return the same session row. Callers that reach it
 * through any of the base types get the session-specific fields too.
 */
public final class SessionRowRenderer extends BaseSessionRowRenderer {
    @Override
    public final BaseRowInfo preCalculateBaseRow(RenderValues values) {
        return readSessionRow(values);
    }

    @Override
    public final BaseSessionRowInfo preCalculateSessionRow(RenderValues values) {
        return readSessionRow(values);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues values) {
        return readSessionRow(values);
    }

    private com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo readSessionRow(com.prirero.android.utils.RenderValues values) {
        // The cast needs the parent to have produced a SessionRowInfo; both factory methods below
        // return one.
        SessionRowInfo info = (SessionRowInfo) super.preCalculateSessionRow(values);
        // Each field is the rendered string for its key. Colours, start and registered stay text
        // and are not parsed here.
        info.tag = renderString(values, "tag");
        info.tagColor = renderString(values, "tag_color");
        info.tagTitleColor = renderString(values, "tag_title_color");
        info.tagBorderColor = renderString(values, "tag_border_color");
        info.trackIndicatorColor = renderString(values, "track_indicator_color");
        info.start = renderString(values, "start");
        info.registered = renderString(values, "registered");
        return info;
    }

    @Override
    public final com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo createBaseInfoObject() {
        return new SessionRowInfo();
    }

    @Override
    public final com.prirero.android.ui.inflaters.rowinfo.RowInfo createInfoObject() {
        return new SessionRowInfo();
    }
}
