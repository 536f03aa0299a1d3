/*
 * Wraps another Executor and handles a RuntimeException thrown while handing a task to it. If the
 * shared token has cancellation requested, it cancels the token source; otherwise it fails the
 * task completion source with the exception. In both cases it rethrows the exception. Tasks the
 * delegate accepts pass straight through, and exceptions thrown later while a task runs are not
 * seen here.
 */
package o;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class CancellableExecutor implements Executor
{
    private Executor delegate;
    private CancellationToken cancellationToken;
    private CancellationTokenSource cancellationTokenSource;
    private TaskCompletionSource completionSource;
    
    @Override
    public final void execute(final Runnable runnable) {
        // The delegate is used on every call and the other three fields only on failure. None of
        // them is null-checked.
        final Executor delegate = this.delegate;
        final CancellationToken cancellationToken = this.cancellationToken;
        final CancellationTokenSource cancellationTokenSource = this.cancellationTokenSource;
        final TaskCompletionSource completionSource = this.completionSource;
        try {
            // Only exceptions the delegate throws synchronously during hand-off reach the catch
            // below.
            delegate.execute(runnable);
        }
        catch (RuntimeException ex) {
            if (cancellationToken.isCancellationRequested()) {
                cancellationTokenSource.cancel();
            }
            else {
                completionSource.setException(ex);
            }
            // Both branches rethrow, so the caller of execute still sees the failure.
            throw ex;
        }
    }
    
    public CancellableExecutor(final Executor delegate, final CancellationToken cancellationToken, final CancellationTokenSource cancellationTokenSource, final TaskCompletionSource completionSource) {
        this.delegate = delegate;
        this.cancellationToken = cancellationToken;
        this.cancellationTokenSource = cancellationTokenSource;
        this.completionSource = completionSource;
    }
}
