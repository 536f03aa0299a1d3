package common;

import android.view.View;
import android.widget.ImageView;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/** The plain nav rows (text, double text, image and text, image, heading, header): the base row plus the disclosure arrow. */
public class StandardRowInflater extends RowInflater<StandardRowInflater.ViewHolder, BaseRowInfo> {

    public static class ViewHolder extends RowInflater.ViewHolder {
        public ImageView arrow;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder(view);
        holder.arrow = view.findViewById(R.id.image_arrow);
        return holder;
    }

    @Override
    public void applyTheme(ViewHolder holder, BaseRowInfo info) {
        super.applyTheme(holder, info);
        if (holder.arrow != null) {
            Themer.INSTANCE.applyDisclosure("disclosure", holder.arrow, getTheme());
        }
    }
}
