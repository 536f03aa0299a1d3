/*
 * Static wrappers over Android Trace sections; each begin should be paired with an end on the same
 * thread.
 */
package o;

import android.os.Trace;

public final class AppTrace {
    // 通过 Trace 类调用的静态方法
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
