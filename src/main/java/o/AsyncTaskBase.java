package o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A small background task: doInBackground runs on a worker thread, then onSuccess or onError on the main thread. */
abstract class AsyncTaskBase {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void doInBackground() throws Exception;

    public abstract void onSuccess();

    public abstract void onError(Throwable throwable);

    public final void execute() {
        EXECUTOR.execute(() -> {
            try {
                doInBackground();
                MAIN.post(this::onSuccess);
            } catch (Throwable throwable) {
                MAIN.post(() -> onError(throwable));
            }
        });
    }
}
