package common;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/** A side-menu section header row (row_spotman_section_header): its title. */
public class SpotManSectionHeaderRowInflater extends RowInflater<RowInflater.ViewHolder, BaseRowInfo> {
}
