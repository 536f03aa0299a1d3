/*
 * Creates wake locks whose tag carries a fixed prefix, and records each one with its tag in a
 * shared weak map. checkWakeLocks snapshots that map and walks the locks that are still held.
 */
package app;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class WakeLockTracker {
    /**
     * Weak keys let a lock's entry disappear once nothing else references the lock, without any
     * explicit removal.
     */
    private static final WeakHashMap<PowerManager.WakeLock, String> WAKE_LOCKS;

    static {
        Logs.createTag("WakeLocks");
        WAKE_LOCKS = new WeakHashMap<>();
    }

    public static PowerManager.WakeLock newWakeLock(Context context, String str) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
        String valueOf = String.valueOf(str);
        // String.valueOf turns a null str into "null". An empty str yields just the prefix.
        String concat = valueOf.length() != 0 ? "WorkManager: ".concat(valueOf) : new String("WorkManager: ");
        // Flag 1 is PowerManager.PARTIAL_WAKE_LOCK.
        PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(1, concat);
        WeakHashMap<PowerManager.WakeLock, String> weakHashMap = WAKE_LOCKS;
        // WeakHashMap is not synchronized itself. Writes here and the copy in checkWakeLocks both
        // lock on the same map.
        synchronized (weakHashMap) {
            weakHashMap.put(newWakeLock, concat);
        }
        return newWakeLock;
    }

    public static void checkWakeLocks() {
        // copy under the lock, then inspect the snapshot
        Map<PowerManager.WakeLock, String> wakeLocks = new HashMap<>();
        WeakHashMap<PowerManager.WakeLock, String> weakHashMap = WAKE_LOCKS;
        synchronized (weakHashMap) {
            wakeLocks.putAll(weakHashMap);
        }
        for (PowerManager.WakeLock wakeLock : wakeLocks.keySet()) {
            // A collected lock can leave a null key behind, so nulls are skipped before isHeld is
            // called.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLocks.get(wakeLock);
                Logs.get();
            }
        }
    }
}
