package common;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/** A side-menu item row (row_spotman_item): icon, title, subtitle and badge. */
public class SpotManItemRowInflater extends RowInflater<RowInflater.ViewHolder, BaseRowInfo> {
}
