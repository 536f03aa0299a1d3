/*
 * Base for one-shot background work. execute runs onPreExecute on the caller's thread and hands
 * doInBackground to a shared thread pool. It then posts exactly one of onSuccess or onError to the
 * main looper.
 */
package common;

import android.os.Handler;
import android.os.Looper;


/**
 * A piece of work run off the main thread: {@link #doInBackground()} runs on a worker, then {@link #onSuccess()}
 * or {@link #onError(Throwable)} runs on the main thread. The files also name it BackgroundTask, AsyncLoader and AsyncTaskBase.
 */
public abstract class PrireRoAsyncTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void doInBackground() throws Exception;

    /** Runs on the calling thread before the background work starts. */
    public void onPreExecute() {
    }

    public void onSuccess() {
    }

    public void onError(Throwable e) {
    }

    public final void execute() {
        onPreExecute();
        o.TaskExecutors.getThreadPoolExecutor().execute(() -> {
            try {
                doInBackground();
                MAIN.post(this::onSuccess);
            } catch (Throwable e) {
                MAIN.post(() -> onError(e));
            }
        });
    }
}
