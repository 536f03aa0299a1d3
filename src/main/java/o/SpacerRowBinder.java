/*
 * Renders a spacer row as an empty View. On bind, when the row nav doc gives a positive height in
 * dp, that height is set in pixels.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.RowNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import common.RowInflater;

public class SpacerRowBinder extends RowInflater<RowInflater.ViewHolder, BaseRowInfo> {
    @Override
    protected View createView(int rowType, ViewGroup parent) {
        return new View(parent.getContext());
    }

    public final RowNavDoc getRowNavDoc() {
        return (RowNavDoc) super.getNavDoc();
    }

    @Override
    public void bind(RowInflater.ViewHolder vh, BaseRowInfo rowInfo) {
        // The nav doc must be a RowNavDoc or the cast fails. A height of 0 or less leaves the
        // layout params' height as it was.
        int height = ((RowNavDoc) super.getNavDoc()).getRowHeight();
        if (height > 0) {
            vh.itemView.getLayoutParams().height = (int) DeviceUtils.dpToPx((float) height);
        }
    }
}
