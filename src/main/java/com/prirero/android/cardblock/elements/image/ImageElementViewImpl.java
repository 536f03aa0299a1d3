/*
 * Builds an Android view for an image card element: a FrameLayout holding an optional image and an
 * optional text strip pinned over the image's bottom edge. setupView records the parent view and
 * passes the element's config to the presenter, which was given this view when it was constructed.
 * The contract's setters only store values in fields. getView reads those fields to build the
 * views on its first call and caches the container. Later calls return the same container after
 * detaching it from any previous parent, so setter changes made after the first build never reach
 * the views already built.
 */
package com.prirero.android.cardblock.elements.image;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import androidx.core.graphics.drawable.DrawableKt;
import o.DeviceUtils;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import common.ImageLoader;

public class ImageElementViewImpl extends CardElementImpl<ImageElementConfig> implements ImageElementContract.ImageElementView {

    /**
     * Padding around the overlay title and subtitle, in dp; each value goes through
     * DeviceUtils.dpToPx when the text views are built.
     */
    private static final int TITLE_TEXT_TOP_MARGIN_DP = 8;
    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 4;
    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_RIGHT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_TOP_MARGIN_DP = 4;
    private static final int SUBTITLE_TEXT_BOTTOM_MARGIN_DP = 8;

    /**
     * Marker value: a maxNumOfLines of exactly 0 leaves the title without a line limit or
     * ellipsis, and any other value, including a negative one, is passed to setMaxLines.
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;


    /**
     * Root of the built hierarchy; null means getView has not built it yet, and once it is set
     * getView only reuses it.
     */
    private FrameLayout mainContainer;
    private LinearLayout imageLayoutPlaceHolder;

    private ImageElementContract.ImageElementPresenter imageElementPresenter;

    /**
     * Image box size in dp; imageWidth is read only when imageMaxWidth is 0 or less.
     */
    private int imageWidth;
    private int imageHeight;
    private int imageMaxWidth;
    private String imageSrc;
    private int imageCornerRadius;
    private boolean isImageEnabled;

    /**
     * These start as empty strings so addOverlayTextEventually can call isEmpty before any setter
     * runs; a null set through a setter would throw NullPointerException there.
     */
    private String overlayTitle = "";
    private String overlaySubtitle = "";
    /**
     * Each style must be set before getView builds an enabled title or subtitle, because a switch
     * on a null enum throws NullPointerException.
     */
    private TextElementStyleType titleFontStyle;
    private TextElementStyleType subtitleFontStyle;
    private int titleFontSize;
    private int subtitleFontSize;
    private int titleFontColor;
    private int subtitleFontColor;
    /**
     * Color int used as the overlay strip's background, so its alpha part sets how much of the
     * image shows through.
     */
    private int overlayColorAndOpacity;
    private boolean isOverlayTitleEnabled;
    private boolean isOverlaySubtitleEnabled;
    private int maxNumOfLines;

    private int backgroundColor;
    /**
     * Must be non-null before the first getView, since setContainerMarginEventually reads all four
     * sides from it.
     */
    private CardElementMargin cardElementMargin;


    /**
     * The presenter holds this view so it can work through the ImageElementView contract.
     */
    public ImageElementViewImpl() {
        imageElementPresenter = new ImageElementPresenterImpl(this);
    }

    @Override
    public View getView() {
        // Reuse path: a View can have only one parent, and adding one that still has a parent
        // throws IllegalStateException, so the cached container is detached first.
        if(mainContainer != null){
            removeViewFromParentEventually();
        } else{
            // The order matters: the container must exist before margins or children are set, and
            // the overlay is added after the image so the FrameLayout draws it on top.
            initContainer();
            setContainerMarginEventually();
            addImageEventually();
            addOverlayTextEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if(mainContainer.getParent() != null) {
            ((ViewGroup)mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer(){
        // parent comes from setupView, so that call must happen before getView.
        final Context context = parent.getContext();
        mainContainer = new FrameLayout(context);
        mainContainer.setId(R.id.cb_image_main_layout);
    }

    public void setContainerMarginEventually() {
        final Context context = parent.getContext();
        // LinearLayout params, so the container is meant to sit in a LinearLayout, taking the full
        // width and wrapping its height.
        LinearLayout.LayoutParams mainContainerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mainContainerLayoutParams.setMargins((int) DeviceUtils.dpToPx(cardElementMargin.getLeftMargin()),
                (int) DeviceUtils.dpToPx(cardElementMargin.getTopMargin()),
                (int) DeviceUtils.dpToPx(cardElementMargin.getRightMargin()),
                (int) DeviceUtils.dpToPx(cardElementMargin.getBottomMargin()));

        mainContainer.setLayoutParams(mainContainerLayoutParams);
    }

    private void addImageEventually() {
        if(isImageEnabled){
            final ImageView image = initImage();
            mainContainer.addView(image);
        }
    }

    private ImageView initImage() {
        final Context context = parent.getContext();

        final ImageView image = new ImageView(context);

        image.setId(R.id.cb_image_image);
        image.setAdjustViewBounds(true);
        image.setCropToPadding(true);

        FrameLayout.LayoutParams imageParams;
        // A positive max width gives a box that wide, and FIT_CENTER scales the whole picture
        // inside it without cropping; for example, max width 300 and height 200 give a 300 by 200
        // dp box in which a square picture fills a 200 by 200 area in the middle. Otherwise the
        // box uses imageWidth and CENTER_CROP fills it, cutting off the overflow.
        if(imageMaxWidth > 0){
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageParams = new FrameLayout.LayoutParams((int) DeviceUtils.dpToPx(imageMaxWidth), (int) DeviceUtils.dpToPx(imageHeight));
        } else{
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageParams = new FrameLayout.LayoutParams((int) DeviceUtils.dpToPx(imageWidth), (int) DeviceUtils.dpToPx(imageHeight));
        }
        // Centers the box inside the full-width container, which matters when the box is narrower
        // than the card.
        imageParams.gravity = Gravity.CENTER;
        image.setLayoutParams(imageParams);

        // Loading runs through a callback; within it, the drawable is set on the view only when
        // imageCornerRadius is positive, and a radius of 0 or less leaves the view untouched.
        ImageLoader.load(imageSrc, image, new o.ImageLoader.ImageLoadCallback() {
            @Override
            public void onLoadingComplete(Drawable loadedDrawable) {
                if(imageCornerRadius > 0) {
                    // RoundedBitmapDrawable needs a Bitmap, so the loaded drawable is drawn into
                    // one at its intrinsic size; setCornerRadius takes pixels, and the stored
                    // value is passed as it is.
                    final RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), DrawableKt.toBitmap(loadedDrawable, loadedDrawable.getIntrinsicWidth(), loadedDrawable.getIntrinsicHeight(), null));
                    circularBitmapDrawable.setCornerRadius(imageCornerRadius);
                    image.setImageDrawable(circularBitmapDrawable);
                }
            }
        });

        return image;
    }


    private void addOverlayTextEventually() {
        // The strip is built when either string is non-empty, but the enable flags decide which
        // TextViews go into it, so a non-empty title with both flags off still adds an empty
        // colored strip.
        if(!overlayTitle.isEmpty() || !overlaySubtitle.isEmpty()){
            final LinearLayout textLayout = initTextLayout();
            mainContainer.addView(textLayout);
        }
    }

    private LinearLayout initTextLayout() {
        final Context context = parent.getContext();

        final LinearLayout textLayout = new LinearLayout(context);
        textLayout.setId(R.id.cb_image_text_layout);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Bottom gravity inside the FrameLayout lays the strip over the lower edge of the image
        // instead of below it.
        layoutParams.gravity = Gravity.BOTTOM;
        textLayout.setLayoutParams(layoutParams);

        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setBackgroundColor(overlayColorAndOpacity);

        if(isOverlayTitleEnabled){
            TextView title = new TextView(context);
            title.setId(R.id.cb_image_title_text);
            title.setText(overlayTitle);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setTextColor(titleFontColor);
            // TextView.setTextSize(float) treats the value as scaled pixels (sp).
            title.setTextSize(titleFontSize);
            if(maxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
                title.setMaxLines(maxNumOfLines);
                title.setEllipsize(TextUtils.TruncateAt.END);
            }
            // Any style other than the three named ones, such as a plain style, falls to the
            // default and gets a normal typeface.
            switch (titleFontStyle){
                case BOLD:
                    title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    title.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    title.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    title.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }
            // Each text view wraps its width and fills the height of its row in the vertical
            // strip; the margins keep the text 16 dp in from both sides.
            LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleLayoutParams.setMargins((int) DeviceUtils.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP), (int) DeviceUtils.dpToPx(TITLE_TEXT_TOP_MARGIN_DP), (int) DeviceUtils.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP), (int) DeviceUtils.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP));
            title.setLayoutParams(titleLayoutParams);
            textLayout.addView(title);
        }

        if(isOverlaySubtitleEnabled){
            TextView subtitle = new TextView(context);
            subtitle.setId(R.id.cb_image_subtitle_text);
            subtitle.setText(overlaySubtitle);
            subtitle.setGravity(Gravity.CENTER_VERTICAL);
            subtitle.setTextColor(subtitleFontColor);
            subtitle.setTextSize(subtitleFontSize);
            // The subtitle sets an ellipsis but no line limit, so its text is not cut to a fixed
            // number of lines here.
            subtitle.setEllipsize(TextUtils.TruncateAt.END);
            switch (subtitleFontStyle){
                case BOLD:
                    subtitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    subtitle.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    subtitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    subtitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }
            LinearLayout.LayoutParams subtitleLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            subtitleLayoutParams.setMargins((int) DeviceUtils.dpToPx(SUBTITLE_TEXT_LEFT_MARGIN_DP), (int) DeviceUtils.dpToPx(SUBTITLE_TEXT_TOP_MARGIN_DP), (int) DeviceUtils.dpToPx(SUBTITLE_TEXT_RIGHT_MARGIN_DP), (int) DeviceUtils.dpToPx(SUBTITLE_TEXT_BOTTOM_MARGIN_DP));
            subtitle.setLayoutParams(subtitleLayoutParams);
            textLayout.addView(subtitle);
        }
        return textLayout;
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.IMAGE;
    }

    @Override
    public void setupView(View parent) {
        // Stores the parent whose context every builder method uses; this must happen before
        // getView.
        this.parent = parent;
        // The base class returns the config untyped; the cast assumes this element was given an
        // ImageElementConfig.
        this.imageElementPresenter.setup((ImageElementConfig) getCardElementConfig());
    }

    @Override
    public void enableImage() {
        // Read only during the first getView, which adds the ImageView only when this flag is
        // true.
        this.isImageEnabled = true;
    }

    @Override
    public void disableImage() {
        this.isImageEnabled = false;
    }

    @Override
    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    @Override
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public void setImageMaxWidth(int imageMaxWidth) {
        // A value of 0 or less switches initImage to the exact-width, center-crop layout.
        this.imageMaxWidth = imageMaxWidth;
    }

    @Override
    public void setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
    }

    @Override
    public void setOverlayTitle(String overlayTitle) {
        // The text appears only if enableOverlayTitle was also called; a non-empty value alone
        // still creates the strip.
        this.overlayTitle = overlayTitle;
    }

    @Override
    public void setOverlayTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public void setOverlayTitleFontStyle(TextElementStyleType titleFontStyle) {
        this.titleFontStyle = titleFontStyle;
    }

    @Override
    public void setOverlayTitleFontColor(int titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

    @Override
    public void setOverlayTitleMaxNumOfLines(int maxNumOfLines){
        // Passing 0 removes the limit, as set out at TITLE_TEXT_MAX_LINES_UNLIMITED.
        this.maxNumOfLines = maxNumOfLines;
    }

    @Override
    public void enableOverlayTitle() {
        this.isOverlayTitleEnabled = true;
    }

    @Override
    public void disableOverlayTitle() {
        this.isOverlayTitleEnabled = false;
    }

    @Override
    public void enableOverlaySubtitle() {
        this.isOverlaySubtitleEnabled = true;
    }

    @Override
    public void disableOverlaySubtitle() {
        this.isOverlaySubtitleEnabled = false;
    }

    @Override
    public void setOverlaySubtitle(String overlaySubtitle) {
        this.overlaySubtitle = overlaySubtitle;
    }

    @Override
    public void setOverlaySubtitleFontSize(int subtitleFontSize) {
        this.subtitleFontSize = subtitleFontSize;
    }

    @Override
    public void setOverlaySubtitleFontStyle(TextElementStyleType subtitleFontStyle) {
        this.subtitleFontStyle = subtitleFontStyle;
    }

    @Override
    public void setOverlaySubtitleFontColor(int subtitleFontColor) {
        this.subtitleFontColor = subtitleFontColor;
    }

    @Override
    public void setOverlayColorAndOpacity(int textOverlay) {
        // Applied as the background of the whole overlay strip, behind both the title and the
        // subtitle.
        this.overlayColorAndOpacity = textOverlay;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        // Read once by setContainerMarginEventually and converted from dp there.
        this.cardElementMargin = cardElementMargin;
    }
}
