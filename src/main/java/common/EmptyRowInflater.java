package common;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/** An empty row (a spacer, layout row_empty): nothing to bind but its themed background. */
public class EmptyRowInflater extends RowInflater<RowInflater.ViewHolder, BaseRowInfo> {
    @Override
    public void bind(RowInflater.ViewHolder holder, BaseRowInfo info) {
    }
}
