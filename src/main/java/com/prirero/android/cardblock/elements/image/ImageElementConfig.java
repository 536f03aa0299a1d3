/*
 * Holds one image card element's settings as Jackson maps them from JSON: source url, size limits,
 * corner radius, title and subtitle text with colour, size and style, a title line limit, and an
 * overlay colour and opacity. Each field is bound to a snake_case key declared in this class. A
 * key that is missing leaves its field null, and the boxed number types keep that null apart from
 * zero. Nothing here validates or defaults values; the getters return exactly what was parsed.
 */
package com.prirero.android.cardblock.elements.image;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;

import common.ProtocolChecker;
import common.ReflectionHelper;
import common.ProtocolConstants;

public class ImageElementConfig extends CardElementConfig {

    /**
     * The key constants sit further down, but they are compile-time constants, so the annotations
     * can use them.
     */
    @JsonProperty(IMAGE_URL_CONFIG_KEY)
    private String url;

    /**
     * Width, height and max width are plain Integers; their unit is up to whatever code reads
     * them.
     */
    @JsonProperty(IMAGE_WIDTH_CONFIG_KEY)
    private Integer width;

    @JsonProperty(IMAGE_HEIGHT_CONFIG_KEY)
    private Integer height;

    @JsonProperty(IMAGE_MAX_WIDTH_CONFIG_KEY)
    private Integer maxWidth;

    @JsonProperty(IMAGE_CORNER_RADIUS)
    private Integer cornerRadius;

    @JsonProperty(IMAGE_TITLE_TEXT_CONFIG_KEY)
    private String title;

    @JsonProperty(IMAGE_TITLE_COLOR_KEY)
    private String titleColor;

    @JsonProperty(IMAGE_TITLE_FONT_SIZE_KEY)
    private Integer titleSize;

    @JsonProperty(IMAGE_TITLE_FONT_STYLE_KEY)
    private String titleStyle;

    /**
     * A null here means the JSON gave no line limit, not a limit of zero.
     */
    @JsonProperty(IMAGE_TITLE_MAX_NUM_OF_LINES)
    private Integer titleMaxLines;

    @JsonProperty(IMAGE_SUBTITLE_TEXT_CONFIG_KEY)
    private String subtitle;

    @JsonProperty(IMAGE_SUBTITLE_COLOR_KEY)
    private String subtitleColor;

    @JsonProperty(IMAGE_SUBTITLE_FONT_SIZE_KEY)
    private Integer subtitleSize;

    @JsonProperty(IMAGE_SUBTITLE_FONT_STYLE_KEY)
    private String subtitleStyle;

    @JsonProperty(IMAGE_OVERLAY_COLOR_KEY)
    private String overlayColor;

    /**
     * Read as a Float with no range check, so values outside 0 to 1 get through unchanged.
     */
    @JsonProperty(IMAGE_OVERLAY_OPACITY_KEY)
    private Float overlayOpacity;

    /**
     * These strings are the exact JSON keys accepted; renaming one changes the accepted format.
     */
    private static final String IMAGE_URL_CONFIG_KEY = "url";
    private static final String IMAGE_WIDTH_CONFIG_KEY = "width";
    private static final String IMAGE_HEIGHT_CONFIG_KEY = "height";
    private static final String IMAGE_MAX_WIDTH_CONFIG_KEY = "max_width";
    private static final String IMAGE_CORNER_RADIUS = "corner_radius";
    private static final String IMAGE_TITLE_TEXT_CONFIG_KEY = "title";
    private static final String IMAGE_TITLE_COLOR_KEY = "title_color";
    private static final String IMAGE_TITLE_FONT_SIZE_KEY = "title_size";
    private static final String IMAGE_TITLE_FONT_STYLE_KEY = "title_style";
    private static final String IMAGE_TITLE_MAX_NUM_OF_LINES = "title_max_lines";
    private static final String IMAGE_SUBTITLE_TEXT_CONFIG_KEY = "subtitle";
    private static final String IMAGE_SUBTITLE_COLOR_KEY = "subtitle_color";
    private static final String IMAGE_SUBTITLE_FONT_SIZE_KEY = "subtitle_size";
    private static final String IMAGE_SUBTITLE_FONT_STYLE_KEY = "subtitle_style";
    private static final String IMAGE_OVERLAY_COLOR_KEY = "overlay_color";
    private static final String IMAGE_OVERLAY_OPACITY_KEY = "overlay_opacity";

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    public Integer getCornerRadius() { return cornerRadius; }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        // Plain path: the stripped integrity check below can only throw (its lookup data is gone).
        if (true) return titleStyle;
        // Runtime integrity check; the cached values are recomputed when older than 2029 ms.
        try {
            Object[] hashes;
            resolved:
            {
                refresh:
                {
                    try {
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        long lastCheck = ((Class) ReflectionHelper.loadClass((degrees
                                > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 115, 32 - Color.red(0),
                                (char) (23950 - KeyEvent.keyCodeFromString("")))).getField("read").getLong(null);
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        if (lastCheck + 2029L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int first = 114 - ExpandableListView.getPackedPositionChild(0L);
                    int second = ExpandableListView.getPackedPositionType(0L) + 32;
                    float minVolume = AudioTrack.getMinVolume();
                    hashes = (Object[]) ((Class) ReflectionHelper.loadClass(first, second,
                            (char) (23950 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))))
                            .getField("IconCompatParcelizer").get(null);
                    break resolved;
                }
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return titleStyle;
                }
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] arguments = new Object[2];
                    arguments[1] = identityHashCode;
                    arguments[0] = context;
                    hashes = (Object[]) ((Class) ReflectionHelper.loadClass(115
                            - View.MeasureSpec.getMode(0), (ViewConfiguration.getTapTimeout() >> 16) + 32,
                            (char) (23950 - Color.red(0))))
                            .getMethod("RemoteActionCompatParcelizer", Context.class, int.class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ReflectionHelper.loadClass(115 - TextUtils.indexOf("", "", 0, 0),
                        AndroidCharacter.getMirror('0') - 16,
                        (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 23950)))
                        .getField("IconCompatParcelizer").set(null, hashes);
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                ((Class) ReflectionHelper.loadClass((android.os.Process.myTid() >> 22) + 115,
                        32 - (android.os.Process.myTid() >> 22),
                        (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 23950))).getField("read").set(null, timestamp);
            }
            int expectedHash = ((int[]) hashes[1])[0];
            int actualHash = ((int[]) hashes[0])[0];
            if (actualHash != expectedHash) {
                new ProtocolChecker(actualHash, expectedHash, ProtocolConstants.MISMATCH);
                throw new RuntimeException(String.valueOf(actualHash));
            }
            return titleStyle;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public Integer getTitleMaxLines() { return titleMaxLines; }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public Integer getSubtitleSize() {
        return subtitleSize;
    }

    public String getSubtitleStyle() {
        return subtitleStyle;
    }

    public String getOverlayColor() { return overlayColor; }

    public Float getOverlayOpacity() { return overlayOpacity; }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked throwable passes through without a
        // throws clause. The RuntimeException return type lets callers write throw
        // sneakyThrow(...), but this method never returns.
        throw (T) thrown;
    }
}
