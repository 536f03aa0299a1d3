/*
 * Click listener that ignores the clicked view and passes the view holder and row info captured at
 * construction to common.RowInflater.onRowClicked.
 */
package o;

import android.view.View;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class RowClickListener implements View.OnClickListener
{
    private common.RowInflater.ViewHolder holder;
    private BaseRowInfo rowInfo;
    
    public RowClickListener(final common.RowInflater.ViewHolder holder, final BaseRowInfo rowInfo) {
        this.holder = holder;
        this.rowInfo = rowInfo;
    }
    
    @Override
    public final void onClick(final View view) {
        common.RowInflater.onRowClicked(this.holder, this.rowInfo);
    }
}
