/*
 * Extends the generic row inflater with one extra text, the person's position. createHolder looks
 * that text up by id. bind fills it after the base texts, and applyTheme styles it after the base
 * styling, under the theme key "position".
 */
package common;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;

/** A person row (row_person / cell_person): the base row plus the person's position. */
public class PersonRowInflater extends RowInflater<PersonRowInflater.ViewHolder, PersonRowInfo> {

    public static class ViewHolder extends RowInflater.ViewHolder {
        public TextView position;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder(view);
        // Layouts without this id leave the field null, and bind and applyTheme then skip it.
        holder.position = view.findViewById(R.id.position);
        return holder;
    }

    @Override
    public void bind(ViewHolder holder, PersonRowInfo info) {
        super.bind(holder, info);
        if (holder.position != null) {
            holder.position.setText(info.position);
            // A null or empty position hides the view, the same way the base class treats title,
            // subtitle and badge.
            holder.position.setVisibility(TextUtils.isEmpty(info.position) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void applyTheme(ViewHolder holder, PersonRowInfo info) {
        super.applyTheme(holder, info);
        if (holder.position != null) {
            Themer.INSTANCE.applyTextStyle("position", holder.position, getTheme(), ContrastModeColor.Foreground2);
        }
    }
}
