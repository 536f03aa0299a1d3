/*
 * Renders the UI of a CoreFragment. It holds the fragment and root view from construction until
 * onDestroyView clears both. showSnackbar first runs a reflective check. That check reads a cached
 * result and timestamp from static fields of looked-up classes, recomputes and stores both when
 * the timestamp is unset or stale, and throws when two counts in the result differ. Only after
 * that does it pick between the bottom navigation's snackbar and one attached to this view.
 * navigate renders each event target with render values, parses it into a function and runs it
 * against the fragment. The private static helpers turn constant byte and char tables into the
 * class, method and field names the reflection uses.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.prirero.android.bottombar.BottomNavigationNavFragment;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for view objects used to render the UI on a {@link CoreFragment}.
 * This class provides empty life-cycle hooks, and exposes a number of utility methods and
 * objects to facilitate handling actions from the view, such as;
 * <p>
 * <li> Show UI components like {@link #showToast(String text)}, {@link #showSnackbar(String, int)} </li>
 * <li> Execute {@link NavEvent} events using {@link #navigate(List, RenderValues)}. </li>
 * </p>
 */
public abstract class CoreFragmentView {

//        region P R O P E R T I E S

    protected static final String TAG = "CoreFragmentView";

    /**
     * Byte table read by decodeReflectionName; its entries at indices 20 and 33 also serve as the
     * decode keys passed in showSnackbarX.
     */
    public static final byte[] REFLECTION_NAME_BYTES = new byte[]{};
    public static final int REFLECTION_NAME_CONSTANT = 17;
    /**
     * Byte table read by decodeFieldName; its entry at index 14 is negated or incremented to form
     * the keys passed in showSnackbarX.
     */
    public static final byte[] FIELD_NAME_BYTES = new byte[]{};
    public static final int FIELD_NAME_CONSTANT = 106;
    /**
     * Read by decodeClassName, which takes its per-character deltas from index 4 onward.
     */
    private static byte[] classNameBytes = new byte[]{};
    public static final int CLASS_NAME_CONSTANT = 46;
    /**
     * Each of the four cipherKey chars is XORed with the same 64-bit constant and truncated to a
     * char to give one round key in decodeCharArray.
     */
    private static char cipherKey3 = '\u44d1';
    private static char cipherKey1 = '\uaf3c';
    private static char cipherKey2 = '\udc2b';
    private static char cipherKey0 = '\ua300';

    //        I D E N T I T Y
    public final ThemeHelper themeHelper = ThemeHelper.getInstance();
    protected final common.ServiceLocator attributes = common.ServiceLocator.INSTANCE;
    /**
     * Cleared by onDestroyView, yet showSnackbarX, navigate, getParentManager and getChildManager
     * all dereference it, so those calls belong before teardown.
     */
    private CoreFragment coreFragment;
    public View view;

//        endregion

    //
//        region C O N S T R U C T O R

    public CoreFragmentView(CoreFragment coreFragment, View view) {
        this.coreFragment = coreFragment;
        this.view = view;
        // A null view is accepted here. A clickable root view consumes touch events, so taps on
        // its empty areas do not reach views behind it.
        if (view != null) {
            view.setClickable(true);
        }
    }

//        endregion

    //
//        region U I

    /**
     * Display a message to the user using a Toast notification.
     *
     * @param text the text to display in the toast.
     * @see Toast
     */
    public static void showToast(String text) {
        // Uses the application context, so a toast can be shown without an attached activity. The
        // message always stays for the long duration.
        Toast.makeText(MainApplication.getInstance().getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Display a short message to the user using a Snackbar.
     *
     * @param text     the text to display in the Snackbar.
     * @param duration the duration the Snackbar will remain visible.
     */
    public final void showSnackbar(String text, int duration) {
        // The snackbar is shown with no callback attached.
        showSnackbarX(text, duration, null);
    }

    /**
     * Runs the cached reflective check, then shows the snackbar. Any Throwable, checked or not,
     * leaves through rethrow unwrapped.
     */
    private void showSnackbarX(String text, int duration,
            BaseTransientBottomBar.BaseCallback<com.google.android.material.snackbar.Snackbar> callback) {
        try {
            boolean fullscreen;
            // Reflective check whose result is cached and refreshed when unset or stale.
            check: {
                Object[] result;
                resultReady: {
                    refresh: {
                        try {
                            // Looks up a holder class and reads a static long timestamp from it by
                            // a decoded field name.
                            Class holder = (Class) ClassLookup.find((ViewConfiguration.getScrollBarSize()
                                    >> 8) + 147, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 47,
                                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            byte nameKey = (byte) (FIELD_NAME_BYTES[14] + 1);
                            long lastCheck = holder.getField(decodeFieldName(nameKey, (byte) nameKey,
                                    (byte) -FIELD_NAME_BYTES[14])).getLong(null);
                            // Every path that reaches the visibility check passes through this
                            // assignment. So for fragments that are not NavFragment, only the
                            // bottom-navigation-hidden flag decides where the snackbar goes.
                            fullscreen = false;
                            // A timestamp of -1 marks the cache as never filled, which forces
                            // recomputation.
                            if (lastCheck == -1L) {
                                break refresh;
                            }
                            char[] encodedClass = {};
                            int classLength = 22 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            Object[] className = new Object[1];
                            decodeCharArray(encodedClass, classLength, className);
                            Class<?> timeClass = Class.forName((String) className[0]);
                            char[] encodedMethod = {};
                            int methodLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 15;
                            Object[] methodName = new Object[1];
                            decodeCharArray(encodedMethod, methodLength, methodName);
                            // The cache is stale once the current reading is more than 2043 units
                            // past the stored time. For example, stored 1000 and current 3044
                            // gives 3043 < 3044, so it refreshes, while a current reading of 3043
                            // reuses the cache.
                            if (lastCheck + 2043L < ((Long) timeClass.getDeclaredMethod((String) methodName[0])
                                    .invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure while reading the timestamp becomes a bare
                            // RuntimeException with no cause.
                            throw new RuntimeException();
                        }
                        // Fresh-cache path: loads the stored Object[] result from a static field
                        // of another looked-up class and skips straight to the comparison.
                        int classId = 146 - (byte) KeyEvent.getModifierMetaStateMask();
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class holder = (Class) ClassLookup.find(classId,
                                46 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (char) (ViewConfiguration.getWindowTouchSlop() >> 8));
                        byte nameKey = (byte) -FIELD_NAME_BYTES[14];
                        byte nameStart = (byte) nameKey;
                        result = (Object[]) holder.getField(decodeFieldName(nameKey, nameStart,
                                (byte) (nameStart - 1))).get(null);
                        break resultReady;
                    }
                    // Obtains a Context from a reflected static no-argument method and narrows it
                    // to the application context.
                    char[] encodedClass = {};
                    int classLength = 25 - TextUtils.lastIndexOf("", '0', 0);
                    Object[] className = new Object[1];
                    decodeCharArray(encodedClass, classLength, className);
                    Class<?> contextSource = Class.forName((String) className[0]);
                    char[] encodedMethod = {};
                    int methodLength = 18 - View.combineMeasuredStates(0, 0);
                    Object[] methodName = new Object[1];
                    decodeCharArray(encodedMethod, methodLength, methodName);
                    Context context = (Context) contextSource.getMethod((String) methodName[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // With no context available, the whole check is skipped and display proceeds.
                    if (context == null) {
                        break check;
                    }
                    // A null text counts as length 0 in the arguments.
                    int textLength = text != null ? text.length() : 0;
                    try {
                        // Arguments are (context, text length, 4). They match the parameter types
                        // built below: the decoded context class, then int, then int.
                        Object[] arguments = new Object[3];
                        arguments[2] = 4;
                        arguments[1] = textLength;
                        arguments[0] = context;
                        byte checkerKey = (byte) REFLECTION_NAME_BYTES[20];
                        Class<?> checker = Class.forName(decodeReflectionName(checkerKey, (byte) checkerKey,
                                (byte) REFLECTION_NAME_BYTES[33]));
                        byte methodKey = (byte) REFLECTION_NAME_BYTES[33];
                        String checkMethod = decodeReflectionName(methodKey, (byte) methodKey,
                                (byte) REFLECTION_NAME_BYTES[20]);
                        Class[] parameterTypes = new Class[3];
                        Object[] contextClassName = new Object[1];
                        decodeClassName(contextClassName);
                        parameterTypes[0] = Class.forName((String) contextClassName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        result = (Object[]) checker.getMethod(checkMethod, parameterTypes).invoke(null, arguments);
                    } catch (Throwable e) {
                        // Reflection wraps failures from the invoked method, so the underlying
                        // cause is thrown when there is one.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holder = (Class) ClassLookup.find(147
                            - View.MeasureSpec.makeMeasureSpec(0, 0), 47 - Color.argb(0, 0, 0, 0),
                            (char) (MotionEvent.axisFromString("") + 1));
                    byte nameKey = (byte) -FIELD_NAME_BYTES[14];
                    byte nameStart = (byte) nameKey;
                    // Stores the fresh result in the same static field the fresh-cache path reads.
                    holder.getField(decodeFieldName(nameKey, nameStart, (byte) (nameStart - 1))).set(null, result);
                    long now;
                    try {
                        char[] encodedTimeClass = {};
                        int timeClassLength = 22 - Color.blue(0);
                        Object[] timeClassName = new Object[1];
                        decodeCharArray(encodedTimeClass, timeClassLength, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        char[] encodedTimeMethod = {};
                        int timeMethodLength = 15 - (ViewConfiguration.getEdgeSlop() >> 16);
                        Object[] timeMethodName = new Object[1];
                        decodeCharArray(encodedTimeMethod, timeMethodLength, timeMethodName);
                        // Reads the current time through a reflected static method. It is written
                        // back as the new timestamp, so calls inside the window reuse the result.
                        now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    Class timeHolder = (Class) ClassLookup.find((android.os.Process.myTid()
                            >> 22) + 147, Gravity.getAbsoluteGravity(0, 0) + 47,
                            (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()));
                    byte[] fieldNameBytes = FIELD_NAME_BYTES;
                    byte timeKey = (byte) (fieldNameBytes[14] + 1);
                    timeHolder.getField(decodeFieldName(timeKey, (byte) timeKey, (byte) -fieldNameBytes[14]))
                            .set(null, checkTime);
                }
                // Both result entries are int arrays, and only their first elements are compared.
                int expected = ((int[]) result[1])[0];
                int actual = ((int[]) result[0])[0];
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        // Wrapping result in an Object[] makes invoke pass it as the single
                        // Object[] argument rather than spreading its elements.
                        Object[] wrapped = {result};
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        first = ((Class) ClassLookup.find(1374
                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                21 - KeyEvent.normalizeMetaState(0), (char) View.MeasureSpec.getSize(0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, wrapped);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(first);
                    Object second;
                    try {
                        Object[] wrapped = {result};
                        int classId = 1374 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int classLength = 21 - TextUtils.getCapsMode("", 0, 0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        second = ((Class) ClassLookup.find(classId, classLength,
                                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1)))
                                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, wrapped);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    // A mismatch ends the call with an exception carrying the actual count.
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            // A fragment that is not visible gets no snackbar.
            if (!coreFragment.isVisible()) {
                return; // Nothing to do here.
            }
            // Prefers the bottom navigation's snackbar unless that bar is hidden or the fragment's
            // nav doc is fullscreen.
            if (!MainApplication.getInstance().isBottomNavigationHidden()
                    && (getCoreFragment() instanceof NavFragment
                    ? !((NavFragment) getCoreFragment()).getNavDoc().isFullscreen() : !fullscreen)) {
                // Show snackbar against the navigation bar when it is available.
                BottomNavigationNavFragment navFragment = (BottomNavigationNavFragment) getCoreFragment()
                        .getActivityFragmentManager().findFragmentByTag("bottom_navigation");
                // If that fragment is missing or not visible, control falls through to a snackbar
                // anchored on this view.
                if (navFragment != null && navFragment.isVisible()) {
                    navFragment.displaySnackbar(text, duration, callback);
                    return;
                }
            }
            com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(view, text, duration);
            if (callback != null) {
                snackbar.addCallback(callback);
            }
            snackbar.show();
        } catch (Throwable thrown) {
            // rethrow lets checked throwables leave without being declared or wrapped.
            throw rethrow(thrown);
        }
    }

//        endregion

    //
//        region N A V   &   R E S U L T S   E X E C U T O R S

    /**
     * Execute the specified list of {@link NavEvent} actions.
     *
     * @param navEvents    the list of nav event actions to execute.
     * @param renderValues the {@link RenderValues} object to use with the nav event.
     */
    protected final void navigate(List<NavEvent> navEvents, final RenderValues renderValues) {
        // Dispatch each event individually.
        for (NavEvent event : navEvents) {
            // Each event has its own try block, so one failing event is logged and the later
            // events still run.
            try {
                o.PrireRoUri.parse(core.TemplateRenderer.render(event.getTarget(), renderValues))
                        .toFunction().execute(coreFragment);
            } catch (Exception e) {
                // The log line names the raw target before rendering, which identifies the event
                // that failed.
                common.AppLogger.error(TAG, "Unable to execute nav event: " + event.getTarget(), e);
            }
        }
    }

    //        endregion

    public final ThemeHelper getThemeHelper() {
        return themeHelper;
    }

    public final common.ServiceLocator getAttributes() {
        return attributes;
    }

    public final View getView() {
        return view;
    }

    public CoreFragment getCoreFragment() {
        return coreFragment;
    }

    /**
     * Needs the fragment reference, so it is valid only before onDestroyView.
     */
    protected final FragmentManager getParentManager() {
        return coreFragment.getParentFragmentManager();
    }

    protected final FragmentManager getChildManager() {
        return coreFragment.getChildFragmentManager();
    }

    /**
     * Lifecycle hook for subclasses; does nothing by default.
     */
    protected void onPrepare() {
    }

    /**
     * Lifecycle hook for subclasses; does nothing by default.
     */
    public void onRefresh() {
    }

    /**
     * Lifecycle hook for subclasses; does nothing by default.
     */
    public void onShow() {
    }

    /**
     * Lifecycle hook for subclasses; does nothing by default.
     *
     * @see #onDestroyView()
     */
    public void onCleanup() {
    }

    /**
     * Releases the references to the fragment and the view.
     */
    public void onDestroyView() {
        // After this call, getView and getCoreFragment return null.
        coreFragment = null;
        view = null;
    }

    // Decodes the encoded character pairs into a string of the given length.
    private static void decodeCharArray(char[] encoded, int length, Object[] out) {
        // Decodes the input two chars at a time, so encoded must have an even length of at least
        // length.
        IndexHolder cursor = new IndexHolder();
        char[] decoded = new char[encoded.length];
        cursor.index = 0;
        char[] pair = new char[2];
        while (cursor.index < encoded.length) {
            pair[0] = encoded[cursor.index];
            pair[1] = encoded[cursor.index + 1];
            int sum = 58224;
            // Each pair goes through 16 rounds. sum starts at 58224 and drops by 40503 per round,
            // and all char arithmetic wraps modulo 65536.
            for (int round = 0; round < 16; round++) {
                pair[1] -= pair[0] + sum ^ (pair[0] << 4) + (char) (int) (cipherKey0 ^ 0x4cedd3b39b9afe9fL)
                        ^ (pair[0] >>> 5) + (char) (int) (cipherKey1 ^ 0x4cedd3b39b9afe9fL);
                pair[0] -= pair[1] + sum
                        ^ (pair[1] << 4) + (char) (int) (cipherKey2 ^ 0x4cedd3b39b9afe9fL)
                        ^ (pair[1] >>> 5) + (char) (int) (cipherKey3 ^ 0x4cedd3b39b9afe9fL);
                sum -= 40503;
            }
            decoded[cursor.index] = pair[0];
            decoded[cursor.index + 1] = pair[1];
            cursor.index += 2;
        }
        // Only the first length chars are kept, so any trailing decoded chars are dropped.
        out[0] = new String(decoded, 0, length);
    }

    // Builds a string from the running sum of the field name bytes.
    private static String decodeFieldName(int offset, byte size, int start) {
        byte[] data = FIELD_NAME_BYTES;
        // Length and starting point come from the arguments. For example, size 2 gives 28 - 16 =
        // 12 chars, start 3 gives a first value of 100, and offset 1 starts reading deltas at
        // index 31.
        int length = 28 - size * 8;
        int value = start * 9 + 73;
        int position = offset * 27 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            int previousLast;
            last = previousLast = last;
            int nextPosition = position;
            nextPosition++;
            index = 0;
            value = position + previousLast;
            position = nextPosition;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                // This String constructor turns each byte into a char with a zero high byte.
                return new String(result, 0);
            }
            byte delta = data[position];
            position++;
            index = next;
            // Each following char is the previous value plus the next table byte, and the running
            // sum is truncated to a byte when stored.
            value += delta;
        }
    }

    // Builds a string from the running difference of the reflection name bytes.
    private static String decodeReflectionName(int offset, short start, int size) {
        byte[] data = REFLECTION_NAME_BYTES;
        // For example, size 1 gives 87 - 59 = 28 chars, and offset 1 starts reading at index 90 -
        // 86 = 4.
        int length = 87 - size * 59;
        int position = 90 - offset * 86;
        int value = start * 17 + 82;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            value = last + -value - 4;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            byte delta = data[position];
            index++;
            // Each following value is the previous one minus the table byte and minus 4.
            value = value + -delta - 4;
            position++;
        }
    }

    // Builds a 23 character string from the class name bytes.
    private static void decodeClassName(Object[] out) {
        byte[] data = classNameBytes;
        // The output is always 23 chars. The first value is 97, and each next value adds
        // data[position] - 8, reading indices 4 through 25.
        byte[] result = new byte[23];
        int position = 3;
        int index = -1;
        int value;
        if (data == null) {
            value = 22 + position - 8;
            position = 3;
            index = -1;
        } else {
            value = 97;
        }
        while (true) {
            index++;
            position++;
            result[index] = (byte) value;
            if (index == 22) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + data[position] - 8;
        }
    }

    /**
     * At the call site the compiler infers T as RuntimeException, so any Throwable can be thrown
     * without a throws clause. The return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Base for view holders in subclasses; it just keeps the view it was built with.
     */
    public abstract static class BaseHolder {
        public final View view;

        public BaseHolder(View view) {
            this.view = view;
        }
    }
}
