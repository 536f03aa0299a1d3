/*
 * Renders a single carousel page: an image with a title and top, golden and bottom captions, all
 * read from the fragment arguments in onCreateView. Once the image has loaded, a posted task sizes
 * the image's parent to the image and places the golden caption at 62% of the image height.
 * Styling directives set before view creation are applied through Themer. showData, hideData and
 * addOnTapAction operate on the views created in onCreateView, so they must be called after it.
 */
package com.prirero.android.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import common.AppLogger;
import common.Images;

public class CarouselPageFragment extends Fragment {
    protected static final String TAG = CarouselPageFragment.class.getSimpleName();

    /**
     * The text fields below are filled only in onCreateView, and stay null until then.
     */
    private String imgPath;
    private ImageView imageView;
    private TextView title;
    private TextView captionTop;
    private TextView captionGolden;
    private TextView captionBottom;
    private String imageTitle;
    private String imageCaptionTop;
    private String imageCaptionGolden;
    private String imageCaptionBottom;
    private JsonNode mDirectives;

    public CarouselPageFragment() {
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(2131624096, container, false);
        imageView = v.findViewById(R.id.image);
        title = v.findViewById(R.id.title);
        captionTop = v.findViewById(R.id.caption_top);
        captionGolden = v.findViewById(R.id.caption_golden);
        captionBottom = v.findViewById(R.id.caption_bottom);
        // The arguments bundle must be present. A missing key gives null, which is then treated
        // like an empty text.
        imageTitle = getArguments().getString("title");
        imageCaptionTop = getArguments().getString("caption_top");
        imageCaptionGolden = getArguments().getString("caption_golden");
        imageCaptionBottom = getArguments().getString("caption_bottom");
        imgPath = getArguments().getString("img");

        // An empty value leaves the view with whatever text the layout inflated.
        if(!TextUtils.isEmpty(imageTitle))
            title.setText(imageTitle);
        if(!TextUtils.isEmpty(imageCaptionTop))
            captionTop.setText(imageCaptionTop);
        if(!TextUtils.isEmpty(imageCaptionGolden))
            captionGolden.setText(imageCaptionGolden);
        if(!TextUtils.isEmpty(imageCaptionBottom))
            captionBottom.setText(imageCaptionBottom);


        // Listens for the image load and also serves as the Runnable that adjusts the layout
        // afterwards.
        class ImageLoadListener implements RequestListener<Drawable>, Runnable {
            private CarouselPageFragment fragment;

            ImageLoadListener(CarouselPageFragment carouselPageView) {
                fragment = carouselPageView;
            }

            @Override
            public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide apply the drawable itself. Posting makes run()
                // execute in a later UI-thread message, after that drawable is set.
                fragment.imageView.post(this);
                return false;
            }

            @Override
            public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure nothing is resized, and returning false leaves failure handling to
                // Glide.
                return false;
            }

            @Override
            public final void run() {
                ((View)fragment.imageView.getParent()).getLayoutParams().width = fragment.imageView.getWidth();
                ((View)fragment.imageView.getParent()).getLayoutParams().height = fragment.imageView.getHeight();
                if(!TextUtils.isEmpty(fragment.imageCaptionGolden)) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)fragment.captionGolden.getLayoutParams();
                    // For an image height of 500 the top margin is 310. For 333 it is 206, because
                    // 206.46 is truncated by the int cast.
                    params.setMargins(0, (int) (fragment.imageView.getHeight() * 0.62), 0, 0);
                    fragment.captionGolden.setLayoutParams(params);
                }
            }
        }

        Images.load(imgPath, imageView, new ImageLoadListener(this));

        // Directives set after this point are not applied unless themeViews is called again.
        if (mDirectives != null)
            themeViews(mDirectives);

        return v;
    }

    public void showData() {
        if(!TextUtils.isEmpty(imageTitle))
            title.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(imageCaptionTop))
            captionTop.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(imageCaptionGolden))
            captionGolden.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(imageCaptionBottom))
            captionBottom.setVisibility(View.VISIBLE);
    }

    /**
     * The title becomes INVISIBLE and keeps its space, while the captions become GONE and release
     * theirs. Empty fields are left untouched.
     */
    public void hideData() {
        if(!TextUtils.isEmpty(imageTitle))
            title.setVisibility(View.INVISIBLE);
        if(!TextUtils.isEmpty(imageCaptionTop))
            captionTop.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(imageCaptionGolden))
            captionGolden.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(imageCaptionBottom))
            captionBottom.setVisibility(View.GONE);
    }

    /**
     * Every tap runs the document's LastPageTap events with fresh, empty render values.
     */
    public void addOnTapAction(final NavFragment fragment, final NavDoc doc) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.executeEvents(doc.getNavEventSpecs(), NavEvent.NavEventType.LastPageTap, new RenderValues());
            }
        });
    }

    /**
     * The title is styled from the root directives, and each caption from its own section:
     * header_view for top, content_view for golden, footer_view for bottom.
     */
    protected void themeViews(JsonNode directives) {
        Themer.applyTextStyle("title", title, directives, null);
        JsonNode header_view = directives.path("header_view");
        JsonNode footer_view = directives.path("footer_view");
        JsonNode content_view = directives.path("content_view");
        Themer.applyTextStyle("title", captionTop, header_view, null);
        Themer.applyTextStyle("title", captionGolden, content_view, null);
        Themer.applyTextStyle("title", captionBottom, footer_view, null);
        try {
            // get() returns null for a missing key, so the call chain throws. The catch then only
            // logs a warning, and the other two captions are still handled independently. An
            // alignment other than "left" or "right" adds no rule.
            String alignment = directives.get("header_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)captionTop.getLayoutParams();
            if(alignment.equals("left")){
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if(alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionTop.setLayoutParams(params);
        } catch (Exception exception) {
            AppLogger.warn(TAG, "No alignment for top caption");
        }
        try {
            String alignment = directives.get("content_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)captionGolden.getLayoutParams();
            if(alignment.equals("left")){
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if(alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionGolden.setLayoutParams(params);
        } catch (Exception exception) {
            AppLogger.warn(TAG, "No alignment for golden caption");
        }
        try {
            String alignment = directives.get("footer_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)captionBottom.getLayoutParams();
            if(alignment.equals("left")){
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if(alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionBottom.setLayoutParams(params);
        } catch (Exception exception) {
            AppLogger.warn(TAG, "No alignment for bottom caption");
        }

    }

    public JsonNode getDirectives() {
        return mDirectives;
    }

    public void setDirectives(JsonNode directives) {
        mDirectives = directives;
    }
}
