/*
 * Spacer row binder that binds through its superclass only when the nav doc is a RowNavDoc. For
 * any other nav doc, bind does nothing, so the view keeps its existing size.
 */
package common;

import com.prirero.android.models.navdoc.RowNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/**
 * The spacer row (emptyrow_nav) RowRenderType names: the first commit's o.SpacerRowBinder (view, height from the row
 * doc). A list doc's rows are no RowNavDoc and carry no height: their spacer keeps its size.
 */
public class EmptyRowInflater extends o.SpacerRowBinder {
    @Override
    public void bind(RowInflater.ViewHolder holder, BaseRowInfo info) {
        if (getNavDoc() instanceof RowNavDoc) {
            super.bind(holder, info);
        }
    }
}
