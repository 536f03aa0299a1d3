/*
 * Wraps another Executor so that each task it receives runs inside a QuietRunnable. Exceptions
 * from the task stop there and never reach the delegate executor's thread. Errors and other
 * non-Exception throwables are not caught and still propagate.
 */
package o;

import java.util.concurrent.Executor;

final class QuietExecutor implements Executor
{
    /**
     * Receives every wrapped task. The constructor does no null check, so a null delegate fails
     * only on the first execute call.
     */
    private final Executor delegate;
    
    QuietExecutor(final Executor delegate) {
        super();
        this.delegate = delegate;
    }
    
    @Override
    public final void execute(final Runnable runnable) {
        // The wrapper is built for each call, so a task submitted twice is wrapped twice.
        this.delegate.execute(new QuietRunnable(runnable));
    }
    
    static final class QuietRunnable implements Runnable
    {
        private final Runnable delegate;
        
        QuietRunnable(final Runnable delegate) {
            super();
            this.delegate = delegate;
        }
        
        @Override
        public final void run() {
            // Exceptions thrown by the task are ignored.
            try {
                // The catch covers only Exception, so an Error thrown here still leaves run.
                this.delegate.run();
            }
            catch (Exception ex) {}
        }
    }
}
