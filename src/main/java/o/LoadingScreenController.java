/*
 * Runs the loading screen: the constructor finds the child views, sets a translated loading
 * caption, starts loading a phone or tablet background image and applies the theme. When the image
 * loader calls back, the theme is applied again and showProgress runs a reflective check whose
 * result and timestamp live in static fields of resolved classes, then shows the horizontal
 * progress view. Styling comes from the theme's "instantiation_nav" node, and the loading view's
 * top margin depends on the display height. Class, field and method names for the reflection come
 * from the private decoders, which read the static byte and char tables.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class LoadingScreenController extends app.CoreFragmentView {
    /**
     * Single-thread scheduler created with each controller and exposed as a public field.
     */
    public ScheduledExecutorService executor;
    /**
     * Captured once in the constructor; positionLoadingView reads its current size each time the
     * theme is applied.
     */
    private Display display;
    protected Views views;

    public LoadingScreenController(final CoreFragment coreFragment, final View view) {
        super(coreFragment, view);
        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.display = getCoreFragment().getActivity().getWindowManager().getDefaultDisplay();

        if (this.views == null) {
            this.views = new Views(view);
        }

        // The caption is set before the theme is applied, so the text style applied to textLoading
        // works on the translated string.
        this.views.textLoading.setText(common.ServiceLocator.getTranslator().translate("general.loading_data"));

        // Starts the asynchronous image load first; its callback runs applyTheme and showProgress
        // again once the image is ready, while the applyTheme call below styles the screen right
        // away.
        loadBackground();
        applyTheme();
    }

    /**
     * Shows the progress view after a check whose result is cached. A stored timestamp of -1, or
     * one older than the current time value by more than 1916, sends control to recomputation;
     * otherwise the stored Object[] is reused. Recomputation gets a Context, asks for an int token
     * for this controller, calls the check method with (context, token, 4) and stores the result
     * and then the current time. Element 0 of the int arrays at result[0] and result[1] must
     * match, or a RuntimeException carrying the first value is thrown.
     */
    public final void showProgress() {
        try {
            // The check below reads stripped tables (ClassResolver, decode*) and can only throw: plain path.
            if (encodedBytesB.length == 0) {
                this.views.activationProgress.setVisibility(View.VISIBLE);
                return;
            }
            Object[] checkResult;
            // The two labelled blocks choose the path: "break stale" jumps to the recomputation
            // after the inner block, and "break resolved" skips it with checkResult already set
            // from the cache.
            resolved: {
                stale: {
                    // Reuse the stored result while its timestamp is recent enough.
                    try {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class cacheClass = (Class) ClassResolver.resolve(148
                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                47 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        byte seed = (byte) encodedBytesB[14];
                        // Reads the stored timestamp from a static long field. The decoder
                        // arguments (seed, seed - 1, seed) match those used when the timestamp is
                        // written back, so both name the same field.
                        long storedAt = cacheClass.getField(decodeStringA(seed, (byte) (seed - 1), (byte) encodedBytesB[14])).getLong(null);
                        // -1 means no result has been stored yet, so the cached path is skipped.
                        if (storedAt == -1L) {
                            break stale;
                        }
                        int offset = KeyEvent.keyCodeFromString("");
                        char key = (char) (android.os.Process.myPid() >> 22);
                        int length = Color.green(0) + 22;
                        Object[] className = new Object[1];
                        decodeName(offset, key, length, className);
                        Class<?> timeSource = Class.forName((String) className[0]);
                        int methodOffset = 22 - Color.argb(0, 0, 0, 0);
                        char methodKey = (char) (60626 - TextUtils.getOffsetAfter("", 0));
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int methodLength = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 14;
                        Object[] methodName = new Object[1];
                        decodeName(methodOffset, methodKey, methodLength, methodName);
                        // Example: with storedAt 1000, a current value of 2916 keeps the cache
                        // (1000 + 1916 is not less than 2916), while 2917 makes it stale and
                        // forces recomputation.
                        if (storedAt + 1916L < ((Long) timeSource.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the cache surfaces as a bare
                        // RuntimeException instead of falling through to recomputation.
                        throw new RuntimeException();
                    }
                    int classIndex = (ViewConfiguration.getTouchSlop() >> 8) + 147;
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    Class cacheClass = (Class) ClassResolver.resolve(classIndex,
                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 47,
                            (char) (ViewConfiguration.getEdgeSlop() >> 16));
                    byte[] source = encodedBytesB;
                    byte seed = (byte) (source[14] - 1);
                    byte lengthKey = (byte) source[14];
                    // Uses the decoder arguments (seed - 1, seed, seed - 1), the same as the store
                    // after recomputation, so the cached read and the later write address the same
                    // field.
                    checkResult = (Object[]) cacheClass.getField(decodeStringA(seed, lengthKey, (byte) (lengthKey - 1))).get(null);
                    break resolved;
                }
                // Otherwise recompute the result and store it with a fresh timestamp.
                int offset = ExpandableListView.getPackedPositionGroup(0L) + 37;
                char key = (char) (ExpandableListView.getPackedPositionGroup(0L) + 21883);
                int length = Gravity.getAbsoluteGravity(0, 0) + 26;
                Object[] className = new Object[1];
                decodeName(offset, key, length, className);
                Class<?> contextSource = Class.forName((String) className[0]);
                float minVolume = AudioTrack.getMinVolume();
                int methodOffset = 63 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                char methodKey = (char) View.MeasureSpec.getSize(0);
                int methodLength = 18 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                Object[] methodName = new Object[1];
                decodeName(methodOffset, methodKey, methodLength, methodName);
                // The method is looked up with no parameter types and invoked on null, so it must
                // be a static no-argument method returning a Context.
                Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    // Switches to the application context before the check, so the check is not
                    // given the activity context.
                    context = context.getApplicationContext();
                }
                // Without a context the progress view is shown with no check and nothing is
                // cached, so the next call tries again.
                if (context == null) {
                    this.views.activationProgress.setVisibility(View.VISIBLE);
                    return;
                }
                int token;
                try {
                    Object[] args = {this};
                    byte lengthKey = (byte) encodedBytesC[25];
                    byte valueKey = (byte) -encodedBytesC[32];
                    Object[] ownerName = new Object[1];
                    decodeByteName(lengthKey, (byte) (lengthKey | 0x25), valueKey, ownerName);
                    Class<?> tokenSource = Class.forName((String) ownerName[0]);
                    byte nameLengthKey = (byte) encodedBytesC[25];
                    byte nameStart = (byte) -encodedBytesC[35];
                    byte nameValueKey = (byte) (keyA & 0xe);
                    Object[] tokenMethod = new Object[1];
                    decodeByteName(nameLengthKey, nameStart, nameValueKey, tokenMethod);
                    // The token method takes one Object parameter and is passed this controller;
                    // its Integer result is unboxed into token.
                    token = (Integer) tokenSource.getMethod((String) tokenMethod[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps a callee's exception in an InvocationTargetException;
                    // rethrowing the cause lets the original exception reach the outer handler,
                    // and any other throwable is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The argument order (context, token, 4) matches the parameter types built
                    // below: a class decoded from encodedBytesC, then int, int.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = token;
                    args[0] = context;
                    byte seed = (byte) encodedBytesA[23];
                    Class<?> checkClass = Class.forName(decodeStringB(seed, (byte) (seed - 1), (byte) encodedBytesA[23]));
                    byte nameSeed = (byte) (encodedBytesA[23] - 1);
                    byte nameValueKey = (byte) encodedBytesA[23];
                    String checkMethod = decodeStringB(nameSeed, nameValueKey, (byte) (nameValueKey - 1));
                    Class[] parameterTypes = new Class[3];
                    byte typeLengthKey = (byte) encodedBytesC[9];
                    byte typeStart = (byte) encodedBytesC[25];
                    Object[] typeName = new Object[1];
                    // The same byte serves as both start offset and value key for this name.
                    decodeByteName(typeLengthKey, typeStart, (byte) typeStart, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    checkResult = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class resultHolder = (Class) ClassResolver.resolve(AndroidCharacter.getMirror('0')
                        + 99, Color.rgb(0, 0, 0) + 16777263, (char) (-1 - MotionEvent.axisFromString("")));
                byte[] source = encodedBytesB;
                byte seed = (byte) (source[14] - 1);
                byte lengthKey = (byte) source[14];
                // The result is written before the timestamp, so once this path stores a fresh
                // timestamp, the result field already holds the value computed here.
                resultHolder.getField(decodeStringA(seed, lengthKey, (byte) (lengthKey - 1))).set(null, checkResult);
                long now;
                try {
                    int timeOffset = View.MeasureSpec.getSize(0);
                    char timeKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                    int timeLength = 22 - (ViewConfiguration.getTouchSlop() >> 8);
                    Object[] timeClassName = new Object[1];
                    decodeName(timeOffset, timeKey, timeLength, timeClassName);
                    Class<?> timeSource = Class.forName((String) timeClassName[0]);
                    int timeMethodOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 22;
                    char timeMethodKey = (char) (60626 - View.resolveSize(0, 0));
                    int timeMethodLength = 15 - TextUtils.getCapsMode("", 0, 0);
                    Object[] timeMethodName = new Object[1];
                    decodeName(timeMethodOffset, timeMethodKey, timeMethodLength, timeMethodName);
                    // Gets the current time value from a static no-argument method through
                    // getDeclaredMethod. It is found the same way as the comparison value in the
                    // cached branch, so both sides of the age check use the same clock.
                    now = ((Long) timeSource.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Class timestampHolder = (Class) ClassResolver.resolve((scrollFriction > 0.0F ? 1
                        : scrollFriction == 0.0F ? 0 : -1) + 146, (ViewConfiguration.getFadingEdgeLength() >> 16) + 47,
                        (char) Color.argb(0, 0, 0, 0));
                byte[] timestampSource = encodedBytesB;
                byte timestampSeed = (byte) timestampSource[14];
                // The new timestamp restarts the 1916 window measured by the age check above.
                timestampHolder.getField(decodeStringA(timestampSeed, (byte) (timestampSeed - 1), (byte) timestampSource[14])).set(null, timestamp);
            }
            // The check result holds int arrays at indexes 0 and 1, and only their first elements
            // are compared.
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            // Mismatching values abort with an exception.
            if (actual != expected) {
                // Both methods below receive the whole result array, and their return values are
                // gathered before the exception is thrown.
                List<Object> results = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {checkResult};
                    int classIndex = -16775842 - Color.rgb(0, 0, 0);
                    int classKey = TextUtils.indexOf("", "", 0) + 21;
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    first = ((Class) ClassResolver.resolve(classIndex, classKey,
                            (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1))))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(first);
                Object second;
                try {
                    Object[] args = {checkResult};
                    int classIndex = 1374 - TextUtils.indexOf("", "", 0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    float minVolume = AudioTrack.getMinVolume();
                    second = ((Class) ClassResolver.resolve(classIndex,
                            22 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(second);
                // The message carries the value from result[0].
                throw new RuntimeException(String.valueOf(actual));
            }
            this.views.activationProgress.setVisibility(View.VISIBLE);
        } catch (Throwable t) {
            // Every throwable, checked or not, leaves through sneakyThrow without being wrapped.
            throw sneakyThrow(t);
        }
    }

    public final void setLoadingText(final String text) {
        this.views.textLoading.setText(text);
    }

    /**
     * Restyles the whole loading screen from the theme's nav node. It runs from the constructor
     * and again from the image callback, so its steps must be safe to repeat.
     */
    public final void applyTheme() {
        final String s = "instantiation_nav";
        final JsonNode nav = getThemeHelper().defaultTheme().getNav(s);
        // Marks the splash view as not yet rendered before it is restyled.
        this.views.splash.setAlreadyRendered(false);
        Themer.applyTextStyle("title", this.views.textLoading, nav, null);
        Themer.applyProgress("progress_view", this.views.activationProgress, nav);
        Themer.applyViewBackground("loading_view", this.views.loadingView, nav, null);
        Themer.applyProgressBar("activity_indicator", this.views.progressLoading, nav);
        // Positioning needs the display height, which is read again on every call.
        positionLoadingView();
        this.views.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onRefresh() {
        super.onRefresh();
        // Reloading the background reruns applyTheme and showProgress through the image callback.
        loadBackground();
    }

    private void loadBackground() {
        // The choice between the tablet and phone image depends only on the application's tablet
        // flag.
        final boolean isTablet = app.MainApplication.getInstance().isTablet();
        String s;

        if (isTablet) {
            s = "background_tablet.png";
        } else {
            s = "background_phone.png";
        }

        // Stores 200 on the splash view under the animate_image tag key before it is handed to the
        // loader.
        this.views.splash.setTag(R.id.animate_image, 200);
        final ThemeHelper themeHelper = this.getThemeHelper();
        final String s_2 = s;
        final views.SplashView splashView = this.views.splash;

        final Runnable runnable = () -> {
            // The fragment may have been detached while the image was loading.
            if (getCoreFragment().getActivity() == null) {
                return;
            }

            this.applyTheme();
            this.showProgress();
        };

        // Loads through the cached theme and runs the callback when the load finishes.
        themeHelper.loadImage(s_2, null, splashView, themeHelper.getCachedTheme(), runnable);
    }

    private void positionLoadingView() {
        final String s = "instantiation_nav";
        final JsonNode nav = getThemeHelper().defaultTheme().getNav(s);
        final Point point = new Point();
        // point.y, the display's height in pixels, is the reference against which the theme's top
        // margin for the loading view is applied.
        this.display.getSize(point);
        Themer.applyTopMargin("loading_view", this.views.loadingView, nav, point.y);
    }

    // Decodes an obfuscated string from the encoded character table.
    private static void decodeName(final int offset, final char key, final int length, final Object[] out) {
        // For each index i, the output char is the table char at offset + i XORed with the low 16
        // bits of the long mask, with (xorKey ^ mask) * i and with key. Only the low 16 bits
        // survive the later char cast. The string is returned through out[0], so callers pass a
        // one-element array.
        final IndexHolder counter = new IndexHolder();
        final long[] codes = new long[length];
        counter.index = 0;
        while (counter.index < length) {
            codes[counter.index] = (char) (int) (LoadingScreenController.encodedChars[counter.index + offset] ^ 0xDBE75636EA575359L) ^ (LoadingScreenController.xorKey ^ 0xDBE75636EA575359L) * counter.index ^ key;
            ++counter.index;
        }
        final char[] chars = new char[length];
        counter.index = 0;
        while (counter.index < length) {
            chars[counter.index] = (char) (int) codes[counter.index];
            ++counter.index;
        }
        out[0] = new String(chars);
    }

    // Decodes an obfuscated string from the encoded byte table.
    private static String decodeStringA(byte seed, int lengthKey, int valueKey) {
        // The output length is 28 - lengthKey * 8, reading starts after index 30 - seed * 27, and
        // the first byte is valueKey * 9 + 73. Each later byte subtracts the next table byte, so
        // the position is advanced before it is read. Example: lengthKey 2 gives 12 bytes.
        // String(bytes, 0) maps each byte to a char with a zero high byte.
        final byte[] source = LoadingScreenController.encodedBytesB;
        final int length = 28 - lengthKey * 8;
        int position = 30 - seed * 27;
        int value = valueKey * 9 + 73;
        final byte[] array = new byte[length];
        final int last = length - 1;
        int index;
        if (source == null) {
            value = position + -last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            array[index] = (byte) value;
            if (index == last) {
                return new String(array, 0);
            }
            position++;
            final byte delta = source[position];
            index++;
            value += -delta;
        }
    }

    // Decodes an obfuscated string from the encoded byte table.
    private static String decodeStringB(short seed, int valueKey, short positionKey) {
        // The length is 31 - seed * 6, the first byte is 111 - valueKey * 46, and reading starts
        // after index 27 - positionKey * 24. Each later byte subtracts the next table byte and a
        // further 14. Example: seed 3 gives 13 bytes.
        int value = 111 - valueKey * 46;
        final byte[] source = LoadingScreenController.encodedBytesA;
        final int length = 31 - seed * 6;
        int position = 27 - positionKey * 24;
        final byte[] array = new byte[length];
        final int last = length - 1;
        int index;
        if (source == null) {
            value = last + -position - 14;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            array[index] = (byte) value;
            final int next = index + 1;
            if (index == last) {
                return new String(array, 0);
            }
            position++;
            final byte delta = source[position];
            index = next;
            value = value + -delta - 14;
        }
    }

    // Decodes an obfuscated string from the encoded byte table.
    private static void decodeByteName(int lengthKey, int offset, byte valueKey, Object[] out) {
        // The first table byte read is at offset + 4, the length is lengthKey * 7 + 16 and the
        // first byte is valueKey + 97. Each later byte subtracts the table byte at the current
        // position and a further 4. Here the position is read before it is advanced, unlike
        // decodeStringA. The result goes to out[0].
        int position = offset + 4;
        final int length = lengthKey * 7 + 16;
        final byte[] source = encodedBytesC;
        int value = valueKey + 97;
        final byte[] array = new byte[length];
        int index;
        if (source == null) {
            value = position++ - value - 4;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            final int next = index + 1;
            array[index] = (byte) value;
            if (next == length) {
                out[0] = new String(array, 0);
                return;
            }
            final byte delta = source[position];
            position++;
            value = value - delta - 4;
            index = next;
        }
    }

    /**
     * The type parameter is inferred as an unchecked type at the call site, so a checked throwable
     * passes without a throws clause. The RuntimeException return type lets callers write "throw
     * sneakyThrow(t)" so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T)t;
    }

    /**
     * Holds the widgets found once in the constructor. SponsorBannerTask in the same package reads
     * sponsors through the controller's views field.
     */
    public final class Views extends app.CoreFragmentView.BaseHolder {
        protected final LinearLayout loadingView;
        protected final ProgressBar progressLoading;
        protected final TextView textLoading;
        public final views.SplashView splash;
        public final ImageView sponsors;
        protected final HorizontalProgressView activationProgress;

        public Views(final View view) {
            super(view);
            this.loadingView = (LinearLayout)view.findViewById(R.id.loading_view);
            this.splash = (views.SplashView)view.findViewById(R.id.splash);
            this.sponsors = (ImageView)view.findViewById(R.id.sponsors);
            this.progressLoading = (ProgressBar)view.findViewById(R.id.progress_loading);
            this.textLoading = (TextView) view.findViewById(R.id.text_loading);
            this.activationProgress = (HorizontalProgressView) view.findViewById(R.id.activation_horizontal_progress);
        }
    }
    /**
     * The static tables are filled in the static initializer below and read by the decoders; byte
     * 14 of encodedBytesB seeds all of the field names that showProgress reads and writes.
     */
    public static final int encodedLengthA;
    public static final byte[] encodedBytesA;
    public static final int keyA;
    public static final int keyB;
    private static long xorKey;
    private static char[] encodedChars;

    private static byte[] encodedBytesC;

    public static final byte[] encodedBytesB;

    static {
        encodedBytesA = new byte[] {  };
        encodedLengthA = 144;
        encodedBytesB = new byte[] {  };
        keyB = 58;
        encodedBytesC = new byte[] {  };
        keyA = 56;
        // Combined with a fixed mask inside decodeName, where it scales with the character index.
        xorKey = 3499311494516441569L;
        encodedChars = new char[] {  };
    }
}
