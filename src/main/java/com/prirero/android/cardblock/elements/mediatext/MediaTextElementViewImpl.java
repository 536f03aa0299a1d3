/*
 * Builds one horizontal card row for a media-text element from settings that the presenter pushes
 * in through the MediaTextView setters. setupView stores the parent and hands the element config
 * to the presenter, which fills the fields by calling the enable, disable and set methods. getView
 * then reads those fields once to put together a LinearLayout holding the image (before or after
 * the text column), the title and subtitle column, and the side title. The fields are the only
 * link between the two phases, so setupView must run before the first getView, and later field
 * changes do not reach a row that is already built. The parent view supplies the Context for every
 * child that is created.
 */
package com.prirero.android.cardblock.elements.mediatext;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableKt;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import common.ImageLoader;
import o.DeviceUtils;
import o.NavEventDispatcher;
import o.PrireRoUri;

/**
 * View side of the media-text element: a row with an image (left or right), a column of title and subtitle, and a
 * side title at its end whose tap runs the side-title action's app script.
 */
public class MediaTextElementViewImpl extends CardElementImpl<MediaTextElementConfig> implements MediaTextElementContract.MediaTextView {

    /**
     * Gap in dp kept on both the left and right of the text column, so the column stays apart from
     * the image and the side title.
     */
    private static final int TEXT_HORIZONTAL_MARGIN_DP = 8;
    /**
     * Line-limit sentinel handed to initText. The side title always gets it, while the title and
     * subtitle pass their configured limits, so a configured 0 also means no cap.
     */
    private static final int TEXT_MAX_LINES_UNLIMITED = 0;

    /**
     * Null until the first getView. Once it is set, later getView calls reuse this row instead of
     * building a new one.
     */
    private LinearLayout mainContainer;
    /**
     * Created with this view so the presenter can push settings back through the MediaTextView
     * setters.
     */
    private MediaTextElementContract.MediaTextPresenter mediaTextPresenter = new MediaTextElementPresenterImpl(this);

    private boolean isImageEnabled;
    private String imageSrc;
    /**
     * Used when the presenter never sets them: the image goes on the left, and it stays square
     * with no rounding unless imageCornerRadius is above 0.
     */
    private CardElementPosition imagePosition = CardElementPosition.LEFT;
    private CardElementShape imageShape = CardElementShape.SQUARE;
    /**
     * Image box size in dp, converted through dpToPx in initImage. A value left at 0 gives a
     * zero-sized image.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Passed to setCornerRadius as it is, with no dpToPx conversion, unlike the width and height.
     * It is used only when above 0 and the shape is not CIRCLE.
     */
    private int imageCornerRadius;

    private boolean isTitleEnabled;
    private String title;
    private int titleFontSize;
    /**
     * Each style must be set before getView for any text that is enabled, because initText
     * switches on it, and a switch on a null enum throws NullPointerException.
     */
    private TextElementStyleType titleFontStyle;
    private int titleColor;
    /**
     * 0 (the default) leaves the title uncapped; a positive value ellipsizes it after that many
     * lines.
     */
    private int titleMaxNumOfLines;

    private boolean isSubtitleEnabled;
    private String subtitle;
    private int subtitleFontSize;
    private TextElementStyleType subtitleFontStyle;
    private int subtitleColor;
    private int subtitleMaxNumOfLines;

    private boolean isSideTitleEnabled;
    private String sideTitle;
    private int sideTitleFontSize;
    private TextElementStyleType sideTitleFontStyle;
    private int sideTitleColor;
    /**
     * Read only while building, to decide whether a click listener is attached. When it is set,
     * sideTitleAction must be non-null by the time of a tap.
     */
    private boolean isSideTitleActionEnabled;
    private MediaTextElementSideTitleActionImpl sideTitleAction;

    /**
     * Outer margins of the whole row in dp. This must be set before getView, since initContainer
     * reads it with no null check.
     */
    private CardElementMargin cardElementMargin;

    @Override
    public CardElementType getElementType() {
        return CardElementType.MEDIATEXT;
    }

    @Override
    public void setupView(View parent) {
        // Stores the view whose Context every init method uses later, so this must come before
        // getView.
        setParent(parent);
        // The presenter fills every setting before getView builds the row.
        mediaTextPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        // Built once; later calls detach the row from its previous parent and hand it out again.
        if (mainContainer != null) {
            // A reused row may still belong to an earlier parent, and a View can have only one
            // parent, so it is detached here to let the caller add it again without an
            // IllegalStateException.
            if (mainContainer.getParent() != null) {
                ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
            }
        } else {
            // The child order is fixed here: left image, text column, right image, side title. For
            // example, imagePosition RIGHT with the side title on gives text, image, side title.
            initContainer();
            if (isImageEnabled && imagePosition == CardElementPosition.LEFT) {
                mainContainer.addView(initImage());
            }
            mainContainer.addView(initTextLayout());
            if (isImageEnabled && imagePosition == CardElementPosition.RIGHT) {
                mainContainer.addView(initImage());
            }
            if (isSideTitleEnabled) {
                mainContainer.addView(initSideTitle());
            }
        }
        return mainContainer;
    }

    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new LinearLayout(context);
        mainContainer.setId(R.id.cb_mediatext_main_layout);
        mainContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Centres the image, the text column and the side title vertically when their heights
        // differ.
        mainContainer.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // dpToPx results are cut to int, so a fraction is dropped; for example, 10.5 becomes 10.
        layoutParams.setMargins((int) DeviceUtils.dpToPx(cardElementMargin.getLeftMargin()),
                (int) DeviceUtils.dpToPx(cardElementMargin.getTopMargin()),
                (int) DeviceUtils.dpToPx(cardElementMargin.getRightMargin()),
                (int) DeviceUtils.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(layoutParams);
    }

    /** The image at its size (dp), cut to a circle or to the corner radius once loaded. */
    private ImageView initImage() {
        final Context context = parent.getContext();
        final ImageView image = new ImageView(context);
        image.setId(R.id.cb_mediatext_image);
        // Fills the fixed box and crops the overflow while keeping the aspect ratio.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new LinearLayout.LayoutParams((int) DeviceUtils.dpToPx(imageWidth), (int) DeviceUtils.dpToPx(imageHeight)));
        // When no rounding is needed the callback sets nothing on the view. Only circle or radius
        // images get a drawable replaced here.
        ImageLoader.load(imageSrc, image, new o.ImageLoader.ImageLoadCallback() {
            @Override
            public void onLoadingComplete(Drawable loadedDrawable) {
                if (imageShape == CardElementShape.CIRCLE || imageCornerRadius > 0) {
                    // Rounding works on a bitmap, so the loaded drawable is drawn into one at its
                    // own intrinsic size, not at the dp box size.
                    final RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), DrawableKt.toBitmap(loadedDrawable, loadedDrawable.getIntrinsicWidth(), loadedDrawable.getIntrinsicHeight(), null));
                    // Checked first, so CIRCLE wins over any corner radius.
                    if (imageShape == CardElementShape.CIRCLE) {
                        roundedDrawable.setCircular(true);
                    } else {
                        roundedDrawable.setCornerRadius(imageCornerRadius);
                    }
                    image.setImageDrawable(roundedDrawable);
                }
            }
        });
        return image;
    }

    /** Title over subtitle, taking the row's free width. */
    private LinearLayout initTextLayout() {
        Context context = parent.getContext();
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setId(R.id.cb_mediatext_text_layout);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 makes the column take the width that the image and side title
        // leave free, so long text wraps instead of pushing the side title off the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        layoutParams.setMargins((int) DeviceUtils.dpToPx(TEXT_HORIZONTAL_MARGIN_DP), 0, (int) DeviceUtils.dpToPx(TEXT_HORIZONTAL_MARGIN_DP), 0);
        textLayout.setLayoutParams(layoutParams);
        // A disabled text is left out. With both texts off, the column is still added as an empty
        // spacer that takes up the free width.
        if (isTitleEnabled) {
            textLayout.addView(initText(context, R.id.cb_mediatext_title_text, title, titleColor, titleFontSize, titleFontStyle, titleMaxNumOfLines));
        }
        if (isSubtitleEnabled) {
            textLayout.addView(initText(context, R.id.cb_mediatext_subtitle_text, subtitle, subtitleColor, subtitleFontSize, subtitleFontStyle, subtitleMaxNumOfLines));
        }
        return textLayout;
    }

    private TextView initSideTitle() {
        TextView sideTitleText = initText(parent.getContext(), R.id.cb_mediatext_side_title_text, sideTitle, sideTitleColor, sideTitleFontSize, sideTitleFontStyle, TEXT_MAX_LINES_UNLIMITED);
        // Without the action flag the side title is plain text with no click listener.
        if (isSideTitleActionEnabled) {
            sideTitleText.setOnClickListener(view -> runSideTitleAction(view));
        }
        return sideTitleText;
    }

    /** A text in sp; a max of 0 lines means no limit, any other caps the text with an ellipsis. */
    private TextView initText(Context context, int id, String text, int color, int fontSize, TextElementStyleType fontStyle, int maxNumOfLines) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(fontSize);
        if (maxNumOfLines != TEXT_MAX_LINES_UNLIMITED) {
            textView.setMaxLines(maxNumOfLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        // NORMAL and any other value fall to the default branch; a null style throws here.
        switch (fontStyle) {
            case BOLD:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case ITALIC:
                textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            default:
                textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
        // Inside the vertical column each text wraps its own width instead of spanning the column.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /** Runs the side title's app script the way a card's tap names it (runscript with path and params), on the screen shown. */
    private void runSideTitleAction(View view) {
        // The script runs against the fragment currently shown for the view's Context; if there is
        // none, the tap does nothing.
        Fragment fragment = NavEventDispatcher.currentFragment(view.getContext());
        if (fragment != null) {
            PrireRoUri.parse("prirero://runscript?{\"path\":\"" + sideTitleAction.getActionPath() + "\",\"params\":" + sideTitleAction.getActionParams() + "}")
                    .toFunction().execute(fragment);
        }
    }

    /**
     * Each setter from here on only records a value for the next build; once getView has built the
     * row, none of them changes it.
     */
    @Override
    public void enableImage() {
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
    public void setImagePosition(CardElementPosition imagePosition) {
        this.imagePosition = imagePosition;
    }

    @Override
    public void setImageShape(CardElementShape imageShape) {
        this.imageShape = imageShape;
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
    public void setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
    }

    @Override
    public void enableTitle() {
        this.isTitleEnabled = true;
    }

    @Override
    public void disableTitle() {
        this.isTitleEnabled = false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType titleFontStyle) {
        this.titleFontStyle = titleFontStyle;
    }

    @Override
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public void setTitleMaxNumOfLines(int maxNumOfLines) {
        this.titleMaxNumOfLines = maxNumOfLines;
    }

    @Override
    public void enableSubtitle() {
        this.isSubtitleEnabled = true;
    }

    @Override
    public void disableSubtitle() {
        this.isSubtitleEnabled = false;
    }

    @Override
    public void setSubTitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setSubTitleFontSize(int subtitleFontSize) {
        this.subtitleFontSize = subtitleFontSize;
    }

    @Override
    public void setSubTitleFontStyle(TextElementStyleType subtitleFontStyle) {
        this.subtitleFontStyle = subtitleFontStyle;
    }

    @Override
    public void setSubTitleColor(int subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    @Override
    public void setSubTitleMaxNumOfLines(int maxNumOfLines) {
        this.subtitleMaxNumOfLines = maxNumOfLines;
    }

    @Override
    public void enableSideTitle() {
        this.isSideTitleEnabled = true;
    }

    @Override
    public void disableSideTitle() {
        this.isSideTitleEnabled = false;
    }

    @Override
    public void setSideTitle(String sideTitle) {
        this.sideTitle = sideTitle;
    }

    @Override
    public void setSideTitleFontSize(int sideTitleFontSize) {
        this.sideTitleFontSize = sideTitleFontSize;
    }

    @Override
    public void setSideTitleFontStyle(TextElementStyleType sideTitleFontStyle) {
        this.sideTitleFontStyle = sideTitleFontStyle;
    }

    @Override
    public void setSideTitleColor(int sideTitleColor) {
        this.sideTitleColor = sideTitleColor;
    }

    @Override
    public void enableSideTitleAction() {
        this.isSideTitleActionEnabled = true;
    }

    @Override
    public void disableSideTitleAction() {
        this.isSideTitleActionEnabled = false;
    }

    /**
     * Unlike the other settings, this one still takes effect after the build, because the action
     * is read at tap time; the enable flag is read only while building.
     */
    @Override
    public void setSideTitleAction(MediaTextElementSideTitleActionImpl sideTitleAction) {
        this.sideTitleAction = sideTitleAction;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }
}
