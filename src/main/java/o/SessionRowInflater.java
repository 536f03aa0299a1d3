/*
 * Builds session row info from rendered row values, adding attributes keyed by the doc's
 * pagination templates and, for the master session type only, an expanded flag. init must run
 * before any row is built, because it sets the pagination templates and the master flag that
 * createSessionRowInfo reads.
 */
package o;

import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public class SessionRowInflater<I extends BaseSessionRowInfo> extends RowInfoBuilder<I> {
    private NavDoc.RenderInfo.PaginationTemplates paginationTemplates;
    private boolean isMaster;

    @Override
    public I buildRowInfo(RenderValues rowData) {
        // Row building and precalculation share one path, so both return fully populated session
        // rows.
        return createSessionRowInfo(rowData);
    }

    @Override
    public RowInfo preCalculateRow(RenderValues rowData) {
        return createSessionRowInfo(rowData);
    }

    public I createSessionRowInfo(RenderValues rowData) {
        I rowInfo = (I)((BaseSessionRowInfo) super.buildRowInfo(rowData));
        // Throws if init has not yet set paginationTemplates.
        rowInfo.attributes = RowAttributes.parse(paginationTemplates.getKey(), rowData);
        rowData.get("agenda_type");
        if (isMaster) {
            // Boolean.valueOf yields true only for the text "true" in any letter case; any other
            // rendered text, or null, gives false.
            rowInfo.expanded = Boolean.valueOf(renderString(rowData, "expanded"));
        }
        return rowInfo;
    }

    @Override
    public void init(RenderableNavDoc navDoc, RowRenderType rowRenderType) {
        SessionsNavFragment.SessionType sessionType = SessionsNavFragment.SessionType.fromRowRenderType(rowRenderType);
        // The doc's templates are its render block's mapping (NavDoc.getMustacheTemplates), which renderString reads.
        super.init(navDoc, rowRenderType);
        paginationTemplates = navDoc.getRenderInfo().getPaginationTemplates();
        // Only the Master session type, resolved from the row render type, turns on reading the
        // expanded flag.
        isMaster = (sessionType == SessionsNavFragment.SessionType.Master);
    }
}
