package com.prirero.android.testsupport;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Activities a test starts, destroyed after it: screens and view models left alive would answer the next test. */
public final class TestActivities {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private TestActivities() {
    }

    public static <T extends Activity> ActivityController<T> setup(Class<T> type) {
        return track(Robolectric.buildActivity(type).setup());
    }

    public static <T extends Activity> ActivityController<T> setup(Class<T> type, Intent intent) {
        return track(Robolectric.buildActivity(type, intent).setup());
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
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        started.clear();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
