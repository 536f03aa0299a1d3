/*
 * Shows one sponsor banner per run, stepping an index so that repeated runs cycle through the
 * config's "sponsors"/"images" entries. Each run sizes the banner from the shorter display side
 * and reads the image file from the theme assets on first use, caching it by slot. It then posts
 * the layout and image change to the main thread.
 */
package o;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.CouchTyper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.NotImplementedException;

public final class SponsorBannerTask implements Runnable {
    private LoadingScreenController owner;
    private JsonNode config;
    private Map<Integer, BitmapDrawable> drawables;
    /**
     * Starts at -1 so the first run shows entry 0.
     */
    private int index;

    public SponsorBannerTask(final LoadingScreenController owner, final JsonNode config) {
        this.owner = owner;
        this.config = config;
        this.drawables = new HashMap<>();
        this.index = -1;
    }

    @Override
    public final void run() {
        app.MainApplication instance = app.MainApplication.getInstance();
        // The index advances even when the run later returns without showing anything.
        ++index;

        final Display display = owner.getCoreFragment().getActivity().getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);

        int max = size.x;
        int min = size.y;

        final String path = config.path("sponsors").path("margin_top").asText();
        if (path != null && !path.isEmpty()) {
            CouchTyper.toFloat(path);
        }

        // After the swap, max holds the shorter display side and min the longer.
        if (max > min) {
            final int max2 = min;
            min = max;
            max = max2;
        }

        // Example: a 1080x1920 phone gives width 864, height 540 (a 16:10 ratio) and a top margin
        // of 1380; a tablet uses 0.6 of the shorter side instead.
        final int width = (int)(instance.isTablet() ? Math.round(max * 0.6) : Math.round(max * 0.8));
        final int height = Math.round(width * 10.0f / 16.0f);
        final int topMargin = Math.round(min - height);

        final JsonNode images = config.path("sponsors").path("images");

        if (images == null || (images != null && images.size() == 0)) {
            return;
        }

        images.path(index % images.size());

        final BitmapDrawable drawable;

        try {
            // A missing entry throws, and the handler below logs it and returns.
            if (images.get(index % images.size()) == null) {
                throw new NotImplementedException("We need to understand and fix this logic.");
            }

            // The banners are the theme's images, read once from the app's theme assets (as ThemeHelper reads them).
            if (!drawables.containsKey(index % images.size())) {
                try (InputStream input = owner.getCoreFragment().getResources().getAssets()
                        .open("theme/" + images.get(index % images.size()).asText())) {
                    // A failed read stores nothing, so that slot is tried again the next time the
                    // index reaches it.
                    drawables.put(index % images.size(), new BitmapDrawable(owner.getCoreFragment().getResources(),
                            BitmapFactory.decodeStream(input)));
                }
            }
            drawable = drawables.get(index % images.size());

        } catch (final Exception ex) {
            common.AppLogger.report(ex);
            return;
        }

        drawable.setDither(true);

        final Runnable sponsorUI = () -> {
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                                                       RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.width = width;
            params.height = height;
            params.setMargins(0, topMargin, 0, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            owner.views.sponsors.setLayoutParams(params);
            owner.views.sponsors.setImageDrawable(drawable);
            owner.views.sponsors.setVisibility(View.VISIBLE);
        };

        // Posted to the main looper so the view changes run on the UI thread whatever thread calls
        // run.
        new Handler(Looper.getMainLooper()).post(sponsorUI);
    }
}
