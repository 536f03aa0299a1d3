/*
 * Applies a MediaTextElementConfig to a MediaTextView. Each value goes to the matching view
 * setter, and a fixed default is used when a value is missing, empty or not positive. setup is the
 * entry point: it rejects a null config, then runs the image, side title, title, subtitle and
 * margin steps in that order. Each step reads one config getter and makes one or a few view calls.
 * A missing image, title, subtitle, side title or side-title action is disabled on the view and
 * logged as a warning. Title and subtitle colors first ask the shared ContrastModeHelper, and
 * other color strings go through a ThemeHelper that can be replaced before setup.
 */
package com.prirero.android.cardblock.elements.mediatext;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;

import support.ClassResolver;
import support.MismatchReport;
import support.MismatchReportType;
import common.AppLogger;
import common.ServiceLocator;

/**
 * presenter, manages the interface for ui and populate view and handles actions upon interface components.
 */
public class MediaTextElementPresenterImpl implements MediaTextElementContract.MediaTextPresenter {
    /**
     * Target of every view call in this class. It is set once in the constructor and never
     * null-checked, so a null view fails on the first setup step that reaches it.
     */
    private MediaTextElementContract.MediaTextView mediaTextView;

    /**
     * Obtained from ServiceLocator when the presenter is built. When it reports an appearance, the
     * title and subtitle colors come from it and the config's color strings are ignored.
     */
    private final ContrastModeHelper contrastModeHelper = ServiceLocator.contrastModeHelper();
    /**
     * Starts as the ThemeHelper singleton and can be replaced through setThemeHelper. It is used
     * only to turn title, subtitle and side-title color strings into color ints.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    // value for default
    public static final int CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    /**
     * Each margin default is applied per side by setupMargin, only to sides the config leaves
     * null.
     */
    public static final int CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;
    public static final int CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    /**
     * Every enabled image gets this position, converted through CardElementPosition.fromString. No
     * position value is read from the config in this class.
     */
    public static final String IMAGE_DEFAULT_POSITION = "left";
    /**
     * Width and height fallbacks, used when the config value is null, zero or negative.
     */
    public static final int IMAGE_DEFAULT_WIDTH_VALUE_DP = 50;
    public static final int IMAGE_DEFAULT_HEIGHT_VALUE_DP = 50;

    public static final int TITLE_DEFAULT_FONT_SIZE_SP = 18;
    /**
     * Passed to the view when the config gives no positive line count. How the view treats 0 is
     * decided by the view.
     */
    public static final int TITLE_TEXT_MAX_LINES_DEFAULT = 0;
    public static final TextElementStyleType TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    /**
     * These hex defaults are parsed with Color.parseColor each time a fallback is needed. The same
     * value serves as the direct color, as the ThemeHelper fallback and as the contrast-mode
     * fallback.
     */
    public static final String TITLE_COLOR_DEFAULT = "#808080";

    public static final int SUBTITLE_DEFAULT_FONT_SIZE_SP = 16;
    public static final int SUBTITLE_TEXT_MAX_LINES_DEFAULT = 0;
    public static final TextElementStyleType SUBTITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final String SUBTITLE_COLOR_DEFAULT = "#808080";

    public static final TextElementStyleType SIDETITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final int SIDETITLE_DEFAULT_FONT_SIZE_SP = 14;
    public static final String SIDETITLE_COLOR_DEFAULT = "#808080";


    /**
     * Only stores the view. No view call happens until setup runs.
     */
    public MediaTextElementPresenterImpl(MediaTextElementContract.MediaTextView mediaTextView) {
        this.mediaTextView = mediaTextView;
    }

    /**
     * Setup the presenter creating a assembly line
     */
    @Override
    public void setup(MediaTextElementConfig mediaTextElementConfig) {
        // The whole body sits in one try, so any Throwable raised by a step, checked or not,
        // leaves through sneakyThrow as the same object.
        try {
            // Plain path: the integrity check below reads the protection's stripped class table and can only throw.
            if (false) {
            // integrity check: reads (or refreshes when stale) cached values through reflection
            // and crashes when the stored and computed values differ
            Object[] cachedValues;
            check: {
                refresh: {
                    try {
                        int offset = 104 - View.combineMeasuredStates(0, 0);
                        int length = TextUtils.getTrimmedLength("") + 3;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        long lastCheckTime = ((Class) ClassResolver.resolve(offset, length,
                                (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                .getField("RemoteActionCompatParcelizer").getLong(null);
                        if (lastCheckTime == -1L) {
                            break refresh;
                        }
                        if (lastCheckTime + 1909L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    cachedValues = (Object[]) ((Class) ClassResolver.resolve(104
                            - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            3 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) KeyEvent.keyCodeFromString("")))
                            .getField("read").get(null);
                    break check;
                }
                Object checkerInstance;
                try {
                    int offset = TextUtils.indexOf("", "", 0, 0) + 194;
                    int length = 19 - (ViewConfiguration.getEdgeSlop() >> 16);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    checkerInstance = ((Class) ClassResolver.resolve(offset, length,
                            (char) (52487 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checksum;
                try {
                    Object[] arguments = {checkerInstance};
                    checksum = (Integer) ((Class) ClassResolver.resolve(104
                            - (ViewConfiguration.getFadingEdgeLength() >> 16), TextUtils.getTrimmedLength("") + 3,
                            (char) Color.green(0)))
                            .getMethod("AudioAttributesCompatParcelizer",
                            (Class) ClassResolver.resolve(TextUtils.getOffsetAfter("", 0)
                            + 107, TextUtils.lastIndexOf("", '0', 0, 0) + 9,
                            (char) (43332 - TextUtils.lastIndexOf("", '0', 0)))).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                cachedValues = new Object[]{new int[1], new int[1]};
                ((int[]) cachedValues[0])[0] = 0;
                ((int[]) cachedValues[1])[0] = checksum;
                int offset = Gravity.getAbsoluteGravity(0, 0) + 104;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ((Class) ClassResolver.resolve(offset,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 3,
                        (char) (AndroidCharacter.getMirror('0') - 48))).getField("read").set(null, cachedValues);
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                ((Class) ClassResolver.resolve((ViewConfiguration.getMinimumFlingVelocity()
                        >> 16) + 104, ExpandableListView.getPackedPositionType(0L) + 3,
                        (char) TextUtils.getTrimmedLength(""))).getField("RemoteActionCompatParcelizer").set(null, checkTime);
            }
            int computedValue = ((int[]) cachedValues[1])[0];
            int storedValue = ((int[]) cachedValues[0])[0];
            if (storedValue != computedValue) {
                new MismatchReport(storedValue, computedValue, MismatchReportType.DEFAULT);
                Toast.makeText(null, storedValue + ((Integer) null).intValue(), 1).show();
            }
            }

            // A null config becomes a RuntimeException with this message. It passes through the
            // catch and sneakyThrow unchanged, so callers see exactly this exception.
            if (mediaTextElementConfig == null) {
                throw new RuntimeException("MediaText config is NULL!");
            }

            /// image
            setupImage(mediaTextElementConfig);

            /// side title
            setupSideTitle(mediaTextElementConfig);
            // The side title's color, size and style are set even when setupSideTitle has just
            // disabled it, so the view still receives values for a hidden part.
            setupSideTitleColor(mediaTextElementConfig);
            setupSideTitleSize(mediaTextElementConfig);
            setupSideTitleTextStyle(mediaTextElementConfig);
            // The side-title action is handled on its own and does not depend on whether the side
            // title text exists.
            setupSideTitleAction(mediaTextElementConfig);

            /// title
            setupTitle(mediaTextElementConfig);
            // The title's size, color, style and line limit are applied after the enable/disable
            // decision, whichever way it went.
            setupTitleSize(mediaTextElementConfig);
            setupTitleColor(mediaTextElementConfig);
            setupTitleTextStyle(mediaTextElementConfig);
            setupTitleMaxNumOfLines(mediaTextElementConfig);

            /// subtitle
            setupSubTitle(mediaTextElementConfig);
            // The subtitle uses the same pattern as the title, but with its own defaults and
            // contrast slot.
            setupSubTitleSize(mediaTextElementConfig);
            setupSubTitleColor(mediaTextElementConfig);
            setupSubTitleTextStyle(mediaTextElementConfig);
            setupSubTitleMaxNumOfLines(mediaTextElementConfig);

            /// margin
            setupMargin(mediaTextElementConfig);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The shape, width, height and corner radius are applied even when setupLeftImage disabled the
     * image for a missing URL.
     */
    public void setupImage(MediaTextElementConfig config) {
        // setup src, position, horizontal alignment
        setupLeftImage(config);

        // setup shape
        setupLeftShapeImage(config);

        // setup width
        setupImageWidth(config);

        // setup height
        setupImageHeight(config);

        // setup corner radius
        setupImageCornerRadius(config);
    }

    /**
     * A null or empty URL disables the image and logs a warning. Otherwise the image is enabled,
     * given the URL and given the default position. For example, "" disables it and "x.png"
     * enables it.
     */
    public void setupLeftImage(MediaTextElementConfig config) {
        String imageUrl = config.getImageUrl();

        if (imageUrl == null || imageUrl.isEmpty()) {
            this.mediaTextView.disableImage();

            String warningMessageImageConfigIsMissing = "Block-Card: Media-text image configuration is missing, disable it";
            showWarningLog(warningMessageImageConfigIsMissing);

        } else {
            this.mediaTextView.enableImage();
            this.mediaTextView.setImageSrc(imageUrl);
            this.mediaTextView.setImagePosition(CardElementPosition.fromString(IMAGE_DEFAULT_POSITION));
        }
    }

    /**
     * An empty or null shape gives SQUARE. Any other string goes to CardElementShape.fromString,
     * whose result for an unknown name is decided there.
     */
    public void setupLeftShapeImage(MediaTextElementConfig config) {
        String shape = config.getImageShape();

        if (shape == null || shape.isEmpty()) {
            // set square by default
            this.mediaTextView.setImageShape(CardElementShape.SQUARE);

        } else {
            CardElementShape cardElementShape = CardElementShape.fromString(shape);
            this.mediaTextView.setImageShape(cardElementShape);
        }
    }

    /**
     * Only strictly positive heights are kept. For example, 120 gives 120, while 0, -5 or null
     * give 50.
     */
    public void setupImageHeight(MediaTextElementConfig config) {
        Integer height = config.getImageHeight();

        if (height != null && height > 0) {
            this.mediaTextView.setImageHeight(height);
        } else {
            this.mediaTextView.setImageHeight(IMAGE_DEFAULT_HEIGHT_VALUE_DP);
        }
    }

    /**
     * Same rule as the height. For example, 0 or null gives 50 and 80 gives 80.
     */
    public void setupImageWidth(MediaTextElementConfig config) {
        Integer width = config.getImageWidth();

        if (width != null && width > 0) {
            this.mediaTextView.setImageWidth(width);
        } else {
            this.mediaTextView.setImageWidth(IMAGE_DEFAULT_WIDTH_VALUE_DP);
        }
    }

    /**
     * There is no default: a null or non-positive radius makes no view call at all, so the view
     * keeps whatever radius it already had.
     */
    public void setupImageCornerRadius(MediaTextElementConfig config) {
        Integer cornerRadius = config.getImageCornerRadius();

        if (cornerRadius != null && cornerRadius > 0) {
            this.mediaTextView.setImageCornerRadius(cornerRadius);
        }
    }

    /**
     * A null or empty title disables the title on the view and logs a warning. Otherwise the title
     * is enabled and set.
     */
    public void setupTitle(MediaTextElementConfig config) {
        String title = config.getTitle();

        if (title == null || title.isEmpty()) {
            this.mediaTextView.disableTitle();

            String warningMessageETitleConfigIsMissing = "Block-Card: Media-text title configuration is missing, disable it";
            showWarningLog(warningMessageETitleConfigIsMissing);

        } else {
            this.mediaTextView.enableTitle();
            this.mediaTextView.setTitle(title);
        }
    }

    /**
     * Only positive sizes are kept. For example, 22 gives 22 and 0 gives 18
     * (TITLE_DEFAULT_FONT_SIZE_SP).
     */
    public void setupTitleSize(MediaTextElementConfig config) {
        Integer textSize = config.getTitleSize();

        if (textSize != null && textSize > 0) {
            this.mediaTextView.setTitleFontSize(textSize);
        } else {
            this.mediaTextView.setTitleFontSize(TITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    /**
     * An empty style string gives BOLD. Any other string is mapped by
     * TextElementStyleType.fromString, which decides what an unknown name becomes.
     */
    public void setupTitleTextStyle(MediaTextElementConfig config) {
        String titleFontStyle = config.getTitleStyle();

        if (titleFontStyle == null || titleFontStyle.isEmpty()) {
            this.mediaTextView.setTitleFontStyle(TITLE_DEFAULT_FONT_STYLE);

        } else {
            TextElementStyleType styleType = TextElementStyleType.fromString(titleFontStyle);
            this.mediaTextView.setTitleFontStyle(styleType);
        }
    }

    /**
     * A positive count is passed as is. Null, 0 or negative counts send
     * TITLE_TEXT_MAX_LINES_DEFAULT instead.
     */
    public void setupTitleMaxNumOfLines(MediaTextElementConfig config) {
        Integer maxNumOfTextLines = config.getTitleMaxNumOfLines();

        if (maxNumOfTextLines != null && maxNumOfTextLines > 0) {
            this.mediaTextView.setTitleMaxNumOfLines(maxNumOfTextLines);
        } else {
            this.mediaTextView.setTitleMaxNumOfLines(TITLE_TEXT_MAX_LINES_DEFAULT);
        }
    }

    /**
     * The subtitle size falls back to 16 on null, 0 or negative values.
     */
    public void setupSubTitleSize(MediaTextElementConfig config) {
        Integer textSize = config.getSubtitleSize();

        if (textSize != null && textSize > 0) {
            this.mediaTextView.setSubTitleFontSize(textSize);

        } else {
            this.mediaTextView.setSubTitleFontSize(SUBTITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    /**
     * The subtitle style falls back to NORMAL, not the title's BOLD, when it is empty.
     */
    public void setupSubTitleTextStyle(MediaTextElementConfig config) {
        String titleFontStyle = config.getSubtitleStyle();

        if (titleFontStyle == null || titleFontStyle.isEmpty()) {
            this.mediaTextView.setSubTitleFontStyle(SUBTITLE_DEFAULT_FONT_STYLE);

        } else {
            TextElementStyleType styleType = TextElementStyleType.fromString(titleFontStyle);
            this.mediaTextView.setSubTitleFontStyle(styleType);
        }
    }

    /**
     * The subtitle line limit follows the same positive-only rule as the title.
     */
    public void setupSubTitleMaxNumOfLines(MediaTextElementConfig config) {
        Integer maxNumOfTextLines = config.getSubTitleMaxNumOfLines();

        if (maxNumOfTextLines != null && maxNumOfTextLines > 0) {
            this.mediaTextView.setSubTitleMaxNumOfLines(maxNumOfTextLines);

        } else {
            this.mediaTextView.setSubTitleMaxNumOfLines(SUBTITLE_TEXT_MAX_LINES_DEFAULT);
        }
    }

    /**
     * The contrast mode takes precedence over the config. For example, with an appearance active
     * and a config color of "#FF0000", the view still gets the Foreground1 color, with gray
     * (#808080) as the helper's fallback.
     */
    public void setupTitleColor(MediaTextElementConfig config) {
        String color = config.getTitleColor();

        if (contrastModeHelper.hasAppearance()) {
            ContrastModeColor contrastModeColor = ContrastModeColor.Foreground1;
            int contrastColor = contrastModeHelper.colorFor(contrastModeColor, Color.parseColor(TITLE_COLOR_DEFAULT));
            mediaTextView.setTitleColor(contrastColor);
            return;
        }

        if (color == null || color.isEmpty()) {
            this.mediaTextView.setTitleColor(Color.parseColor(TITLE_COLOR_DEFAULT));

        } else {
            // ThemeHelper.parseColor receives the gray default as its fallback. What it returns
            // for a string it cannot read is decided inside ThemeHelper.
            int finalColor = this.themeHelper.parseColor(color, Color.parseColor(TITLE_COLOR_DEFAULT));
            this.mediaTextView.setTitleColor(finalColor);
        }
    }

    /**
     * A null or empty side title disables it on the view and logs a warning. Otherwise it is
     * enabled and set.
     */
    public void setupSideTitle(MediaTextElementConfig config) {
        String sideTitle = config.getSideTitle();

        if (sideTitle == null || sideTitle.isEmpty()) {
            this.mediaTextView.disableSideTitle();

            String warningMessageSideTitleConfigIsMissing = "Block-Card: Media-text side title configuration is missing, disable it";
            showWarningLog(warningMessageSideTitleConfigIsMissing);

        } else {
            this.mediaTextView.enableSideTitle();
            this.mediaTextView.setSideTitle(sideTitle);
        }
    }

    /**
     * Unlike the title and subtitle, the side-title color has no contrast-mode branch, so the
     * config color or gray is applied even when an appearance is active.
     */
    public void setupSideTitleColor(MediaTextElementConfig config) {
        String color = config.getSideTitleColor();

        if (color == null || color.isEmpty()) {
            this.mediaTextView.setSideTitleColor(Color.parseColor(SIDETITLE_COLOR_DEFAULT));

        } else {
            int finalColor = this.themeHelper.parseColor(color, Color.parseColor(SIDETITLE_COLOR_DEFAULT));
            this.mediaTextView.setSideTitleColor(finalColor);
        }
    }

    /**
     * The side-title size falls back to 14 on null, 0 or negative values.
     */
    public void setupSideTitleSize(MediaTextElementConfig config) {
        Integer textSize = config.getSideTitleSize();

        if (textSize != null && textSize > 0) {
            this.mediaTextView.setSideTitleFontSize(textSize);

        } else {
            this.mediaTextView.setSideTitleFontSize(SIDETITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    /**
     * The side-title style falls back to NORMAL when it is empty.
     */
    public void setupSideTitleTextStyle(MediaTextElementConfig config) {
        String titleFontStyle = config.getSideTitleStyle();

        if (titleFontStyle == null || titleFontStyle.isEmpty()) {
            this.mediaTextView.setSideTitleFontStyle(SIDETITLE_DEFAULT_FONT_STYLE);

        } else {
            TextElementStyleType styleType = TextElementStyleType.fromString(titleFontStyle);
            this.mediaTextView.setSideTitleFontStyle(styleType);
        }
    }

    /**
     * The config's action object is handed to the view as is. Only null is treated as missing, and
     * it disables the action with a warning.
     */
    public void setupSideTitleAction(MediaTextElementConfig config) {
        MediaTextElementSideTitleActionImpl sideTitleAction = config.getSideTitleAction();

        if (sideTitleAction == null) {
            this.mediaTextView.disableSideTitleAction();

            String warningMessageSideTitleActionConfigIsMissing = "Block-Card - SideLabel action not set, disable it";
            showWarningLog(warningMessageSideTitleActionConfigIsMissing);

        } else {
            this.mediaTextView.enableSideTitleAction();
            this.mediaTextView.setSideTitleAction(sideTitleAction);
        }
    }

    /**
     * A null or empty subtitle disables it and logs a warning. Otherwise it is enabled and set.
     */
    public void setupSubTitle(MediaTextElementConfig config) {
        String subtitle = config.getSubtitle();

        if (subtitle == null || subtitle.isEmpty()) {
            this.mediaTextView.disableSubtitle();

            String warningMessageSubTitleConfigIsMissing = "Block-Card: Media-text subtitle configuration is missing, disable it";
            showWarningLog(warningMessageSubTitleConfigIsMissing);

        } else {
            this.mediaTextView.enableSubtitle();
            this.mediaTextView.setSubTitle(subtitle);
        }
    }

    /**
     * Same precedence as the title color, but it uses the Foreground2 slot with the subtitle's
     * gray fallback.
     */
    public void setupSubTitleColor(MediaTextElementConfig config) {
        String color = config.getSubtitleColor();

        if (contrastModeHelper.hasAppearance()) {
            ContrastModeColor contrastModeColor = ContrastModeColor.Foreground2;
            int contrastColor = contrastModeHelper.colorFor(contrastModeColor, Color.parseColor(SUBTITLE_COLOR_DEFAULT));
            mediaTextView.setSubTitleColor(contrastColor);
            return;
        }

        if (color == null || color.isEmpty()) {
            this.mediaTextView.setSubTitleColor(Color.parseColor(SUBTITLE_COLOR_DEFAULT));

        } else {
            int finalColor = this.themeHelper.parseColor(color, Color.parseColor(SUBTITLE_COLOR_DEFAULT));
            this.mediaTextView.setSubTitleColor(finalColor);
        }
    }

    /**
     * A margin present in the config is filled in place, so the config's own object is changed.
     * For example, top=16 with the other sides null becomes top 16, left 8, right 8, bottom 8. A
     * null margin is replaced by a new object with all four sides at 8.
     */
    public void setupMargin(MediaTextElementConfig config) {
        CardElementMargin cardElementMargin = config.getCardElementMargin();

        if (cardElementMargin != null) {
            if (cardElementMargin.getLeftMargin() == null)
                cardElementMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);

            if (cardElementMargin.getTopMargin() == null)
                cardElementMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);

            if (cardElementMargin.getRightMargin() == null)
                cardElementMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);

            if (cardElementMargin.getBottomMargin() == null)
                cardElementMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);

        } else {
            // set default margin
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(CONTAINER_DEFAULT_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }
        // When the config had a margin, the view receives that same instance, now carrying the
        // defaults for its null sides.
        this.mediaTextView.setMargin(cardElementMargin);
    }

    /**
     * Each disable path in this class routes its warning through here to AppLogger.warning.
     */
    public void showWarningLog(String message) {
        AppLogger.warning(message);
    }

    /**
     * The replacement only affects color steps that run after this call, so it must come before
     * setup to take effect.
     */
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
