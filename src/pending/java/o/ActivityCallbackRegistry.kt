/*
 * Registers a ResultCallback for an activity's ActivityState updates, run on the given executor,
 * and removes it by the same callback.
 */
package o

import android.app.Activity

import java.util.concurrent.Executor

interface ActivityCallbackRegistry {
    fun addListener(activity: Activity, executor: Executor, resultCallback: ResultCallback<ActivityState>)
    fun removeListener(resultCallback: ResultCallback<ActivityState>)
}
