package common;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/** The row inflater of types that name none (and the fallback when one can't be made): the base title/subtitle/badge/image row. */
public class DefaultRowInflater extends RowInflater<RowInflater.ViewHolder, BaseRowInfo> {
}
