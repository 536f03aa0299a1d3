/*
 * Builds person rows: both factory methods return a new PersonRowInfo, and both build methods let
 * the superclass fill the shared fields from the render values, cast its result to PersonRowInfo,
 * then store the "position" string on it.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public final class PersonRowInfoFactory extends RowInfoBuilder {
    @Override
    public final BaseRowInfo newRowInfo() {
        return new PersonRowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new PersonRowInfo();
    }

    @Override
    public final BaseRowInfo buildRowInfo(RenderValues renderValues) {
        // The cast throws ClassCastException unless the superclass returns a PersonRowInfo.
        PersonRowInfo personRowInfo = (PersonRowInfo)super.buildRowInfo(renderValues);
        personRowInfo.position = renderString(renderValues, "position");
        return personRowInfo;
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues renderValues) {
        // Calls super.buildRowInfo, not super.preCalculateRow, so the result matches buildRowInfo.
        PersonRowInfo personRowInfo = (PersonRowInfo)super.buildRowInfo(renderValues);
        personRowInfo.position = renderString(renderValues, "position");
        return personRowInfo;
    }
}
