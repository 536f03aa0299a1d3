/*
 * Holds one value, which is either data or an ErrorWrapper, in an AtomicReference and pushes
 * changes to registered observers. Each observer is paired with its executor in an
 * ObserverWrapper. setValue raises a version counter and schedules every wrapper with it. Each
 * wrapper keeps at most one run queued and delivers only values that differ from the last one it
 * sent. The lock guards the observer map, the version and the notifying flag, while wrappers
 * synchronize on themselves.
 */
package o;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ObservableValue<T> implements Observable<T>
{
    /**
     * The copy-on-write set lets setValue iterate outside the lock while observers are added or
     * removed. wrappers finds a wrapper by its observer.
     */
    private final CopyOnWriteArraySet<ObserverWrapper<T>> wrapperSet;
    /**
     * Counts changes. setValue compares it after each pass to spot values set while it was
     * scheduling.
     */
    private int version;
    private final Object lock;
    /**
     * True while one thread runs the scheduling loop. Other setters then only bump version and
     * leave the delivery to that thread.
     */
    private boolean notifying;
    private final Map<Observable.Observer<? super T>, ObserverWrapper<T>> wrappers;
    /**
     * The same reference is handed to every wrapper, so a run always reads the latest value rather
     * than the one it was scheduled for.
     */
    public final AtomicReference<Object> value;
    
    ObservableValue(final Object value, final boolean flag) {
        super();
        this.lock = new Object();
        this.version = 0;
        this.notifying = false;
        this.wrappers = new HashMap<Observable.Observer<? super T>, ObserverWrapper<T>>();
        this.wrapperSet = new CopyOnWriteArraySet<ObserverWrapper<T>>();
        this.value = new AtomicReference<Object>(value);
    }
    
    @Override
    public final ValueFuture<T> fetchValue() {
        // An ErrorWrapper becomes a failed future and any other content becomes a completed one,
        // null included.
        final Object current = this.value.get();
        if (current instanceof ErrorWrapper) {
            return ValueFutures.failed(((ErrorWrapper)current).error());
        }
        return ValueFutures.of(current);
    }
    
    @Override
    public final void addObserver(final Executor executor, final Observable.Observer<? super T> observer) {
        final ObserverWrapper<T> wrapper;
        synchronized (this.lock) {
            // Adding an observer that is already registered deactivates its old wrapper first, so
            // each observer has at most one live wrapper.
            this.removeObserverLocked(observer);
            wrapper = new ObserverWrapper<T>(this.value, executor, observer);
            this.wrappers.put(observer, wrapper);
            this.wrapperSet.add(wrapper);
        }
        // A new wrapper's version is -1, so schedule(0) always passes the version check and the
        // current value is delivered once on the given executor.
        wrapper.schedule(0);
    }
    
    @Override
    public final void removeObserver(final Observable.Observer<? super T> observer) {
        synchronized (this.lock) {
            this.removeObserverLocked(observer);
        }
    }
    
    /**
     * Callers must hold lock. Clearing active makes the wrapper stop at its next check, but a
     * callback already running still finishes.
     */
    private void removeObserverLocked(final Observable.Observer<? super T> observer) {
        final ObserverWrapper<T> wrapper = this.wrappers.remove(observer);
        if (wrapper != null) {
            wrapper.active.set(false);
            this.wrapperSet.remove(wrapper);
        }
    }
    
    public final void setValue(final T newValue) {
        int currentVersion;
        Iterator<ObserverWrapper<T>> iterator;
        synchronized (this.lock) {
            // The new value is stored even when it equals the old one. Only the notification is
            // skipped.
            if (Objects.equals(this.value.getAndSet(newValue), newValue)) {
                return;
            }
            // For example, if thread A sets v1 (version 1) and thread B sets v2 during A's pass
            // (version 2, returns at notifying), A's check sees 2 and runs a second pass with
            // version 2.
            currentVersion = this.version + 1;
            this.version = currentVersion;
            if (this.notifying) {
                return;
            }
            this.notifying = true;
            iterator = this.wrapperSet.iterator();
        }
        while (true) {
            if (iterator.hasNext()) {
                iterator.next().schedule(currentVersion);
                continue;
            }
            // Repeat the pass if the value changed while observers were being scheduled.
            synchronized (this.lock) {
                if (this.version == currentVersion) {
                    this.notifying = false;
                    return;
                }
                iterator = this.wrapperSet.iterator();
                currentVersion = this.version;
            }
        }
    }
    
    static final class ObserverWrapper<T> implements Runnable
    {
        /**
         * Private sentinel, so a first value of null still differs from lastValue and gets
         * delivered.
         */
        private static final Object UNSET;
        final AtomicBoolean active;
        private final AtomicReference<Object> source;
        private final Observable.Observer<? super T> observer;
        /**
         * True while a run is queued or executing, which keeps at most one run per wrapper in the
         * executor.
         */
        private boolean running;
        private Object lastValue;
        private final Executor executor;
        private int version;
        
        static {
            UNSET = new Object();
        }
        
        ObserverWrapper(final AtomicReference<Object> source, final Executor executor, final Observable.Observer<? super T> observer) {
            super();
            this.active = new AtomicBoolean(true);
            this.lastValue = UNSET;
            this.version = -1;
            this.running = false;
            this.source = source;
            this.executor = executor;
            this.observer = observer;
        }
        
        @Override
        public final void run() {
            Object value;
            int seenVersion;
            // The active check, value and version are read together under the wrapper's monitor,
            // so a schedule that arrives afterwards always forces another loop.
            synchronized (this) {
                if (!this.active.get()) {
                    this.running = false;
                    return;
                }
                value = this.source.get();
                seenVersion = this.version;
            }
            while (true) {
                // Equal consecutive values are skipped. A switch back to an older value is still
                // delivered.
                if (!Objects.equals(this.lastValue, value)) {
                    this.lastValue = value;
                    if (value instanceof ErrorWrapper) {
                        this.observer.onError(((ErrorWrapper)value).error());
                    }
                    else {
                        this.observer.onNewData((T)value);
                    }
                }
                synchronized (this) {
                    // Stops only when no schedule call raised the version during delivery, or the
                    // wrapper was removed.
                    if (seenVersion == this.version || !this.active.get()) {
                        this.running = false;
                        return;
                    }
                    value = this.source.get();
                    seenVersion = this.version;
                }
            }
        }
        
        final void schedule(final int newVersion) {
            synchronized (this) {
                if (!this.active.get()) {
                    return;
                }
                // Stale or repeated versions are ignored, so setValue passes that overlap cannot
                // queue extra runs.
                if (newVersion <= this.version) {
                    return;
                }
                this.version = newVersion;
                if (this.running) {
                    return;
                }
                this.running = true;
            }
            try {
                this.executor.execute(this);
            }
            catch (Throwable t) {
                // If the executor rejects the task, running is reset so a later schedule can try
                // again. The value is not delivered in the meantime.
                synchronized (this) {
                    this.running = false;
                }
            }
        }
    }
    
    public static class ErrorWrapper
    {
        private Throwable throwable;
        
        ErrorWrapper(final Throwable throwable) {
            super();
            this.throwable = throwable;
        }
        
        public Throwable error() {
            return this.throwable;
        }
        
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ErrorWrapper) {
                final ErrorWrapper other = (ErrorWrapper)o;
                // Two wrappers are equal when their throwables are equal, so setting the same
                // error twice notifies only once.
                return this.throwable.equals(other.error());
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            // Hashes the throwable and XORs it with a fixed constant.
            return this.throwable.hashCode() ^ 0xF4243;
        }
        
        @Override
        public String toString() {
            return "ErrorWrapper{error=" + this.throwable + "}";
        }
    }
}
