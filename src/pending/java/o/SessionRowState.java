package o;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;

public class SessionRowState<H extends SessionRowState.Holder, I extends BaseSessionRowInfo> extends RowViewBinder<H, I> {

    public static class Holder extends RowViewBinder.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    @Override
    protected final JsonNode getRowTheme() {
        // The row theme is looked up using the row type, the variant and any session override from
        // the nav doc; the row type is also converted to a session type here.
        return ThemeHelper.getInstance().getTheme()
                          .getRow(getRowType(), getRowVariant(),
                                  getNavDoc().getSessionRowThemeOverride(
                                          SessionsNavFragment.SessionType.fromValue(getRowType())));
    }
}
