/*
 * Drives Robolectric activities for the app's tests and takes them down again. start first
 * attaches the process lifecycle and an activity watcher to the test's application, then builds
 * the activity through to resumed. setup goes on to get the launcher past its app-lock fragment by
 * typing the code and pressing done. Each controller is kept in a static list, and the watcher
 * keeps static sets of the activities still started or resumed. destroyAll, called after each
 * test, uses those sets to give each live activity only the lifecycle steps it still lacks, then
 * clears all this state for the next test.
 */
package com.prirero.android.testsupport;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.startup.InitializationProvider;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.PrireRoActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Activities a test starts, destroyed after it: screens and view models left alive would answer the next test. */
public final class TestActivities {
    /** The app-lock code {@link #setup} sets on the launcher's first start in a test and enters on later ones. */
    public static final String APP_LOCK_CODE = "1357";
    /**
     * Every controller start built, in start order. Entries stay until destroyAll, even for
     * activities the test has since destroyed; destroyAll skips those.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The application the watcher and process lifecycle were last attached to; null before the
     * first start. Each test gets a new application, so the first start of every test finds a
     * different one and attaches again.
     */
    private static Application processStarted;
    /** Activities started / resumed in the test's application: destroyAll pauses and stops only these. */
    private static final Set<Activity> running = new LinkedHashSet<>();
    private static final Set<Activity> resumed = new LinkedHashSet<>();
    /**
     * Registered on each test's application, it keeps running and resumed in step with every
     * activity there, whether a controller or the activity itself moved it. end reads the two sets
     * to learn which steps an activity still needs.
     */
    private static final Application.ActivityLifecycleCallbacks watcher = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle state) { }
        @Override public void onActivityStarted(Activity activity) { running.add(activity); }
        @Override public void onActivityResumed(Activity activity) { resumed.add(activity); }
        @Override public void onActivityPaused(Activity activity) { resumed.remove(activity); }
        @Override public void onActivityStopped(Activity activity) { running.remove(activity); }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { running.remove(activity); resumed.remove(activity); }
    };

    private TestActivities() {
    }

    /** Starts the activity; the launcher's app lock is passed as a user does ({@link #passAppLock}). */
    public static <T extends Activity> ActivityController<T> setup(Class<T> type) {
        return passAppLock(start(type));
    }

    public static <T extends Activity> ActivityController<T> setup(Class<T> type, Intent intent) {
        return passAppLock(start(type, intent));
    }

    /** Starts the activity and leaves the app lock it shows (the app lock's own tests, the first screen). */
    public static <T extends Activity> ActivityController<T> start(Class<T> type) {
        // This runs before the activity is built, so the watcher sees its start and resume;
        // without that, end would skip the pause and stop the activity still needs.
        startProcessLifecycle();
        // Robolectric's setup() runs create, start, post-create, resume and visible, so the
        // returned activity is resumed; track keeps its controller for destroyAll.
        return track(Robolectric.buildActivity(type).setup());
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        startProcessLifecycle();
        return track(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * The launcher's app lock as a user meets it: the first start of a test asks for a code, which goes into both
     * fields of the set-code screen; later starts show the lock, which takes it. Each is sent with the keyboard's done
     * key. Waits for the lock (its properties load off the main thread on the app's first start) and for it to go.
     */
    private static <T extends Activity> ActivityController<T> passAppLock(ActivityController<T> controller) {
        // Other activities show no app lock, so they are returned as they are.
        if (!(controller.get() instanceof PrireRoActivity)) return controller;
        FragmentManager fragments = ((PrireRoActivity) controller.get()).getSupportFragmentManager();
        Fragment lock = null;
        // At most 300 polls. Each idles the main looper so that pending fragment transactions can
        // commit, then sleeps 10 ms if the lock is still missing: about 3 seconds of sleep in all.
        for (int i = 0; i < 300 && lock == null; i++) {
            ShadowLooper.idleMainLooper();
            lock = fragments.findFragmentByTag("app_lock_fragment");
            if (lock == null) pause();
        }
        // If no lock turns up within the wait, as with an activity that shows none, the controller
        // is returned without failing.
        if (lock == null) return controller;
        EditText code = lock.requireView().findViewById(R.id.password);
        EditText confirm = lock.requireView().findViewById(R.id.password_confirm);
        code.setText(APP_LOCK_CODE);
        // confirm is null on the lock screen, which has only the code field, so done then goes to
        // the code field; on the set-code screen it goes to the confirm field.
        if (confirm != null) confirm.setText(APP_LOCK_CODE);
        (confirm != null ? confirm : code).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The same budget of 300 polls, now until the fragment is gone. Idling between checks lets
        // queued main-thread work, such as the lock's removal, run.
        for (int i = 0; i < 300 && fragments.findFragmentByTag("app_lock_fragment") != null; i++) {
            ShadowLooper.idleMainLooper();
            pause();
        }
        // A lock still shown after the wait fails the test here, instead of handing back an
        // activity that is still locked.
        if (fragments.findFragmentByTag("app_lock_fragment") != null) throw new AssertionError("the app lock stays");
        return controller;
    }

    /** Lets background work (the app's executors run on real threads) go on for a moment. */
    private static void pause() {
        try {
            // 10 ms per poll; the 3-second bounds of the two waits above rest on this figure.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Catching the exception cleared the interrupt flag, so it is set again. Every later
            // sleep then throws at once, and the remaining polls run without waiting.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The process lifecycle (the app's di/ComponentManager observes it), as the manifest's androidx.startup provider
     * attaches it on a device: Robolectric installs no provider, and it makes an application per test while the
     * library's ProcessLifecycleOwner stays; the library's initializer attaches it to each test's application.
     */
    private static void startProcessLifecycle() {
        Application app = RuntimeEnvironment.getApplication();
        // Already attached to this application: returning here keeps the watcher from being
        // registered on it twice and the initializer from running again.
        if (app == processStarted) return;
        app.registerActivityLifecycleCallbacks(watcher);
        // The provider runs only for the first application. For each later one, creating the
        // initializer directly attaches the surviving lifecycle owner again.
        if (processStarted == null) Robolectric.setupContentProvider(InitializationProvider.class);
        else new ProcessLifecycleInitializer().create(app);
        processStarted = app;
    }

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        started.add(controller);
        return controller;
    }

    /**
     * Destroys every activity the test started that is still alive; called first in each @After. The main looper then
     * runs what the teardown posted: a message dropped when Robolectric resets the looper would leave Compose's
     * dispatcher waiting for it in every later test.
     */
    public static void destroyAll() {
        // Walks the controllers in start order; an activity the test already destroyed is skipped.
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) end(controller, controller.get());
        }
        // Emptied so that the next test's destroyAll sees only its own activities; the watcher's
        // sets are reset along with it.
        started.clear();
        running.clear();
        resumed.clear();
        // Moves the main looper's clock forward one second, so messages posted with delays up to
        // that run too, not only those already due.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Pauses and stops only what is resumed and started (a second pause or stop would unbalance the process's counts). */
    private static void end(ActivityController<?> controller, Activity activity) {
        // The steps follow lifecycle order. An activity that is paused but still started gets stop
        // and destroy; one already stopped gets only destroy.
        if (resumed.contains(activity)) controller.pause();
        if (running.contains(activity)) controller.stop();
        controller.destroy();
    }
}
