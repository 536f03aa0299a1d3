/*
 * Row inflater for session rows. Its theme is looked up in the event theme by row type and nav
 * directives, with an override taken from the nav doc for the session type that matches this row
 * type. Holder adds nothing to the base view holder.
 */
package o;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;

import common.RowInflater;

public class SessionRowState<H extends SessionRowState.Holder, I extends BaseSessionRowInfo> extends RowInflater<H, I> {

    public static class Holder extends RowInflater.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    @Override
    protected final JsonNode getRowTheme() {
        return ThemeHelper.getInstance().getEventTheme()
                          .getRow(getRowType().getRowType(), getNavThemeDirectives(),
                                  getNavDoc().getSessionRowThemeOverride(
                                          SessionsNavFragment.SessionType.fromRowRenderType(getRowType())));
    }
}
