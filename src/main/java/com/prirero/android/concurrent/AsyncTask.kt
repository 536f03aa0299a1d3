/*
 * Runs doInBackground on an executor, wraps its return value or any Throwable it throws with
 * runCatching, and posts that outcome to the main looper so onSuccess or onError runs there.
 * Progress is only a type parameter; nothing here reports progress.
 */
package com.prirero.android.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * A task run on a background thread ([doInBackground]) whose result, or failure, is handed back on the main thread
 * ([onSuccess] / [onError]).
 */
abstract class AsyncTask<Params, Progress, Result> {

    protected abstract fun doInBackground(vararg params: Params): Result

    open fun onSuccess(result: Result) {}

    open fun onError(throwable: Throwable) {}

    /** Runs the task on the shared background executor. */
    fun execute(vararg params: Params) = executeOn(EXECUTOR, *params)

    fun executeOn(executor: Executor, vararg params: Params) {
        executor.execute {
            val outcome = runCatching { doInBackground(*params) }
            // fold calls exactly one of the two handlers: onSuccess for a value, onError for a
            // caught Throwable.
            MAIN.post { outcome.fold({ onSuccess(it) }, { onError(it) }) }
        }
    }

    companion object {
        /**
         * A cached pool starts a new thread when none is idle, so tasks sent through execute never
         * queue behind each other.
         */
        private val EXECUTOR: Executor = Executors.newCachedThreadPool()
        private val MAIN = Handler(Looper.getMainLooper())
    }
}
