/*
 * Runs each started intent on one background worker thread and stops the service once the last
 * pending intent has been handled. onStartCommand records the start ID and raises a pending count
 * under a shared lock, then queues the filtered intent as a HandleIntentTask that completes a
 * Task; handleIntent later lowers the count and, at zero, calls checkAndStop with the latest start
 * ID. Intents arriving through the binder from onBind go to the same queue. Both handleIntent and
 * checkAndStop first fetch a pair of result arrays, reusing stored ones while a stored stamp is
 * recent and otherwise recomputing them by reflective calls. They throw if the first entries of
 * the two arrays differ.
 */
package core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.internal.firebase_messaging.zzi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply onHandleIntent and may override filterIntent. onStartCommand, handleIntent and
 * onBind are final, so a subclass cannot skip the pending-count bookkeeping around each intent.
 */
public abstract class IntentHandlingService extends Service {
    public static final int KEY_SEED_A = 231;
    public static final byte[] KEY_BYTES_A = new byte[]{};
    public static final int KEY_SEED_B = 65;
    private static byte[] stringDataB = new byte[]{};
    public static final int KEY_SEED_C = 101;
    /**
     * Masked key table for decodeChars. Each call unmasks a fresh copy and leaves this array
     * unchanged.
     */
    private static char[] cipherKey = new char[]{};
    /**
     * Masked side length of the key table. decodeChars XORs it with the same long constant used on
     * the table entries to get the real side length.
     */
    private static char cipherModulus = '\u3976';
    public static final byte[] EMPTY_BYTES = new byte[]{};

    /**
     * Start ID of the most recent onStartCommand call, guarded by lock. It is passed to
     * stopSelfResult, which stops the service only if no newer start has arrived since.
     */
    private int lastStartId;
    /**
     * Number of start commands whose intent has not yet reached the end of handleIntent. It is
     * guarded by lock, and it only returns to 0 after every started intent has gone through
     * handleIntent.
     */
    private int pendingCount;
    private final Object lock;
    /**
     * Single-thread executor shared by onStartCommand and submitIntent, so started and bound
     * intents are handled one at a time in submission order.
     */
    private ExecutorService executor;

    /**
     * Binder created lazily by onBind and then reused. onBind is synchronized, so concurrent binds
     * still see a single instance.
     */
    private Binder serviceBinder;

    public IntentHandlingService() {
        ThreadPoolExecutor pool;

        zzi.zza();
        // Core and maximum size are both 1 and the queue is unbounded, so submissions never block
        // or get rejected. They wait in FIFO order behind the intent currently running.
        pool = new ThreadPoolExecutor(
                1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                new NamedThreadFactory("Firebase-Messaging-Intent-Handle"));
        // Lets the single worker thread exit after 60 seconds idle. An idle service then holds no
        // thread, and the next submission starts a new one.
        pool.allowCoreThreadTimeOut(true);
        // Wrapping hides the ThreadPoolExecutor, so callers holding this field cannot cast it back
        // and change the pool size or queue.
        this.executor = Executors.unconfigurableExecutorService(pool);

        this.lock = new Object();
        // The count starts at 0, so the first handleIntent that finishes after a single start
        // brings it back to 0 and triggers checkAndStop.
        this.pendingCount = 0;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    // Loads or refreshes the stored check results, fails on a mismatch and otherwise stops the service.
    private boolean checkAndStop(int startId) {
        // The labeled blocks pick one of two sources for results. Break load means the stored
        // results are reused. Break refresh means the code falls through to recompute results,
        // store them and record a new stamp. Any Throwable, checked or not, is rethrown unchanged
        // through sneakyThrow at the end.
        try {
            Object[] results;
            load: {
                byte stampKeyA;
                byte stampKeyB;
                refresh: {
                    try {
                        // Reads a static long stamp field from a class returned by
                        // ClassLookup.find. The field name is produced by decodeStringA from fixed
                        // and table-derived key bytes.
                        Class stateClass = (Class) ClassLookup.find(147 - TextUtils.indexOf("", "", 0, 0),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 47,
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        stampKeyA = (byte) 37;
                        stampKeyB = (byte) 23;
                        long stamp = stateClass.getField(decodeStringA(stampKeyA, stampKeyB, (byte) (KEY_BYTES_A[14] + 1)))
                                .getLong(null);
                        // A stamp of -1 means nothing has been stored yet, so the code goes
                        // straight to recomputing instead of reading stored results.
                        if (stamp == -1L) {
                            break refresh;
                        }
                        char[] sourceChars = {};
                        // The length and shift passed to decodeChars are derived from the package
                        // name at run time, so the decoded class name depends on it.
                        int sourceLength = getPackageName().codePointAt(16) - 79;
                        byte sourceShift = (byte) (getPackageName().length() + 80);
                        Object[] sourceName = new Object[1];
                        decodeChars(sourceChars, sourceLength, sourceShift, sourceName);
                        Class<?> sourceClass = Class.forName((String) sourceName[0]);
                        char[] methodChars = {};
                        int methodLength = getPackageName().codePointAt(5) - 82;
                        byte methodShift = (byte) (47 - (KeyEvent.getMaxKeyCode() >> 16));
                        Object[] methodName = new Object[1];
                        decodeChars(methodChars, methodLength, methodShift, methodName);
                        // Stored results are reused only while the stamp plus 1900 has not fallen
                        // below the current value from the reflective call. For example, with
                        // stamp 5000, a current value of 6000 keeps the stored results (6900 is
                        // not less), while 7000 forces a refresh.
                        if (stamp + 1900L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null))
                                .longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while checking the stamp becomes a
                        // RuntimeException without a message or cause. Callers therefore see the
                        // failure but not which lookup broke.
                        throw new RuntimeException();
                    }
                    // Reached only when the stamp is present and still inside the window. The
                    // stored results array is read from a static field and reused as is.
                    int lookupA = 147 - KeyEvent.getDeadChar(0, 0);
                    int lookupB = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 47;
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class stateClass = (Class) ClassLookup.find(lookupA, lookupB,
                            (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
                    byte[] keyBytes = KEY_BYTES_A;
                    results = (Object[]) stateClass.getField(
                            decodeStringA((byte) 46, (byte) -keyBytes[8], (byte) (keyBytes[31] + 1))).get(null);
                    break load;
                }
                // When no base context is attached yet, a Context is obtained from a static method
                // of a reflectively loaded class. Its class and method names are decoded from
                // values that include targetSdkVersion.
                Context context = getBaseContext();
                if (context == null) {
                    char[] providerChars = {};
                    ApplicationInfo info;
                    try {
                        byte classKeyA = (byte) (stringDataB[59] + 1);
                        byte classKeyB = (byte) -stringDataB[30];
                        byte classKeyC = (byte) stringDataB[25];
                        Object[] hostClassName = new Object[1];
                        decodeStringB(classKeyA, classKeyB, classKeyC, hostClassName);
                        Class<?> hostClass = Class.forName((String) hostClassName[0]);
                        byte methodKeyA = (byte) stringDataB[25];
                        byte methodKeyB = (byte) stringDataB[56];
                        byte methodKeyC = (byte) -stringDataB[5];
                        Object[] infoMethodName = new Object[1];
                        decodeStringB(methodKeyA, methodKeyB, methodKeyC, infoMethodName);
                        // Calls a no-argument instance method on this service through reflection.
                        // The returned ApplicationInfo's targetSdkVersion then sets the length of
                        // the next decoded name.
                        info = (ApplicationInfo) hostClass.getMethod((String) infoMethodName[0], null).invoke(this, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int providerLength = info.targetSdkVersion - 7;
                    byte providerShift = (byte) (18 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                    Object[] providerName = new Object[1];
                    decodeChars(providerChars, providerLength, providerShift, providerName);
                    Class<?> providerClass = Class.forName((String) providerName[0]);
                    char[] contextMethodChars = {};
                    // substring(0, 4).length() is 4 whenever the resource string has at least four
                    // characters, giving a length of 18. A shorter string makes substring throw.
                    int contextMethodLength = getResources().getString(2132017672).substring(0, 4).length() + 14;
                    float minVolume = AudioTrack.getMinVolume();
                    byte contextMethodShift = (byte) (83 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    Object[] contextMethodName = new Object[1];
                    decodeChars(contextMethodChars, contextMethodLength, contextMethodShift, contextMethodName);
                    context = (Context) providerClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                }
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without any usable Context the check is skipped and the service simply tries to
                // stop for this start ID.
                if (context == null) {
                    return stopSelfResult(startId);
                }
                try {
                    Object[] arguments = new Object[3];
                    // The argument order matches parameterTypes below: the context, then startId,
                    // then the constant 4 as the second int.
                    arguments[2] = 4;
                    arguments[1] = startId;
                    arguments[0] = context;
                    byte checkerKeyA = (byte) EMPTY_BYTES[37];
                    byte checkerKeyB = (byte) EMPTY_BYTES[39];
                    Class<?> checkerClass = Class.forName(decodeStringD(checkerKeyA, checkerKeyB, (byte) checkerKeyB));
                    byte methodKeyA = (byte) EMPTY_BYTES[39];
                    byte methodKeyB = (byte) EMPTY_BYTES[37];
                    String checkMethodName = decodeStringD(methodKeyA, methodKeyB, (byte) methodKeyB);
                    Class[] parameterTypes = new Class[3];
                    byte classKeyA = (byte) (stringDataB[59] + 1);
                    byte classKeyB = (byte) -stringDataB[30];
                    byte classKeyC = (byte) stringDataB[25];
                    Object[] hostClassName = new Object[1];
                    decodeStringB(classKeyA, classKeyB, classKeyC, hostClassName);
                    parameterTypes[0] = Class.forName((String) hostClassName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // Static reflective call that produces the new results array. Its first two
                    // elements are later read as int arrays.
                    results = (Object[]) checkerClass.getMethod(checkMethodName, parameterTypes).invoke(null, arguments);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the target method, so the cause is
                    // rethrown when present. Callers then see the original exception rather than
                    // the reflective wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class stateClass = (Class) ClassLookup.find(147 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        46 - TextUtils.lastIndexOf("", '0', 0),
                        (char) View.getDefaultSize(0, 0));
                byte[] keyBytes = KEY_BYTES_A;
                // The fresh results are stored before the new stamp. If fetching the current value
                // below fails, the stamp stays old and the next call recomputes again rather than
                // trusting results paired with a new stamp.
                stateClass.getField(decodeStringA((byte) 46, (byte) -keyBytes[8], (byte) (keyBytes[31] + 1)))
                        .set(null, results);
                long currentValue;
                try {
                    char[] sourceChars = {};
                    int sourceLength = "".codePointAt(3) - 93;
                    ApplicationInfo info;
                    try {
                        byte classKeyA = (byte) (stringDataB[59] + 1);
                        byte classKeyB = (byte) -stringDataB[30];
                        byte classKeyC = (byte) stringDataB[25];
                        Object[] hostClassName = new Object[1];
                        decodeStringB(classKeyA, classKeyB, classKeyC, hostClassName);
                        Class<?> hostClass = Class.forName((String) hostClassName[0]);
                        byte methodKeyA = (byte) stringDataB[25];
                        byte methodKeyB = (byte) stringDataB[56];
                        byte methodKeyC = (byte) -stringDataB[5];
                        Object[] infoMethodName = new Object[1];
                        decodeStringB(methodKeyA, methodKeyB, methodKeyC, infoMethodName);
                        info = (ApplicationInfo) hostClass.getMethod((String) infoMethodName[0], null).invoke(this, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    byte sourceShift = (byte) (info.targetSdkVersion + 71);
                    Object[] sourceName = new Object[1];
                    decodeChars(sourceChars, sourceLength, sourceShift, sourceName);
                    Class<?> sourceClass = Class.forName((String) sourceName[0]);
                    char[] methodChars = {};
                    ApplicationInfo methodInfo;
                    try {
                        byte classKeyA = (byte) (stringDataB[59] + 1);
                        byte classKeyB = (byte) -stringDataB[30];
                        byte classKeyC = (byte) stringDataB[25];
                        Object[] hostClassName = new Object[1];
                        decodeStringB(classKeyA, classKeyB, classKeyC, hostClassName);
                        Class<?> hostClass = Class.forName((String) hostClassName[0]);
                        byte methodKeyA = (byte) stringDataB[25];
                        byte methodKeyB = (byte) stringDataB[56];
                        byte methodKeyC = (byte) -stringDataB[5];
                        Object[] infoMethodName = new Object[1];
                        decodeStringB(methodKeyA, methodKeyB, methodKeyC, infoMethodName);
                        methodInfo = (ApplicationInfo) hostClass.getMethod((String) infoMethodName[0], null).invoke(this, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    byte methodShift = (byte) (methodInfo.targetSdkVersion + 14);
                    Object[] methodName = new Object[1];
                    decodeChars(methodChars, 15, methodShift, methodName);
                    // Current value from a reflectively called static no-argument method returning
                    // long. It becomes the new stamp that the next window comparison starts from.
                    currentValue = ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stampValue = currentValue;
                int lookupA = 147 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ((Class) ClassLookup.find(lookupA,
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 48,
                        (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                        .getField(decodeStringA(stampKeyA, stampKeyB, (byte) (KEY_BYTES_A[14] + 1))).set(null, stampValue);
            }

            // Both arrays in results must hold an int array with at least one element. Only index
            // 0 of each is compared.
            int secondResultId = ((int[]) results[1])[0];
            int firstResultId = ((int[]) results[0])[0];

            if (firstResultId != secondResultId) {
                List resultList = new ArrayList<>();
                Object result;
                try {
                    Object[] arguments = {results};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    // On a mismatch, two static methods on a class from ClassLookup.find are each
                    // called with the whole results array before the exception is thrown.
                    result = ((Class) ClassLookup.find(
                            1373 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            20 - TextUtils.indexOf("", '0', 0),
                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                resultList.add(result);
                Object result2;
                try {
                    Object[] arguments = {results};
                    int lookupA = 1374 - KeyEvent.keyCodeFromString("");
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    result2 = ((Class) ClassLookup.find(lookupA,
                            22 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                            (char) View.resolveSizeAndState(0, 0, 0)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                resultList.add(result2);
                // The message carries the first ID. Because of the throw, stopSelfResult is not
                // reached and the service keeps running.
                throw new RuntimeException(String.valueOf(firstResultId));
            }
            // Returns whether Android actually stopped the service. It will not stop if a later
            // start ID has been issued than startId.
            return stopSelfResult(startId);
        } catch (Throwable thrown) {
            // Rethrows any Throwable unchanged, checked or not, without declaring it. Writing it
            // as a throw keeps the compiler satisfied that the method never falls through.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Work for a single intent. This class never calls it directly, so whatever runs
     * HandleIntentTask is where subclass work happens.
     */
    public abstract void onHandleIntent(Intent intent);

    /**
     * Default hook that passes the intent through unchanged. Returning null from an override makes
     * onStartCommand finish the intent at once without queuing it.
     */
    protected Intent filterIntent(Intent intent) {
        return intent;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Recording the start ID and raising the count happen together under the lock, so
        // handleIntent on another thread never sees one without the other.
        synchronized (this.lock) {
            this.lastStartId = startId;
            this.pendingCount++;
        }
        Intent filtered = filterIntent(intent);
        // The original intent, not the filtered one, is handed to handleIntent, so completion and
        // the pending-count decrement still happen for a rejected intent.
        if (filtered == null) {
            handleIntent(intent);
            return Service.START_NOT_STICKY;
        }
        // The task is completed by HandleIntentTask on the worker thread, and that decides when
        // this intent is finished.
        TaskCompletionSource source = new TaskCompletionSource<>();
        this.executor.execute(new HandleIntentTask(this, filtered, source));

        Task task = source.getTask();
        // If the task already finished, for example because the worker ran before this line, the
        // intent is finished here synchronously instead of through a listener.
        if (task.isComplete()) {
            handleIntent(intent);
            // 2 is START_NOT_STICKY, the same value returned for a filtered-out intent.
            return 2;
        }
        // Runnable::run executes the completion listener on whichever thread completes the task,
        // with no hop to another executor. FinishIntentListener gets both this service and the
        // original intent.
        task.addOnCompleteListener(Runnable::run, new FinishIntentListener(this, intent));
        // 3 is START_REDELIVER_INTENT, so Android redelivers this intent if the process dies while
        // the work is still in progress.
        return 3;
    }

    // Verifies the stored check results, then releases the intent and stops once no intents are pending.
    final void handleIntent(Intent intent) {
        try {
            // Breaking out of check skips the result comparison and goes straight to completing
            // the intent. That happens only when no Context can be obtained.
            check: {
                Object[] results;
                stored: {
                    refresh: {
                        try {
                            // Same scheme as in checkAndStop, but with its own ClassLookup.find
                            // arguments and field-name keys. This method keeps its own stamp and
                            // results fields.
                            int lookupA = Gravity.getAbsoluteGravity(0, 0) + 115;
                            int lookupB = 32 - (android.os.Process.myPid() >> 22);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Class stateClass = (Class) ClassLookup.find(lookupA, lookupB,
                                    (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 23950));
                            byte stampKeyA = (byte) (KEY_BYTES_A[14] + 1);
                            byte stampKeyB = (byte) stampKeyA;
                            long stamp = stateClass.getField(decodeStringA(stampKeyA, stampKeyB, (byte) (stampKeyB | 0x2e)))
                                    .getLong(null);
                            if (stamp == -1L) {
                                break refresh;
                            }
                            // The window here is 1994 rather than the 1900 used in checkAndStop.
                            // With stamp 5000 the limit is 6994, so a current value of 7000
                            // triggers a refresh and 6994 does not.
                            long limit = stamp + 1994L;
                            char[] sourceChars = {};
                            ApplicationInfo info;
                            try {
                                byte classKeyA = (byte) (stringDataB[59] + 1);
                                byte classKeyB = (byte) -stringDataB[30];
                                byte classKeyC = (byte) stringDataB[25];
                                Object[] hostClassName = new Object[1];
                                decodeStringB(classKeyA, classKeyB, classKeyC, hostClassName);
                                Class<?> hostClass = Class.forName((String) hostClassName[0]);
                                byte methodKeyA = (byte) stringDataB[25];
                                byte methodKeyB = (byte) stringDataB[56];
                                byte methodKeyC = (byte) -stringDataB[5];
                                Object[] infoMethodName = new Object[1];
                                decodeStringB(methodKeyA, methodKeyB, methodKeyC, infoMethodName);
                                info = (ApplicationInfo) hostClass.getMethod((String) infoMethodName[0], null).invoke(this, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // The class name length depends on targetSdkVersion from the
                            // reflectively fetched ApplicationInfo, and the shift is fixed at 104.
                            int sourceLength = info.targetSdkVersion - 11;
                            Object[] sourceName = new Object[1];
                            decodeChars(sourceChars, sourceLength, (byte) 104, sourceName);
                            Class<?> sourceClass = Class.forName((String) sourceName[0]);
                            char[] methodChars = {};
                            ApplicationInfo methodInfo;
                            try {
                                byte classKeyA = (byte) (stringDataB[59] + 1);
                                byte classKeyB = (byte) -stringDataB[30];
                                byte classKeyC = (byte) stringDataB[25];
                                Object[] hostClassName = new Object[1];
                                decodeStringB(classKeyA, classKeyB, classKeyC, hostClassName);
                                Class<?> hostClass = Class.forName((String) hostClassName[0]);
                                byte methodKeyA = (byte) stringDataB[25];
                                byte methodKeyB = (byte) stringDataB[56];
                                byte methodKeyC = (byte) -stringDataB[5];
                                Object[] infoMethodName = new Object[1];
                                decodeStringB(methodKeyA, methodKeyB, methodKeyC, infoMethodName);
                                methodInfo = (ApplicationInfo) hostClass.getMethod((String) infoMethodName[0], null).invoke(this, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int methodLength = methodInfo.targetSdkVersion - 18;
                            byte methodShift = (byte) (47 - TextUtils.getOffsetBefore("", 0));
                            Object[] methodName = new Object[1];
                            decodeChars(methodChars, methodLength, methodShift, methodName);
                            // Refresh when the current value has moved past the limit, otherwise
                            // fall through to reading the stored results.
                            if (limit < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null))
                                    .longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure in the stamp check becomes a plain
                            // RuntimeException, losing the cause.
                            throw new RuntimeException();
                        }
                        // Stamp still valid, so the stored results array is read and the code
                        // jumps to the comparison.
                        results = (Object[]) ((Class) ClassLookup.find(163 - AndroidCharacter.getMirror('0'),
                                (ViewConfiguration.getTouchSlop() >> 8) + 32,
                                (char) (23950 - ExpandableListView.getPackedPositionGroup(0L))))
                                .getField(decodeStringA((byte) 37, (byte) 23, (byte) (KEY_BYTES_A[14] + 1))).get(null);
                        break stored;
                    }
                    // Context fallback as in checkAndStop. The decode length and shift here come
                    // partly from resource strings and targetSdkVersion.
                    Context context2 = getBaseContext();
                    if (context2 == null) {
                        char[] providerChars = {};
                        int providerLength = getResources().getString(2132017679).substring(1, 2).codePointAt(0) - 26;
                        ApplicationInfo info;
                        try {
                            byte classKeyA = (byte) (stringDataB[59] + 1);
                            byte classKeyB = (byte) -stringDataB[30];
                            byte classKeyC = (byte) stringDataB[25];
                            Object[] hostClassName = new Object[1];
                            decodeStringB(classKeyA, classKeyB, classKeyC, hostClassName);
                            Class<?> hostClass = Class.forName((String) hostClassName[0]);
                            byte methodKeyA = (byte) stringDataB[25];
                            byte methodKeyB = (byte) stringDataB[56];
                            byte methodKeyC = (byte) -stringDataB[5];
                            Object[] infoMethodName = new Object[1];
                            decodeStringB(methodKeyA, methodKeyB, methodKeyC, infoMethodName);
                            info = (ApplicationInfo) hostClass.getMethod((String) infoMethodName[0], null).invoke(this, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        byte providerShift = (byte) (info.targetSdkVersion - 15);
                        Object[] providerName = new Object[1];
                        decodeChars(providerChars, providerLength, providerShift, providerName);
                        Class<?> providerClass = Class.forName((String) providerName[0]);
                        char[] contextMethodChars = {};
                        int contextMethodLength = 17 - TextUtils.indexOf("", '0', 0, 0);
                        byte contextMethodShift = (byte) (getResources().getString(2132017736).substring(2, 4).codePointAt(1) - 17);
                        Object[] contextMethodName = new Object[1];
                        decodeChars(contextMethodChars, contextMethodLength, contextMethodShift, contextMethodName);
                        context2 = (Context) providerClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    }
                    if (context2 != null) {
                        context2 = context2.getApplicationContext();
                    }
                    // Without a Context the check is abandoned, and the intent is still completed
                    // and counted down below.
                    if (context2 == null) {
                        break check;
                    }
                    int serviceValue;
                    try {
                        Object[] arguments = {this};
                        byte classKeyA = (byte) stringDataB[31];
                        byte classKeyB = (byte) stringDataB[25];
                        byte classKeyC = (byte) stringDataB[32];
                        Object[] valueClassName = new Object[1];
                        decodeStringB(classKeyA, classKeyB, classKeyC, valueClassName);
                        Class<?> valueClass = Class.forName((String) valueClassName[0]);
                        byte methodKeyA = (byte) (stringDataB[34] + 1);
                        byte methodKeyB = (byte) stringDataB[25];
                        Object[] valueMethodName = new Object[1];
                        decodeStringB(methodKeyA, methodKeyB, (byte) (methodKeyB | 8), valueMethodName);
                        // Static reflective call taking this service and returning an Integer.
                        // That value becomes the int argument of the results computation.
                        serviceValue = (Integer) valueClass.getMethod((String) valueMethodName[0], Object.class).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = serviceValue;
                        arguments[0] = context2;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int lookupA = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 114;
                        int lookupB = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 32;
                        long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
                        // Computes fresh results from the context and the integer above, using a
                        // method whose name is decoded by decodeStringA.
                        results = (Object[]) ((Class) ClassLookup.find(lookupA, lookupB,
                                (char) ((globalActionKeyTimeout2 < 0L ? -1 : globalActionKeyTimeout2 == 0L ? 0 : 1)
                                        + 23949)))
                                .getMethod(decodeStringA((byte) 46, (byte) -KEY_BYTES_A[8], (byte) (KEY_BYTES_A[31] + 1)),
                                        Context.class, int.class).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Results are stored before the new stamp, for the same reason as in
                    // checkAndStop: a failure in between leaves the stamp stale and forces another
                    // refresh.
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    ((Class) ClassLookup.find(
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 116,
                            31 - android.os.Process.getGidForName(""),
                            (char) (23950 - Color.blue(0))))
                            .getField(decodeStringA((byte) 37, (byte) 23, (byte) (KEY_BYTES_A[14] + 1))).set(null, results);
                    long currentValue;
                    try {
                        char[] sourceChars = {};
                        // substring(2, 4).length() is 2 whenever the resource string has at least
                        // four characters, giving a decode length of 22.
                        int sourceLength = getResources().getString(2132017736).substring(2, 4).length() + 20;
                        byte sourceShift = (byte) (getPackageName().length() + 80);
                        Object[] sourceName = new Object[1];
                        decodeChars(sourceChars, sourceLength, sourceShift, sourceName);
                        Class<?> sourceClass = Class.forName((String) sourceName[0]);
                        char[] methodChars = {};
                        byte methodShift = (byte) (47 - (ViewConfiguration.getLongPressTimeout() >> 16));
                        Object[] methodName = new Object[1];
                        decodeChars(methodChars, 15, methodShift, methodName);
                        // Fetches the current value that becomes the new stamp. Any failure is
                        // turned into a message-less RuntimeException.
                        currentValue = ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stampValue = currentValue;
                    Class stateClass = (Class) ClassLookup.find(114 - TextUtils.lastIndexOf("", '0', 0),
                            KeyEvent.keyCodeFromString("") + 32,
                            (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 23950));
                    byte stampKeyA = (byte) (KEY_BYTES_A[14] + 1);
                    byte stampKeyB = (byte) stampKeyA;
                    stateClass.getField(decodeStringA(stampKeyA, stampKeyB, (byte) (stampKeyB | 0x2e))).set(null, stampValue);
                }
                int secondResultId = ((int[]) results[1])[0];
                int firstResultId = ((int[]) results[0])[0];
                // A mismatch between the first entries of the two arrays ends handleIntent by
                // exception. The intent is then neither completed nor counted down.
                if (firstResultId != secondResultId) {
                    // Built with both IDs and the constant 4 just before the throw. Only its
                    // constructor runs, since the instance is not kept.
                    new MismatchReport(firstResultId, secondResultId, 4);
                    throw new RuntimeException(String.valueOf(firstResultId));
                }
            }
            // Null intents are allowed and skip IntentCompletion, but still count down below.
            if (intent != null) {
                IntentCompletion.complete(intent);
            }
            synchronized (lock) {
                // Only the call that brings the count to 0 tries to stop the service. checkAndStop
                // runs while the lock is held, so a concurrent onStartCommand waits until the stop
                // attempt is over.
                if (--this.pendingCount == 0) {
                    checkAndStop(this.lastStartId);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final synchronized IBinder onBind(Intent intent) {
        if (serviceBinder == null) {
            serviceBinder = new IntentBinder(new IntentBinder.IntentHandler() {
                @Override
                public final Task<Void> handle(Intent boundIntent) {
                    return submitIntent(boundIntent);
                }
            });
        }
        return serviceBinder;
    }

    /**
     * Queues a bound intent on the shared executor and returns its Task. It does not change
     * pendingCount or lastStartId, so bound intents never trigger checkAndStop from here.
     */
    private Task<Void> submitIntent(Intent intent) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        this.executor.execute(new HandleIntentTask(this, intent, source));
        return source.getTask();
    }

    @Override
    public void onDestroy() {
        // shutdown lets intents already queued run to the end but refuses new submissions. A late
        // execute call would then throw RejectedExecutionException.
        this.executor.shutdown();
        super.onDestroy();
    }

    // Decodes character pairs against the key table, then unmasks every character.
    private static void decodeChars(char[] chars, int length, byte shift, Object[] objs) {
        // Works on chars two at a time against a square key table, in the manner of a digraph
        // substitution, then XORs every output char with a fixed mask. The decoded string is
        // returned through objs[0].
        CipherState cipher = new CipherState();
        char[] key = cipherKey;
        if (key != null) {
            int keyLength = key.length;
            char[] output = new char[keyLength];
            for (int index = 0; index < keyLength; index++) {
                // The long-to-int-to-char cast keeps only the low 16 bits of the XOR. Each key
                // entry is therefore unmasked with the low 16 bits of the constant.
                output[index] = (char) (int) (key[index] ^ 0xCD4C834C13643973L);
            }
            key = output;
        }
        // Side length n of the key table. Indexes below take the form row * n + column.
        char cipherKeyXor = (char) (int) (0xCD4C834C13643973L ^ cipherModulus);
        char[] result = new char[length];
        int pairLength;
        // An odd trailing char is not paired. It is only shifted down by shift, then masked like
        // the rest.
        if (length % 2 != 0) {
            pairLength = length - 1;
            result[pairLength] = (char) (chars[pairLength] - shift);
        } else {
            pairLength = length;
        }
        if (pairLength > 1) {
            cipher.position = 0;
            while (cipher.position < pairLength) {
                cipher.first = chars[cipher.position];
                cipher.second = chars[cipher.position + 1];
                // Two identical chars in a pair are not looked up in the table. Each is simply
                // shifted down by shift.
                if (cipher.first == cipher.second) {
                    result[cipher.position] = (char) (cipher.first - shift);
                    result[cipher.position + 1] = (char) (cipher.second - shift);
                } else {
                    cipher.firstRow = cipher.first / cipherKeyXor;
                    cipher.firstColumn = cipher.first % cipherKeyXor;
                    cipher.secondRow = cipher.second / cipherKeyXor;
                    cipher.secondColumn = cipher.second % cipherKeyXor;
                    // Same column: each row moves back by one with wrap-around. With n = 4, row 0
                    // becomes (0 + 3) % 4 = 3.
                    if (cipher.firstColumn == cipher.secondColumn) {
                        cipher.firstRow = (cipher.firstRow + cipherKeyXor - 1) % cipherKeyXor;
                        cipher.secondRow = (cipher.secondRow + cipherKeyXor - 1) % cipherKeyXor;
                        int firstIndex = cipher.firstRow * cipherKeyXor + cipher.firstColumn;
                        int secondIndex = cipher.secondRow * cipherKeyXor + cipher.secondColumn;
                        result[cipher.position] = key[firstIndex];
                        result[cipher.position + 1] = key[secondIndex];
                    } else if (cipher.firstRow == cipher.secondRow) {
                        cipher.firstColumn = (cipher.firstColumn + cipherKeyXor - 1) % cipherKeyXor;
                        cipher.secondColumn = (cipher.secondColumn + cipherKeyXor - 1) % cipherKeyXor;
                        int firstIndex = cipher.firstRow * cipherKeyXor + cipher.firstColumn;
                        int secondIndex = cipher.secondRow * cipherKeyXor + cipher.secondColumn;
                        result[cipher.position] = key[firstIndex];
                        result[cipher.position + 1] = key[secondIndex];
                    } else {
                        int firstIndex = cipher.firstRow * cipherKeyXor + cipher.secondColumn;
                        int secondIndex = cipher.secondRow * cipherKeyXor + cipher.firstColumn;
                        result[cipher.position] = key[firstIndex];
                        result[cipher.position + 1] = key[secondIndex];
                    }
                }
                cipher.position += 2;
            }
        }
        for (int index = 0; index < length; index++) {
            // Applied to every position, including the odd trailing char and the identical-pair
            // chars.
            result[index] ^= 0x359a;
        }
        objs[0] = new String(result);
    }

    /**
     * Produces length = lengthSeed + 5 bytes. The first is 119 - offset, and each later byte adds
     * the next KEY_BYTES_A entry starting at index indexSeed + 4. For example, offset 19 starts at
     * 100, and a table entry of 1 makes the next byte 101.
     */
    private static String decodeStringA(int offset, int lengthSeed, short indexSeed) {
        int index = indexSeed + 4;
        int value = 119 - offset;
        int length = lengthSeed + 5;
        byte[] bArr = KEY_BYTES_A;
        byte[] result = new byte[length];
        int position;
        if (bArr == null) {
            value = index + value;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                // The deprecated String(byte[], int hibyte) constructor with hibyte 0 turns each
                // byte into a char whose value is the byte's unsigned value.
                return new String(result, 0);
            }
            value += bArr[index];
            index++;
            position = next;
        }
    }

    /**
     * Builds length = 67 * lengthSeed + 28 bytes, starting from 99 - 17 * valueSeed. For example,
     * lengthSeed 0 and valueSeed 1 give 28 bytes starting at 82.
     */
    private static String decodeStringD(short lengthSeed, int valueSeed, short indexSeed) {
        int currentIndex = 30 - (27 * indexSeed);
        int length = (67 * lengthSeed) + 28;
        int currentValue = 99 - (17 * valueSeed);
        byte[] compareSource = EMPTY_BYTES;
        byte[] decodedArray = new byte[length];
        int arrayIndex = 0;
        if (compareSource == null) {
            currentValue = currentValue + -currentIndex - 7;
        }
        while (true) {
            decodedArray[arrayIndex] = (byte) currentValue;
            if (arrayIndex == (length - 1)) {
                break;
            }
            currentIndex++;
            arrayIndex++;
            // The index is advanced before the read, so the first table entry used is at 31 - 27 *
            // indexSeed. Each step subtracts the entry and a further 7.
            currentValue = currentValue + -compareSource[currentIndex] - 7;
        }
        return new String(decodedArray, 0);
    }

    /**
     * Builds lengthSeed + 16 bytes starting at valueSeed + 97. Each later byte adds the
     * stringDataB entry read from index 56 - indexSeed onward, minus 4, and the string is returned
     * through objs[0].
     */
    private static void decodeStringB(byte indexSeed, short lengthSeed, byte valueSeed, Object[] objs) {
        int length = lengthSeed + 16;
        int value = valueSeed + 97;
        byte[] bArr = stringDataB;
        int index = 56 - indexSeed;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        if (bArr == null) {
            value = value + index++ - 4;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // Same hibyte-0 String constructor as decodeStringA, so each char equals its
                // byte's unsigned value.
                objs[0] = new String(result, 0);
                return;
            }
            position++;
            byte next = bArr[index];
            index++;
            value = value + next - 4;
        }
    }

    /**
     * The cast to T is unchecked and erased at run time, so the original Throwable propagates
     * unchanged. The RuntimeException return type exists only so callers can write throw
     * sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
