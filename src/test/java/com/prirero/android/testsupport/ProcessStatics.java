/*
 * A Robolectric TestEnvironmentLifecyclePlugin that resets, by reflection, static state the app
 * keeps in the shared JVM, before each test's application is made. It works in turn through live
 * threads, ProcessLifecycleOwner, the lazily made event repository, EventInitializer's loading set
 * and the lazily made signal socket manager. Lazies not yet made are left alone, since nothing in
 * them can be stale. Every field is looked up by name on the object's runtime class, so a missing
 * field fails setup with an IllegalStateException.
 */
package com.prirero.android.testsupport;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.Lazy;

/**
 * Each test's start (Robolectric calls it before it makes the test's application): the process statics the previous
 * test left are cleared, as Robolectric resets the application, so the test starts as a new process would. On the JVM
 * host one process runs every test: the process lifecycle, the open event (the service locator's repository), the events being loaded and the app's signal socket
 * (its socket, listeners and the socket listener's retry, which sleeps 10 s then connects the then-open event), and
 * the repository's open-event signal would otherwise carry over into the next test.
 */
public final class ProcessStatics implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            // The previous test's socket retry ends (its sleep is interrupted; the listener then does nothing more).
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : thread.getValue()) {
                    // Interrupts any thread whose stack holds SocketListener.onFailure at this
                    // moment, whatever frame is on top.
                    if (frame.getClassName().equals("app.SignalWebSocketManager$SocketListener") && frame.getMethodName().equals("onFailure")) {
                        thread.getKey().interrupt();
                    }
                }
            }
            // The process lifecycle starts anew (a test whose process stop went with its main looper left it started):
            // counts, sent flags and the registry (whose observer each application's start adds) as a new process has them.
            Object owner = ProcessLifecycleOwner.get();
            set(owner, "startedCounter", 0);
            set(owner, "resumedCounter", 0);
            set(owner, "pauseSent", true);
            set(owner, "stopSent", true);
            set(owner, "registry", new LifecycleRegistry((LifecycleOwner) owner));
            // made() gives null when no earlier test touched the repository, so only a repository
            // that exists is reset.
            Object repository = made(Class.forName("common.ServiceLocator"), "eventRepositoryInstance$delegate");
            if (repository != null) {
                set(repository, "event", null);
                // A value the previous test posted whose message went with its main looper would keep every later
                // post from being delivered (LiveData posts only while none is pending).
                Field pending = LiveData.class.getDeclaredField("mPendingData");
                Field notSet = LiveData.class.getDeclaredField("NOT_SET");
                pending.setAccessible(true);
                notSet.setAccessible(true);
                // NOT_SET is LiveData's marker for "no pending value", so the next postValue
                // schedules a delivery again.
                pending.set(get(repository, "liveData"), notSet.get(null));
            }
            // A load of an event that ended with its test no longer holds that event.
            Field loading = Class.forName("o.EventInitializer").getDeclaredField("loading");
            // loading is a static Set; it is emptied in place, not replaced.
            loading.setAccessible(true);
            ((Set<?>) loading.get(null)).clear();
            // Kotlin top-level properties live on the file class SignalWebSocketManagerKt, which
            // is where the lazy's delegate field sits.
            Object socket = made(Class.forName("app.SignalWebSocketManagerKt"), "signalWebSocketManager$delegate");
            if (socket != null) {
                set(socket, "webSocket", null);
                set(socket, "isOpen", false);
                set(socket, "reconnect", false);
                set(socket, "signalListener", null);
                ((Map<?, ?>) get(socket, "signalListeners")).clear();
                ((Map<?, ?>) get(socket, "reconnectedEvents")).clear();
            }
        } catch (ReflectiveOperationException e) {
            // A missing class or field fails this test's setup here, instead of letting the test
            // run on stale state.
            throw new IllegalStateException(e);
        }
    }

    /** The value of a static lazy, or null while it is not made yet. */
    private static Object made(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Lazy<?> lazy = (Lazy<?>) field.get(null);
        // Checking isInitialized first keeps getValue from creating the object as a side effect.
        return lazy.isInitialized() ? lazy.getValue() : null;
    }

    private static Object get(Object target, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the runtime class itself, so a field declared in a
        // superclass raises NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
