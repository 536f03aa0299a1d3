package shared;

import android.view.View;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.helpers.FeedHelper;

import core.CustomTabArguments;
import o.ActivityLookup;

/** A tap on a feed post's picture: plays its video in the player, or opens the picture itself, when asked to. */
public final class ImageClickListener implements View.OnClickListener {
    private final boolean openOnClick;
    private final String caption;
    private final String videoUrl;
    private final String imageUrl;

    public ImageClickListener(boolean openOnClick, String caption, String videoUrl, String imageUrl) {
        this.openOnClick = openOnClick;
        this.caption = caption;
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        PrireRoActivity activity = ActivityLookup.INSTANCE.prireRoActivityOf(view.getContext());
        if (!openOnClick || activity == null) {
            return;
        }
        if (videoUrl != null) {
            FeedHelper.openPlayer(activity, caption, videoUrl);
        } else if (imageUrl != null) {
            activity.navigator.navigate(R.id.to_custom_tab, CustomTabArguments.fromUri(imageUrl), null, null);
        }
    }
}
