/*
 * Builds Session2RowInfo rows from RenderValues. buildRowInfo, createSessionRowInfo and
 * preCalculateRow all delegate to one private helper. That helper gets a base row from the
 * superclass's createSessionRowInfo, then copies rendered strings for the start, end, full-line
 * title, tag, registered and tag colour fields onto it. The end_date_hidden value is rendered as
 * text and converted to a boolean.
 */
package o;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;
import com.prirero.android.utils.RenderValues;

public final class SessionRowInfoFactory extends SessionRowInflater<Session2RowInfo> {
    @Override
    public final Session2RowInfo buildRowInfo(RenderValues values) {
        return fillSessionRowInfo(values);
    }

    @Override
    public final Session2RowInfo createSessionRowInfo(RenderValues values) {
        return fillSessionRowInfo(values);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues values) {
        return fillSessionRowInfo(values);
    }

    private Session2RowInfo fillSessionRowInfo(RenderValues values) {
        // Calls super explicitly because this class's own createSessionRowInfo delegates back
        // here, so an unqualified call would recurse without end; the result is cast to
        // Session2RowInfo.
        Session2RowInfo rowInfo = (Session2RowInfo) super.createSessionRowInfo(values);

        rowInfo.startTime = renderString(values, "start");
        rowInfo.endTime = renderString(values, "end");
        rowInfo.fullLineTitle = renderString(values, "full_line_title");
        rowInfo.tag = renderString(values, "tag");
        rowInfo.registered = renderString(values, "registered");
        rowInfo.tagColor = renderString(values, "tag_color");
        rowInfo.tagFontColor = renderString(values, "tag_font_color");
        // end_date_hidden is read as a string like the other fields and only then turned into a
        // boolean by CouchTyper.toBoolean.
        rowInfo.endDateHidden = CouchTyper.toBoolean(renderString(values, "end_date_hidden"));

        return rowInfo;
    }

    @Override
    public final Session2RowInfo newRowInfo() {
        return new Session2RowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new Session2RowInfo();
    }
}
