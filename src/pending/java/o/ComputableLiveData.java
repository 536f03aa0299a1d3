/*
 * A LiveData whose value comes from running a Callable on one of the database's executors,
 * recomputed when the invalidation tracker reports changes to the given table names. onActive
 * schedules a refresh; the refresh registers the tracker observer on first run, recomputes while
 * the invalid flag is set, and posts the last result. Invalidation callbacks hop to the main
 * thread, set the invalid flag and schedule another refresh only while observers are active. Three
 * atomic flags coordinate these threads.
 */
package o;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ComputableLiveData<T> extends LiveData<T> {
    final AtomicBoolean mComputing = new AtomicBoolean(false);
    final Callable<T> mComputeFunction;
    final RoomDatabase mDatabase;
    final boolean mInTransaction;
    /**
     * Starts true so the first refresh after onActive always computes a value.
     */
    final AtomicBoolean mInvalid = new AtomicBoolean(true);
    final Runnable mInvalidationRunnable = new Runnable() {
        @Override
        public final void run() {
            // The flag is still set when inactive, so the next onActive computes fresh data.
            boolean isActive = ComputableLiveData.this.mActiveCount > 0;
            // compareAndSet schedules at most one refresh per clean-to-invalid transition; an
            // already-invalid flag means a refresh is pending or will run on activation.
            if (ComputableLiveData.this.mInvalid.compareAndSet(false, true) && isActive) {
                ComputableLiveData<T> liveData = ComputableLiveData.this;
                (liveData.mInTransaction ? liveData.mDatabase.mTransactionExecutor : liveData.mDatabase.mQueryExecutor).execute(ComputableLiveData.this.mRefreshRunnable);
            }
        }
    };
    final InvalidationTracker.Observer mObserver;
    final AtomicBoolean mRegisteredObserver = new AtomicBoolean(false);
    final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public final void run() {
            boolean hasValue;
            // Runs once, on the executor thread at the first refresh rather than in the
            // constructor.
            if (ComputableLiveData.this.mRegisteredObserver.compareAndSet(false, true)) {
                InvalidationTracker tracker = ComputableLiveData.this.mDatabase.mInvalidationTracker;
                tracker.addObserver(new InvalidationTracker.ObserverWrapper(tracker, ComputableLiveData.this.mObserver));
            }
            // Recompute while invalid; repeat if the data was invalidated again meanwhile.
            do {
                // If another thread is computing, this run skips; that thread's outer loop sees
                // any new invalidation.
                if (ComputableLiveData.this.mComputing.compareAndSet(false, true)) {
                    try {
                        T computed = null;
                        hasValue = false;
                        // Invalidations arriving during a call are absorbed here, so only the last
                        // computed value is posted.
                        while (ComputableLiveData.this.mInvalid.compareAndSet(true, false)) {
                            try {
                                computed = ComputableLiveData.this.mComputeFunction.call();
                                hasValue = true;
                            } catch (Exception e) {
                                throw new RuntimeException("Exception while computing database live data.", e);
                            }
                        }
                        // hasValue, not a null check, decides posting, so a null result is still
                        // delivered.
                        if (hasValue) {
                            ComputableLiveData.this.postValue(computed);
                        }
                    } finally {
                        // Cleared even when the callable throws, otherwise no later refresh could
                        // ever compute.
                        ComputableLiveData.this.mComputing.set(false);
                    }
                } else {
                    hasValue = false;
                }
                // Nothing computed, or another thread owns the computation, so stop instead of
                // spinning on mInvalid.
                if (!hasValue) {
                    return;
                }
            } while (ComputableLiveData.this.mInvalid.get());
        }
    };
    private final LiveDataTracking.Container mContainer;

    public ComputableLiveData(RoomDatabase database, LiveDataTracking.Container container, boolean inTransaction, Callable<T> callable, String[] names) {
        this.mDatabase = database;
        this.mInTransaction = inTransaction;
        this.mComputeFunction = callable;
        this.mContainer = container;
        this.mObserver = new InvalidationTracker.Observer(names) {
            @Override
            public final void onInvalidated(Set<String> set) {
                TaskExecutor dialog = ArchTaskExecutor.getInstance();
                Runnable runnable = ComputableLiveData.this.mInvalidationRunnable;
                // Keeps mInvalidationRunnable on the main thread, running it inline when already
                // there.
                if (dialog.isMainThread()) {
                    runnable.run();
                    return;
                }
                dialog.postToMainThread(runnable);
            }
        };
    }

    @Override
    public final void onActive() {
        super.onActive();
        // The instance stays in the container's set while active and is removed in onInactive.
        this.mContainer.liveDataSet.add(this);
        (this.mInTransaction ? this.mDatabase.mTransactionExecutor : this.mDatabase.mQueryExecutor).execute(this.mRefreshRunnable);
    }

    @Override
    public final void onInactive() {
        super.onInactive();
        this.mContainer.liveDataSet.remove(this);
    }
}
