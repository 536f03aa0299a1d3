package common;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/** A profile row (the side menu's profile rows, row_spotman_profile / row_spotman_new_profile): photo, name and subtitle. */
public class ProfileRowInflater extends RowInflater<RowInflater.ViewHolder, BaseRowInfo> {
}
