package common;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;

import o.SessionRowState;

/** The view side of the regular/master/track session 2 rows (row_session_*2): times, tag, registered check, side bar. */
public class Session2RowInflater extends SessionRowState<Session2RowInflater.ViewHolder, Session2RowInfo> {

    /** A session 2 row's views; those a layout lacks stay null. */
    public static class ViewHolder extends SessionRowState.Holder {
        public final TextView start;
        public final TextView end;
        public final TextView tag;
        public final ImageView checkmark;
        public final ImageView expander;
        public final View sideBar;
        public final View separator;

        public ViewHolder(View view) {
            super(view);
            start = view.findViewById(R.id.start);
            end = view.findViewById(R.id.end);
            tag = view.findViewById(R.id.tag);
            checkmark = view.findViewById(R.id.checkmark);
            expander = view.findViewById(R.id.expander);
            sideBar = view.findViewById(R.id.side_bar);
            separator = view.findViewById(R.id.separator);
        }
    }

    @Override
    public ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bind(ViewHolder holder, Session2RowInfo info) {
        super.bind(holder, info);
        if (holder.title != null && !TextUtils.isEmpty(info.fullLineTitle)) {
            holder.title.setText(info.fullLineTitle);
            holder.title.setVisibility(View.VISIBLE);
        }
        setText(holder.start, info.startTime);
        setText(holder.end, Boolean.TRUE.equals(info.endDateHidden) ? null : info.endTime);
        if (holder.tag != null) {
            if (!TextUtils.isEmpty(info.tag)) {
                holder.tag.setText(info.tag);
                holder.tag.setVisibility(View.VISIBLE);
                Themer.applyTextViewBackground("tag", holder.tag, getTheme(), info.tagColor, null, info.tagFontColor);
            } else {
                holder.tag.setVisibility(View.INVISIBLE);
            }
        }
        if (holder.sideBar != null && !TextUtils.isEmpty(info.tagColor)) {
            ThemeHelper.getInstance().setBackgroundColor(info.tagColor, holder.sideBar);
        }
        if (holder.checkmark != null) {
            holder.checkmark.setVisibility(Boolean.parseBoolean(info.registered) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void applyTheme(ViewHolder holder, Session2RowInfo info) {
        super.applyTheme(holder, info);
        JsonNode theme = getTheme();
        if (holder.start != null) {
            Themer.applyTextStyle("datetime", holder.start, theme, null);
        }
        if (holder.end != null) {
            Themer.applyTextStyle("datetime", holder.end, theme, null);
        }
        if (holder.checkmark != null) {
            Themer.applyCheckmark(holder.checkmark, theme);
        }
        if (holder.expander != null) {
            Themer.applyExpanderColor("title", holder.expander, theme);
        }
        if (holder.separator != null) {
            Themer.applyViewBackground("separator", holder.separator, getListTheme(), null);
        }
    }

    private static void setText(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
    }
}
