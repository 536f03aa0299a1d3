/*
 * Keeps a single AppLockManager that decides whether to put an app-lock dialog on screen, which
 * dialog to show, and who to notify when it goes away. ensureProperties starts an asynchronous
 * load of LockProperties through the service locator's app-lock repository, and the callback
 * stores the result. hasLock and getProperties then read that stored value. show and
 * handleResetIntent place a set-lock or show-lock fragment under the shared tag
 * "app_lock_fragment", and dismiss sets a static flag and fires a one-shot listener. A boolean in
 * default shared preferences, whose key decodeString builds at run time, can stop both show and
 * hasLock early. Most methods also step the static counters, which all callers share.
 */
package core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirero.android.intents.ResetAppLockIntent;
import com.prirero.android.lock.app.set.SetLockFragment;
import com.prirero.android.lock.app.show.ShowLockFragment;
import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

import app.LockScreenHelper;
import app.MainApplication;
import common.ServiceLocator;
import o.LockPropertiesRepository;

public class AppLockManager implements AppLockController {
    /**
     * Byte source that decodeMethodName walks; each output byte after the first subtracts one
     * entry from it.
     */
    public static final byte[] NAME_BYTES = {};
    public static final int SEED = 235;

    // Counters stepped by the string decoder; their parity selects the decoding branch.
    private static int primaryDecodeCounter = 0;
    private static int secondaryDecodeCounter = 1;
    // Counters stepped by every method; some parities deliberately end in an exception.
    private static int primaryFlowCounter = 0;
    private static int secondaryFlowCounter = 1;
    /**
     * Selects the byte-array branch of decodeString. That branch is tested first, so the
     * char-array and int-array branches run only when this is false.
     */
    private static boolean useByteTable = true;
    /**
     * Lookup table that decodeString indexes to produce characters. When it is empty, isLockStored
     * returns false before any decoding.
     */
    private static char[] charTable = {};
    /**
     * Consulted only when useByteTable is false; if both flags are false, decodeString reads its
     * int array instead.
     */
    private static boolean useCharTable = true;
    /**
     * Passed to a reflectively resolved method whose Integer result becomes the shift subtracted
     * from each looked-up table character.
     */
    private static int decodeKey = 511493126;
    /**
     * Null until the asynchronous load in ensureProperties completes. getProperties turns null
     * into an exception, while hasLock treats it as no lock.
     */
    private LockProperties properties;
    /**
     * One-shot listener; notifyDismissed invokes it at most once and then clears it.
     */
    private o.DismissCallbacks.Listener callback;
    /**
     * Application instance captured at construction, used as the Context for shared preferences
     * and toasts.
     */
    private MainApplication companion;

    /**
     * Static accessor so the anonymous load callback can assign the instance field; it returns the
     * same object it stores.
     */
    private static LockProperties storeProperties(AppLockManager manager, LockProperties lockProperties) {
        int next = primaryFlowCounter + 25;
        secondaryFlowCounter = next % 128;
        manager.properties = lockProperties;
        int after = primaryFlowCounter + 45;
        secondaryFlowCounter = after % 128;
        return lockProperties;
    }

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private AppLockManager() {
        companion = MainApplication.getInstance();
    }

    /**
     * The JVM initializes InstanceHolder on first access, so the instance is created lazily and
     * exactly once, without explicit locking.
     */
    public static AppLockManager getInstance() {
        int next = primaryFlowCounter + 111;
        secondaryFlowCounter = next % 128;
        AppLockManager instance = InstanceHolder.INSTANCE;
        int check = secondaryFlowCounter + 43;
        primaryFlowCounter = check % 128;
        if (check % 2 != 0) {
            int trap = 52 / 0;
        }
        return instance;
    }

    /**
     * Throws on a null FragmentManager before doing anything else, then shows nothing when the
     * stored preference flag is true.
     */
    public final void show(LockCommand lockCommand, FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            throw new RuntimeException("FragmentManager is NULL!");
        }
        int next = secondaryFlowCounter + 21;
        primaryFlowCounter = next % 128;
        if (next % 2 != 0) {
            boolean stored = isLockStored();
            int length = ((Object[]) null).length;
            if (stored) {
                return;
            }
        } else if (isLockStored()) {
            return;
        }
        // Dispatches on the enum position, not the constant name. Ordinal 0 opens the set-lock
        // dialog, ordinal 1 the show-lock dialog, and any other ordinal shows nothing, so
        // reordering LockCommand's constants changes which dialog appears.
        int ordinal = lockCommand.ordinal();
        if (ordinal == 0) {
            showFragment(fragmentManager, SetLockFragment.newInstance());
        } else {
            int step = secondaryFlowCounter + 117;
            primaryFlowCounter = step % 128;
            if (ordinal == 1) {
                showFragment(fragmentManager, ShowLockFragment.newInstance());
            }
        }
    }

    /**
     * Reads one boolean from default shared preferences, defaulting to false when the key is
     * absent. The key string is produced by decodeString into result[0].
     */
    private boolean isLockStored() {
        int next = primaryFlowCounter + 51;
        secondaryFlowCounter = next % 128;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(companion);
        // Preferences are fetched but never read on this path, so an empty table means not stored.
        if (charTable.length == 0) return false;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Adds the sign of the time since boot to 126. After boot that time is positive, giving an
        // offset of 127; zero would give 126.
        int offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 126;
        Object[] result = new Object[1];
        decodeString(new byte[]{}, null, null, offset, result);
        boolean stored = preferences.getBoolean(((String) result[0]).intern(), false);
        int after = secondaryFlowCounter + 3;
        primaryFlowCounter = after % 128;
        return stored;
    }

    /**
     * Starts a load only when nothing is cached. The result arrives through the callback, so
     * properties may still be null when this returns. Calls made before the first load finishes
     * each start another load, and whichever completes last is the one kept.
     */
    public final void ensureProperties() {
        int next = primaryFlowCounter + 49;
        secondaryFlowCounter = next % 128;
        if (properties == null) {
            registerListener(new LockPropertiesRepository.LoadCallback() {
                @Override
                public final void onLoaded(LockProperties lockProperties) {
                    AppLockManager.storeProperties(AppLockManager.this, lockProperties);
                }
            });
        }
        int check = secondaryFlowCounter + 11;
        primaryFlowCounter = check % 128;
        if (check % 2 != 0) {
            int trap = 9 / 0;
        }
    }

    /**
     * Precondition: a load started by ensureProperties must already have delivered its result;
     * otherwise this throws instead of returning null.
     */
    public final LockProperties getProperties() {
        int next = primaryFlowCounter + 121;
        secondaryFlowCounter = next % 128;
        LockProperties current = properties;
        if (current == null) {
            throw new RuntimeException("AppLock properties are NULL, did you init AppLockManager ?");
        }
        int step = primaryFlowCounter + 105;
        secondaryFlowCounter = step % 128;
        int after = secondaryFlowCounter + 71;
        primaryFlowCounter = after % 128;
        return current;
    }

    /**
     * Hands the listener straight to the repository; when and on which thread onLoaded runs is up
     * to loadProperties.
     */
    public static void registerListener(LockPropertiesRepository.LoadCallback listener) {
        int next = secondaryFlowCounter + 97;
        primaryFlowCounter = next % 128;
        ServiceLocator.appLock().loadProperties(listener);
        int after = primaryFlowCounter + 107;
        secondaryFlowCounter = after % 128;
    }

    /**
     * Shows the dialog only when no fragment with the shared tag is already attached, so repeated
     * show calls do not stack dialogs. LockScreenHelper.prepare runs before the dialog is shown.
     */
    private static void showFragment(FragmentManager fragmentManager, DialogFragment dialogFragment) {
        int next = secondaryFlowCounter + 43;
        primaryFlowCounter = next % 128;
        if (!fragmentExists(fragmentManager)) {
            int step = primaryFlowCounter + 53;
            secondaryFlowCounter = step % 128;
            LockScreenHelper.prepare(dialogFragment.getActivity());
            // This tag is the same one fragmentExists and showSetLockFragment look up, so all
            // three must agree on it.
            dialogFragment.show(fragmentManager, "app_lock_fragment");
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
        int after = primaryFlowCounter + 3;
        secondaryFlowCounter = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns false when properties are not loaded yet or the stored preference flag is set;
     * otherwise it mirrors isLockEnabled.
     */
    public final boolean hasLock() {
        int next = secondaryFlowCounter + 73;
        primaryFlowCounter = next % 128;
        boolean enabled = false;
        if (properties != null) {
            int step = secondaryFlowCounter + 21;
            primaryFlowCounter = step % 128;
            if (step % 2 != 0) {
                boolean stored = isLockStored();
                int trap = 77 / 0;
                if (stored) {
                    return enabled;
                }
            } else if (isLockStored()) {
                return enabled;
            }
            if (properties.isLockEnabled()) {
                int after = primaryFlowCounter + 19;
                secondaryFlowCounter = after % 128;
                enabled = true;
            }
        }
        return enabled;
    }

    /**
     * True exactly when the repository returns non-null settings. It reads no instance state, so
     * it works before getInstance is called.
     */
    public static boolean hasActiveSession() {
        boolean active = true;
        if (ServiceLocator.appLock().getSettings() == null) {
            active = false;
            int next = primaryFlowCounter + 63;
            secondaryFlowCounter = next % 128;
        } else {
            int next = primaryFlowCounter + 61;
            secondaryFlowCounter = next % 128;
        }
        return active;
    }

    /**
     * True when the manager holds any fragment under the shared tag. That includes a fragment
     * added by showSetLockFragment's replace, not only dialogs added by showFragment.
     */
    private static boolean fragmentExists(FragmentManager fragmentManager) {
        int next = primaryFlowCounter + 29;
        secondaryFlowCounter = next % 128;
        if (next % 2 == 0) {
            Fragment fragment = fragmentManager.findFragmentByTag("app_lock_fragment");
            int length = ((Object[]) null).length;
            if (fragment == null) {
                int step = secondaryFlowCounter + 53;
                primaryFlowCounter = step % 128;
                return false;
            }
        } else if (fragmentManager.findFragmentByTag("app_lock_fragment") == null) {
            int step = secondaryFlowCounter + 53;
            primaryFlowCounter = step % 128;
            return false;
        }
        int after = primaryFlowCounter + 87;
        secondaryFlowCounter = after % 128;
        return true;
    }

    /**
     * Checks a password-reset link. A missing reset code, a stored device ID different from this
     * device's udid, or a token different from the stored uuid each produce a long "code expired"
     * toast. Only a full match opens the set-lock screen.
     */
    public final void handleResetIntent(ResetAppLockIntent resetAppLockIntent, FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            throw new RuntimeException("FragmentManager is NULL!");
        }
        int next = primaryFlowCounter + 47;
        secondaryFlowCounter = next % 128;
        o.Localizer translator = common.Translations.getTranslator();
        if (app.AppLockManager.getInstance().isResetCodeMissing()) {
            // Passing 1 as the duration is Toast.LENGTH_LONG.
            Toast.makeText(companion, translator.translate("app_lock.forgot_password.code_expired"), 1).show();
            return;
        }
        app.AppLockManager.getInstance();
        app.SessionId request = app.AppLockManager.loadCode();
        if (request.deviceId.equals(companion.getUdid())
                && resetAppLockIntent.token.equals(request.uuid)) {
            int step = secondaryFlowCounter + 61;
            primaryFlowCounter = step % 128;
            app.AppLockManager.getInstance();
            // The code is cleared before the set-lock screen opens, so opening the same link again
            // finds no code and shows the expired toast.
            app.AppLockManager.clearCode();
            showSetLockFragment(fragmentManager);
            return;
        }
        Toast.makeText(companion, translator.translate("app_lock.forgot_password.code_expired"), 1).show();
    }

    /**
     * Replaces any earlier listener without notifying it. Only the listener set last hears the
     * next dismissal.
     */
    public final void setCallback(o.DismissCallbacks.Listener listener) {
        int next = primaryFlowCounter + 115;
        secondaryFlowCounter = next % 128;
        callback = listener;
        if (next % 2 == 0) {
            ((AppLockManager) null).baseHashCode();
        }
    }

    /**
     * Dismisses any existing fragment under the shared tag, casting it to DialogFragment. It then
     * replaces the activity container's contents with a fresh SetLockFragment under that tag,
     * using enter, hold and exit animations.
     */
    private static void showSetLockFragment(FragmentManager fragmentManager) {
        int next = primaryFlowCounter + 77;
        secondaryFlowCounter = next % 128;
        Fragment fragment = fragmentManager.findFragmentByTag("app_lock_fragment");
        if (fragment != null) {
            int step = secondaryFlowCounter + 29;
            primaryFlowCounter = step % 128;
            ((DialogFragment) fragment).dismiss();
            int after = secondaryFlowCounter + 1;
            primaryFlowCounter = after % 128;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(com.bayer.ph.bayerspotme.R.anim.nav_enter, com.bayer.ph.bayerspotme.R.anim.nav_hold,
                com.bayer.ph.bayerspotme.R.anim.nav_hold, com.bayer.ph.bayerspotme.R.anim.nav_exit);
        // 4097 is FragmentTransaction.TRANSIT_FRAGMENT_OPEN.
        transaction.setTransition(4097);
        transaction.replace(com.bayer.ph.bayerspotme.R.id.activity_container, SetLockFragment.newInstance(),
                "app_lock_fragment");
        // commit only schedules the transaction, so findFragmentByTag may not see the new fragment
        // until the manager executes pending transactions.
        transaction.commit();
    }

    /**
     * Sets the static flag before notifying, so a listener that calls isLockDismissed already sees
     * true.
     */
    public final void dismiss() {
        int next = secondaryFlowCounter + 29;
        primaryFlowCounter = next % 128;
        lockDismissed = true;
        notifyDismissed();
        if (next % 2 != 0) {
            int trap = 52 / 0;
        }
        int after = primaryFlowCounter + 35;
        secondaryFlowCounter = after % 128;
    }

    /**
     * Invokes the listener at most once, then clears it, so later dismissals reach no one until
     * setCallback is called again. If the listener throws, the field is left set.
     */
    private void notifyDismissed() {
        int next = primaryFlowCounter + 25;
        secondaryFlowCounter = next % 128;
        o.DismissCallbacks.Listener listener = callback;
        if (next % 2 == 0) {
            ((AppLockManager) null).baseHashCode();
        }
        if (listener == null) {
            return;
        }
        int step = secondaryFlowCounter + 23;
        primaryFlowCounter = step % 128;
        listener.onSetLockDismissed();
        callback = null;
    }

    /**
     * Writes a String into out[0]. It first passes each charTable entry through a reflectively
     * resolved method to get a working table. It then derives a shift from decodeKey through
     * another reflective call. Finally it walks one input array from its last element to its
     * first, mapping each element plus or minus offset through the table and subtracting the
     * shift. Failures from reflection are unwrapped and rethrown unchecked.
     */
    private static void decodeString(byte[] bytes, int[] ints, char[] chars, int offset, Object[] out) {
        try {
            DecodeState state = new DecodeState();
            char[] table = charTable;
            if (table != null) {
                int next = secondaryDecodeCounter + 63;
                primaryDecodeCounter = next % 128;
                int length = table.length;
                char[] decoded = new char[length];
                // Counter parity picks the start. With secondaryDecodeCounter at its initial 1,
                // next is 64, which is even, so copying starts at index 0; an odd value would
                // leave decoded[0] as the zero char.
                int index = next % 2 != 0 ? 1 : 0;
                for (; index < length; index++) {
                    char value;
                    try {
                        Object[] args = {(int) table[index]};
                        float maxVolume = AudioTrack.getMaxVolume();
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        value = (Character) ((Class) RuntimeClassResolver.resolve((maxVolume
                                > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1,
                                25 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (char) ((android.os.Process.myTid() >> 22) + 21903))).getMethod("", int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps errors from the invoked method in
                        // InvocationTargetException, so the underlying cause is rethrown when
                        // there is one.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = value;
                }
                table = decoded;
            }
            int key = decodeKey;
            byte first;
            byte second;
            int shift;
            try {
                Object[] args = {key};
                int classId = 1022 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                Class type = (Class) RuntimeClassResolver.resolve(classId,
                        3 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                        (char) (Color.alpha(0) + 38865));
                // Passing -1, 0, 0 to decodeMethodName gives span 0, which produces a
                // one-character method name.
                first = (byte) -1;
                second = (byte) (first + 1);
                shift = (Integer) type.getMethod(decodeMethodName(first, second, (byte) (second + 1)), int.class)
                        .invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (useByteTable) {
                int next = primaryDecodeCounter + 11;
                secondaryDecodeCounter = next % 128;
                state.length = bytes.length;
                char[] decoded = new char[state.length];
                // The reflective call below must advance state.index, because this loop never
                // increments it itself.
                state.index = next % 2 == 0 ? 1 : 0;
                // The reflective call advances state.index.
                while (state.index < state.length) {
                    // Input is read back to front. With length 3, index 0 reads bytes[2] and index
                    // 2 reads bytes[0]; each byte plus offset selects a table entry, from which
                    // the shift is subtracted.
                    decoded[state.index] = (char) (table[bytes[state.length - 1 - state.index] + offset] - shift);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        ((Class) RuntimeClassResolver.resolve(TextUtils.getOffsetBefore("", 0) + 1031,
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 31,
                                (char) (TextUtils.indexOf("", '0', 0) + 1)))
                                .getMethod(decodeMethodName(first, second, second), Object.class, Object.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                out[0] = new String(decoded);
                return;
            }
            // Char-array branch. Each pass steps the decode counters, and their parity picks which
            // of the two expressions fills the current slot.
            if (useCharTable) {
                state.length = chars.length;
                char[] decoded = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    int next = primaryDecodeCounter + 75;
                    secondaryDecodeCounter = next % 128;
                    if (next % 2 == 0) {
                        decoded[state.index] = (char) (table[chars[state.length + 1
                                >>> state.index] >>> offset] << shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            int classId = 1031 - Color.green(0);
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            ((Class) RuntimeClassResolver.resolve(classId,
                                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 31,
                                    (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask())))
                                    .getMethod(decodeMethodName(first, second, second), Object.class, Object.class)
                                    .invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        // Same reverse walk as the byte branch, but offset is subtracted from the
                        // char before the table lookup.
                        decoded[state.index] = (char) (table[chars[state.length - 1
                                - state.index] - offset] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            int classId = 1031 - KeyEvent.normalizeMetaState(0);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            ((Class) RuntimeClassResolver.resolve(classId,
                                    (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 31,
                                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                    .getMethod(decodeMethodName(first, second, second), Object.class, Object.class)
                                    .invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    int after = secondaryDecodeCounter + 117;
                    primaryDecodeCounter = after % 128;
                }
                out[0] = new String(decoded);
                return;
            }
            // Int-array fallback, advancing the index locally. With length 2, index 0 reads
            // ints[1] and index 1 reads ints[0].
            int length = ints.length;
            state.length = length;
            char[] decoded = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                decoded[state.index] = (char) (table[ints[state.length - 1 - state.index] - offset] - shift);
                state.index++;
            }
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable, checked or not, without declaring it on
            // this method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds span * 2 + 1 bytes. The first byte is seed + 117, and each later byte subtracts the
     * next NAME_BYTES entry, starting at index base + 5. With span 0 the loop returns after one
     * byte and NAME_BYTES is never read.
     */
    private static String decodeMethodName(byte base, int span, byte seed) {
        int length = span * 2 + 1;
        byte[] source = NAME_BYTES;
        int position = base + 4;
        int value = seed + 117;
        byte[] result = new byte[length];
        int index = 0;
        if (source == null) {
            value = position - length;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            if (++index == length) {
                // The high-byte String constructor with 0 turns each byte into a char from 0 to
                // 255 directly, with no charset decoding.
                return new String(result, 0);
            }
            value -= source[position];
        }
    }

    /**
     * Because of erasure the cast to T is unchecked, so the throwable leaves unchanged. The
     * RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holder class, so the singleton is built on first use rather than when AppLockManager itself
     * loads.
     */
    static final class InstanceHolder {
        private static final AppLockManager INSTANCE = new AppLockManager();
    }

    /** Set once the app lock screen has been dismissed (the alert function waits for it). */
    private static boolean lockDismissed;

    /** Whether the app lock screen has been dismissed since the app started. */
    public static boolean isLockDismissed() {
        return lockDismissed;
    }

    /**
     * Returns Object's identity-based hash for this instance.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
