/*
 * Holds a plain record of public fields and provides static helpers that style links in a
 * TextView, load an image into an ImageView sized by a ConstraintLayout ratio, and open the player
 * screen. applyLinks turns Linkify results into bold, ununderlined URLSpanNoUnderline spans and
 * adds any LinkedText styles. It then installs the shared LinkMovement, which maps touches to
 * clickable spans and fires their onClick. URLSpanNoUnderline clicks navigate to a custom tab
 * screen through the view's navigation controller. openPlayer closes every picture-in-picture
 * window before navigating to the player.
 */
package com.prirero.android.helpers;

import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.di.PictureInPictureActivities;
import com.prirero.android.di.PictureInPictureManager;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.LinkedText;
import com.prirero.android.ui.player.PlayerFragment;

import java.util.List;
import java.util.TreeMap;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.navigation.Navigation;
import common.AppLogger;
import common.ImageLoader;
import core.CustomTabArguments;

public final class FeedHelper {
    public String subtitle;
    public String title;
    public long timestamp;
    public long elapsed;
    public int type;
    public int position;
    public int length;
    public int[] values;
    public TreeMap<Integer, Integer> indexMap;

    public FeedHelper() {
    }

    public FeedHelper(String subtitle, String title, long timestamp, int type, int position, int length, int[] values, TreeMap<Integer, Integer> indexMap) {
        this.subtitle = subtitle;
        this.title = title;
        this.timestamp = timestamp;
        // elapsed is not a constructor parameter and always starts at 0.
        this.elapsed = 0;
        this.type = type;
        this.position = position;
        this.length = length;
        this.values = values;
        this.indexMap = indexMap;
    }

    /**
     * Rebuilds the TextView's current text from its plain string, so spans already on it are not
     * carried over. The declared IndexOutOfBoundsException is left to the caller.
     */
    public static void applyLinks(TextView textView, List<LinkedText> list, AppScriptInfo appScriptInfo) throws IndexOutOfBoundsException {
        String text = textView.getText().toString();
        Spannable spannableStringBuilder = new SpannableStringBuilder(text);
        // Mask 7 combines Linkify's web URL, email address and phone number patterns.
        Linkify.addLinks(spannableStringBuilder, 7);
        for (URLSpan urlSpan : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class)) {
            int spanStart = spannableStringBuilder.getSpanStart(urlSpan);
            int spanEnd = spannableStringBuilder.getSpanEnd(urlSpan);
            // Each Linkify span is replaced by a URLSpanNoUnderline over the same range, so clicks
            // go to the custom tab screen, and a bold StyleSpan is laid over it. Flag 18 makes
            // both spans inclusive at both ends.
            spannableStringBuilder.removeSpan(urlSpan);
            spannableStringBuilder.setSpan(new URLSpanNoUnderline(urlSpan.getURL()), spanStart, spanEnd, 18);
            spannableStringBuilder.setSpan(new StyleSpan(1), spanStart, spanEnd, 18);
        }
        // LinkedText styles are applied only when both the list and appScriptInfo are present.
        // Each item works on its own clone, carrying that item's metadata under the "metadata"
        // key.
        if (!(list == null || appScriptInfo == null)) {
            for (LinkedText linkedText : list) {
                AppScriptInfo info = AppScriptInfo.clone(appScriptInfo);
                info.getParams().put("metadata", linkedText.getMetadata());
                linkedText.applyStyle(spannableStringBuilder, linkedText.getStartIndex(), info);
            }
        }
        // One LinkMovement is created lazily and shared by every TextView passed here; it keeps no
        // per-view state.
        if (LinkMovement.instance == null) {
            LinkMovement.instance = new LinkMovement();
        }
        textView.setMovementMethod(LinkMovement.instance);
        // setMovementMethod turns clickable and long-clickable on, so these calls reset them
        // afterwards. Link touches still go through LinkMovement.
        textView.setClickable(false);
        textView.setLongClickable(false);
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    public static void loadImage(String imageUrl, View view, ImageView imageView, boolean openOnClick, String videoUrl, String caption, double aspectRatio) {
        // Resets the ImageView first, so a reused view doesn't keep an old image or click handler
        // while the new load runs.
        imageView.setImageDrawable(null);
        imageView.setOnClickListener(null);
        imageView.getResources();
        imageView.setContentDescription("image post");
        // The container is hidden only when both URLs are empty. A video with no image URL still
        // shows and still calls ImageLoader.load with the empty image URL.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(videoUrl)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            // Video always gets 16:9. An image uses aspectRatio as width against 1, floored at 1,
            // so 1.5 gives "1.5:1" and 0.5 gives "1.0:1".
            if (videoUrl != null) {
                layoutParams.dimensionRatio = "16:9";
            } else {
                layoutParams.dimensionRatio = String.format("%s:1", new Object[]{Double.valueOf(Math.max(1.0d, aspectRatio))});
            }
            imageView.setLayoutParams(layoutParams);
            ImageLoader.load(imageUrl, imageView, new o.ImageLoader.ImageLoadCallback() {
                public final void onLoadingFailed(Exception exception) {
                    if (exception != null) {
                        AppLogger.report(exception);
                    }
                }

                public final void onLoadingComplete(Drawable drawable) {
                    // Only an image whose aspectRatio is exactly 1.0 is re-measured from the
                    // loaded drawable. A portrait image stays square; a landscape one takes its
                    // intrinsic size, so 800x600 gives "800:600".
                    if (!(videoUrl != null || drawable == null || 1.0d != aspectRatio)) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                        if (drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth()) {
                            layoutParams.dimensionRatio = "1:1";
                        } else {
                            layoutParams.dimensionRatio = String.format("%s:%s", new Object[]{Integer.valueOf(drawable.getIntrinsicWidth()), Integer.valueOf(drawable.getIntrinsicHeight())});
                        }
                        imageView.setLayoutParams(layoutParams);
                    }
                    imageView.setImageBitmap(DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null));
                    // The click listener is attached only after a successful load, so a failed
                    // load leaves the image empty and not clickable.
                    imageView.setOnClickListener(new o.FeedItemClickListener(openOnClick, caption, videoUrl, imageUrl));
                }
            });
        }
    }

    public static void openPlayer(PrireRoActivity prireRoActivity, String title, String url) {
        // Every picture-in-picture window is closed before the player screen opens.
        for (PictureInPictureActivities activity : PictureInPictureActivities.values()) PictureInPictureManager.close(activity);
        prireRoActivity.navigator.navigate(R.id.to_fragment_player, PlayerFragment.playerArgs(url, title, true), null, null);
    }

    static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }


        /**
         * Keeps URLSpan's link colour and other drawing, and removes only the underline.
         */
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
        }

        public void onClick(View view) {
            // Opens the URL in the custom tab destination instead of URLSpan's default browser
            // intent. The view must sit inside a navigation host.
            Navigation.findNavController(view).navigate(R.id.to_custom_tab, CustomTabArguments.fromUri(getURL()), null, null);
        }
    }

    static final class LinkMovement extends BaseMovementMethod {
        static LinkMovement instance;


        public final void initialize(TextView textView, Spannable spannable) {
            // Clears any selection when the movement method is attached, so no span starts
            // highlighted.
            Selection.removeSelection(spannable);
        }

        public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
            int actionMasked = motionEvent.getActionMasked();
            // Only ACTION_DOWN and ACTION_UP are handled; moves and cancels return false and leave
            // any selection as it was.
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_DOWN) {
                // Converts view coordinates to layout coordinates by removing padding and adding
                // scroll. For example, a touch at x 120 with 16 px padding and scrollX 40 maps to
                // 144.
                int x = (((int) motionEvent.getX()) - textView.getTotalPaddingLeft()) + textView.getScrollX();
                int y = (((int) motionEvent.getY()) - textView.getTotalPaddingTop()) + textView.getScrollY();
                Layout layout = textView.getLayout();
                // The vertical position picks the line and the horizontal one picks the nearest
                // character offset on it. The clickable spans covering that offset are the
                // candidates.
                int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(y), (float) x);
                ClickableSpan[] spans = (ClickableSpan[]) spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
                if (spans.length > 0) {
                    // Down highlights the first span's range as a selection, and up runs its
                    // onClick. Returning true consumes the event so the TextView handles it no
                    // further.
                    if (actionMasked == MotionEvent.ACTION_UP) {
                        spans[0].onClick(textView);
                    } else if (actionMasked == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(spannable, spannable.getSpanStart(spans[0]), spannable.getSpanEnd(spans[0]));
                    }
                    return true;
                }
                // A touch away from any span clears a highlight left by an earlier down, then
                // returns false.
                Selection.removeSelection(spannable);
            }
            return false;
        }

        public final boolean canSelectArbitrarily() {
            return false;
        }
    }

}
