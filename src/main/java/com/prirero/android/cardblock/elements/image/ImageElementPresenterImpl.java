/*
 * Turns an ImageElementConfig into calls on an image element view. setup rejects a null config,
 * then sends the image source, size, corner radius and margins, the overlay title and subtitle
 * text and styling, and last a tinted overlay color. Each step reads one config value and either
 * forwards it or, when it is null, empty or not positive, forwards one of the public default
 * constants. Colors are parsed through a ThemeHelper, which the constructor takes from the
 * singleton and setThemeHelper can replace. A missing image source is reported through
 * showWarningLog, which runs a timed check before logging and can throw.
 */
package com.prirero.android.cardblock.elements.image;

import android.content.Context;
import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import common.ClassLookup;
import androidx.core.graphics.ColorUtils;
import common.IntegrityCheckType;
import common.IntegrityFailure;
import common.AppLogger;

public class ImageElementPresenterImpl implements ImageElementContract.ImageElementPresenter {

    /**
     * Fallback sizes sent when the configured width or height is null, zero or negative. Max width
     * and corner radius have no fallback and are simply not sent.
     */
    public static final int IMAGE_WIDTH_DEFAULT_DP = 100;
    public static final int IMAGE_HEIGHT_DEFAULT_DP = 100;

    public static final String IMAGE_OVERLAY_COLOR_DEFAULT = "#000000";
    /**
     * A fraction from 0 to 1. convertFloatOpacityValueToAlphaIntValue truncates 0.5 × 255 = 127.5
     * to alpha 127.
     */
    public static final float IMAGE_OVERLAY_OPACITY_DEFAULT = 0.5f;

    /**
     * Sent to the view whenever the configured title max lines is null or not positive.
     */
    public static final int IMAGE_TITLE_TEXT_MAX_LINES_DEFAULT = 0;
    public static final int IMAGE_TITLE_DEFAULT_FONT_SIZE_SP = 24;
    public static final TextElementStyleType IMAGE_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final String IMAGE_TITLE_COLOR_DEFAULT = "#FFFFFF";

    public static final int IMAGE_SUBTITLE_DEFAULT_FONT_SIZE_SP = 14;
    public static final TextElementStyleType IMAGE_SUBTITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final String IMAGE_SUBTITLE_COLOR_DEFAULT = "#FFFFFF";

    /**
     * Per-side defaults that setImageMargin applies only to sides left null. A side set to 0 or a
     * negative value is kept as given.
     */
    public static final int IMAGE_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int IMAGE_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int IMAGE_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int IMAGE_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private ImageElementContract.ImageElementView imageElementView;
    private ThemeHelper themeHelper;

    public ImageElementPresenterImpl(ImageElementContract.ImageElementView imageElementView) {
        themeHelper = ThemeHelper.getInstance();
        this.imageElementView = imageElementView;
    }

    @Override
    public void setup(ImageElementConfig imageElementConfig) {
        // Fails fast, because every setup step below dereferences the config without its own null
        // check.
        if (imageElementConfig == null) {
            throw new RuntimeException("Block-Card: Image configuration is NULL!");
        }

        // Image settings go first, then title, then subtitle, and the overlay color last. A
        // missing image URL can therefore throw from showWarningLog before any overlay value
        // reaches the view.
        setupImage(imageElementConfig);

        setupOverlayTitleText(imageElementConfig);
        setupOverlayTitleColor(imageElementConfig);
        setupOverlayTitleSize(imageElementConfig);
        setupOverlayTitleTextStyle(imageElementConfig);
        setupOverlayTitleMaxNumOfLines(imageElementConfig);

        setupOverlaySubtitleText(imageElementConfig);
        setupOverlaySubtitleSize(imageElementConfig);
        setupOverlaySubtitleColor(imageElementConfig);
        setupOverlaySubtitleTextStyle(imageElementConfig);

        setupOverlayColorAndOpacity(imageElementConfig);
    }

    public void setupImage(ImageElementConfig imageElementConfig) {
        setupImageUrl(imageElementConfig);
        setupImageHeight(imageElementConfig);
        setupImageWidth(imageElementConfig);
        setupImageMaxWidth(imageElementConfig);
        setupImageCornerRadius(imageElementConfig);
        setImageMargin(imageElementConfig);
    }

    public void setupImageUrl(ImageElementConfig imageElementConfig) {
        String src = imageElementConfig.getUrl();
        // Null and empty are handled alike. The image is disabled and a warning goes through
        // showWarningLog, so this branch can throw if that method's check fails.
        if (src != null && !src.isEmpty()) {
            imageElementView.enableImage();
            imageElementView.setImageSrc(src);
        } else {
            imageElementView.disableImage();
            showWarningLog("Block-Card: Image src configuration is empty or missing!");
        }
    }

    public void setupImageHeight(ImageElementConfig imageElementConfig) {
        Integer imageHeight = imageElementConfig.getHeight();
        // A height of 0 or a negative value such as -5 falls back to 100 dp, just as null does.
        if (imageHeight != null && imageHeight > 0) {
            imageElementView.setImageHeight(imageHeight);
        } else {
            imageElementView.setImageHeight(IMAGE_HEIGHT_DEFAULT_DP);
        }
    }

    public void setupImageWidth(ImageElementConfig imageElementConfig) {
        Integer imageWidth = imageElementConfig.getWidth();
        if (imageWidth != null && imageWidth > 0) {
            imageElementView.setImageWidth(imageWidth);
        } else {
            imageElementView.setImageWidth(IMAGE_WIDTH_DEFAULT_DP);
        }
    }

    public void setupImageMaxWidth(ImageElementConfig imageElementConfig) {
        Integer imageMaxWidth = imageElementConfig.getMaxWidth();
        // With no positive value nothing is sent, so the view keeps whatever max width it already
        // had.
        if (imageMaxWidth != null && imageMaxWidth > 0) {
            imageElementView.setImageMaxWidth(imageMaxWidth);
        }
    }

    public void setupImageCornerRadius(ImageElementConfig imageElementConfig) {
        Integer imageCornerRadius = imageElementConfig.getCornerRadius();
        if (imageCornerRadius != null && imageCornerRadius > 0) {
            imageElementView.setImageCornerRadius(imageCornerRadius);
        }
    }

    public void setupOverlayTitleText(ImageElementConfig imageElementConfig) {
        String title = imageElementConfig.getTitle();
        if (title != null && !title.isEmpty()) {
            imageElementView.enableOverlayTitle();
            imageElementView.setOverlayTitle(title);
        } else {
            imageElementView.disableOverlayTitle();
        }
    }

    public void setupOverlayTitleColor(ImageElementConfig imageElementConfig) {
        String titleColor = imageElementConfig.getTitleColor();
        if (titleColor != null && !titleColor.isEmpty()) {
            // The parsed white default is passed to themeHelper.parseColor as the fallback. A null
            // or empty string skips the helper and sends white directly.
            imageElementView.setOverlayTitleFontColor(themeHelper.parseColor(titleColor, Color.parseColor(IMAGE_TITLE_COLOR_DEFAULT)));
        } else {
            imageElementView.setOverlayTitleFontColor(Color.parseColor(IMAGE_TITLE_COLOR_DEFAULT));
        }
    }

    public void setupOverlayTitleSize(ImageElementConfig imageElementConfig) {
        Integer titleSize = imageElementConfig.getTitleSize();
        if (titleSize != null && titleSize > 0) {
            imageElementView.setOverlayTitleFontSize(titleSize);
        } else {
            imageElementView.setOverlayTitleFontSize(IMAGE_TITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setupOverlayTitleTextStyle(ImageElementConfig imageElementConfig) {
        String titleStyleType = imageElementConfig.getTitleStyle();
        if (titleStyleType != null && !titleStyleType.isEmpty()) {
            // Any non-empty string goes to TextElementStyleType.fromString, which decides how an
            // unrecognised name is mapped.
            imageElementView.setOverlayTitleFontStyle(TextElementStyleType.fromString(titleStyleType));
        } else {
            imageElementView.setOverlayTitleFontStyle(IMAGE_TITLE_DEFAULT_FONT_STYLE);
        }
    }

    public void setupOverlayTitleMaxNumOfLines(ImageElementConfig imageElementConfig) {
        Integer titleMaxLines = imageElementConfig.getTitleMaxLines();
        // Missing or non-positive values, such as 0 or -2, send 0 to the view.
        if (titleMaxLines != null && titleMaxLines > 0) {
            imageElementView.setOverlayTitleMaxNumOfLines(titleMaxLines);
        } else {
            imageElementView.setOverlayTitleMaxNumOfLines(IMAGE_TITLE_TEXT_MAX_LINES_DEFAULT);
        }
    }

    public void setupOverlaySubtitleText(ImageElementConfig imageElementConfig) {
        String subTitle = imageElementConfig.getSubtitle();
        if (subTitle != null && !subTitle.isEmpty()) {
            imageElementView.enableOverlaySubtitle();
            imageElementView.setOverlaySubtitle(subTitle);
        } else {
            imageElementView.disableOverlaySubtitle();
        }
    }

    public void setupOverlaySubtitleColor(ImageElementConfig imageElementConfig) {
        String subtitleColor = imageElementConfig.getSubtitleColor();
        if (subtitleColor != null && !subtitleColor.isEmpty()) {
            imageElementView.setOverlaySubtitleFontColor(themeHelper.parseColor(subtitleColor, Color.parseColor(IMAGE_SUBTITLE_COLOR_DEFAULT)));
        } else {
            imageElementView.setOverlaySubtitleFontColor(Color.parseColor(IMAGE_SUBTITLE_COLOR_DEFAULT));
        }
    }

    public void setupOverlaySubtitleSize(ImageElementConfig imageElementConfig) {
        Integer subtitleSize = imageElementConfig.getSubtitleSize();
        if (subtitleSize != null && subtitleSize > 0) {
            imageElementView.setOverlaySubtitleFontSize(subtitleSize);
        } else {
            imageElementView.setOverlaySubtitleFontSize(IMAGE_SUBTITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setImageMargin(ImageElementConfig imageElementConfig) {
        CardElementMargin configMargins = imageElementConfig.getCardElementMargin();

        if (configMargins != null) {
            // Fills only the null sides, writing the defaults into the margin object the config
            // returned. Sides that are already set are left untouched.
            if (configMargins.getLeftMargin() == null) {//Default value in case if left margin missing
                configMargins.setLeftMargin(IMAGE_DEFAULT_LEFT_MARGIN_DP);
            }
            if (configMargins.getTopMargin() == null) {//Default value in case if top margin missing
                configMargins.setTopMargin(IMAGE_DEFAULT_TOP_MARGIN_DP);
            }
            if (configMargins.getRightMargin() == null) {//Default value in case if right margin missing
                configMargins.setRightMargin(IMAGE_DEFAULT_RIGHT_MARGIN_DP);
            }
            if (configMargins.getBottomMargin() == null) {
                configMargins.setBottomMargin(IMAGE_DEFAULT_BOTTOM_MARGIN_DP);//Default value in case if bottom margin missing
            }
        } else {//If margins not defined then set some default margins for the image
            // With no margin object at all, a new one is built holding all four defaults: 0 left,
            // 8 top, 0 right and 8 bottom.
            configMargins = new CardElementMargin();
            configMargins.setLeftMargin(IMAGE_DEFAULT_LEFT_MARGIN_DP);
            configMargins.setTopMargin(IMAGE_DEFAULT_TOP_MARGIN_DP);
            configMargins.setRightMargin(IMAGE_DEFAULT_RIGHT_MARGIN_DP);
            configMargins.setBottomMargin(IMAGE_DEFAULT_BOTTOM_MARGIN_DP);
        }

        // The view always receives a margin object with every side set.
        imageElementView.setMargin(configMargins);
    }

    public void setupOverlaySubtitleTextStyle(ImageElementConfig imageElementConfig) {
        String titleStyleType = imageElementConfig.getSubtitleStyle();
        // Mirrors setupOverlayTitleTextStyle but reads the subtitle style, falling back to NORMAL
        // instead of BOLD.
        if (titleStyleType != null && !titleStyleType.isEmpty()) {
            imageElementView.setOverlaySubtitleFontStyle(TextElementStyleType.fromString(titleStyleType));
        } else {
            imageElementView.setOverlaySubtitleFontStyle(IMAGE_SUBTITLE_DEFAULT_FONT_STYLE);
        }
    }

    public void setupOverlayColorAndOpacity(ImageElementConfig imageElementConfig) {
        String colorString = imageElementConfig.getOverlayColor();
        // Both branches apply the configured opacity. Only the source of the base color differs,
        // with black as the fallback in both.
        if (colorString != null && !colorString.isEmpty()) {
            int color = themeHelper.parseColor(colorString, Color.parseColor(IMAGE_OVERLAY_COLOR_DEFAULT));
            int colorWithAdjustedOpacity = getOverlayOpacity(imageElementConfig, color);
            imageElementView.setOverlayColorAndOpacity(colorWithAdjustedOpacity);
        } else {
            int color = Color.parseColor(IMAGE_OVERLAY_COLOR_DEFAULT);
            int colorWithAdjustedOpacity = getOverlayOpacity(imageElementConfig, color);
            imageElementView.setOverlayColorAndOpacity(colorWithAdjustedOpacity);
        }
    }

    public int getOverlayOpacity(ImageElementConfig imageElementConfig, int color) {
        // Only a null opacity falls back to 0.5. Any present value, including 0 or a value above
        // 1, is used as given.
        float opacity = imageElementConfig.getOverlayOpacity() != null ? imageElementConfig.getOverlayOpacity() : IMAGE_OVERLAY_OPACITY_DEFAULT;

        // setAlphaComponent replaces the color's alpha and keeps its RGB. For example, black with
        // the default opacity becomes 0x7F000000.
        return ColorUtils.setAlphaComponent(color, convertFloatOpacityValueToAlphaIntValue(opacity));
    }

    public int convertFloatOpacityValueToAlphaIntValue(Float val) {
        // Truncates rather than rounds: 1.0 gives 255 and 0.1 gives 25. Opacity must stay within 0
        // to 1, because a result outside 0 to 255 is rejected by setAlphaComponent with an
        // IllegalArgumentException.
        return (int) (val * 255);// 255 is the maximum alpha value
    }

    public void showWarningLog(String message) {
        // Runs a cached integrity check (refreshed after 2 seconds) before logging; a mismatch aborts with an exception.
        try {
            boolean refresh;
            try {
                // The static long field write holds the elapsed-realtime millis of the last check,
                // and -1 means no check has run yet.
                long lastCheckTime = ((Class<?>) ClassLookup.lookup(115, 32, (char) 23950)).getField("write").getLong(null);
                // For example, with a last check at 10,000 ms, a time of 12,001 triggers a refresh
                // but 12,000 does not.
                refresh = lastCheckTime == -1L
                        || lastCheckTime + 2000L < (Long) Class.forName("android.os.SystemClock")
                        .getDeclaredMethod("elapsedRealtime").invoke(null);
            } catch (Exception e) {
                // Any reflection failure here becomes a bare RuntimeException, and the original
                // cause is not kept.
                throw new RuntimeException();
            }

            Object[] checkValues;
            if (!refresh) {
                // Within the two-second window the array cached in the static field
                // RemoteActionCompatParcelizer is reused without recomputing it.
                checkValues = (Object[]) ((Class<?>) ClassLookup.lookup(115, 32, (char) 23950))
                        .getField("RemoteActionCompatParcelizer").get(null);
            } else {
                // The application is obtained reflectively from ActivityThread.currentApplication,
                // so no Context has to be passed in.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context, the warning is logged without any check, and neither the cache
                // nor the timestamp changes.
                if (context == null) {
                    AppLogger.warn(message);
                    return;
                }
                // Only the message length is passed on, with 0 for a null message.
                int messageLength = message != null ? message.length() : 0;
                try {
                    checkValues = (Object[]) ((Class<?>) ClassLookup.lookup(115, 32, (char) 23950))
                            .getMethod("IconCompatParcelizer", Context.class, int.class)
                            .invoke(null, context, messageLength);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions in InvocationTargetException, so the cause is
                    // unwrapped and the caller sees the original throwable.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class<?>) ClassLookup.lookup(115, 32, (char) 23950)).getField("RemoteActionCompatParcelizer")
                        .set(null, checkValues);
                long now;
                try {
                    // The timestamp is taken after the new array is stored, so the two-second
                    // window starts when the computation ends.
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                ((Class<?>) ClassLookup.lookup(115, 32, (char) 23950)).getField("write").set(null, checkTime);
            }

            // Element 1 holds the expected value and element 0 the actual one, each as the first
            // entry of an int array. An array of another shape fails with a cast or index
            // exception, which rethrow propagates.
            int expected = ((int[]) checkValues[1])[0];
            int actual = ((int[]) checkValues[0])[0];
            if (actual != expected) {
                new IntegrityFailure(actual, expected, IntegrityCheckType.VALUE_MISMATCH);
                // The exception message carries the actual value, and the warning is not logged.
                throw new RuntimeException(String.valueOf(actual));
            }
            AppLogger.warn(message);
        } catch (Throwable throwable) {
            // Every throwable, including the RuntimeExceptions above, leaves the method unchanged
            // through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Later setup calls parse all title, subtitle and overlay colors through the replaced helper.
     */
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    /**
     * Generic erasure makes the cast to T unchecked, so a checked throwable is thrown as is
     * without being declared. The RuntimeException return type only lets callers write throw
     * rethrow(...), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
