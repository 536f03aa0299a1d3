/*
 * Callback that takes a SessionHost from the given ValueHolder and tries to attach a new
 * SessionRequest to it. If neither attach call returns an attachment, it returns before touching
 * the shared state. If one does, it builds a ScrollNode and a millisecond TimeoutTask wrapped
 * around the host. While holding the ScrollState lock, it fills the node from the pending entries,
 * links the node and task into the request, and publishes both as the state's head and timeout.
 */
package o;

import java.util.concurrent.TimeUnit;

public final class NestedScrollHandler implements PayloadClearer.Callback {
    private ScrollState scrollState;

    @Override
    public final void accept(ValueHolder valueHolder) {
        // The field is read into a local once, and that same object is both locked and updated
        // below.
        ScrollState scrollState = this.scrollState;
        Trace.log();
        SessionHost sessionHost = (SessionHost) valueHolder.get();
        ObserverWrapper observerWrapper = new ObserverWrapper(sessionHost);
        SessionRequest sessionRequest = new SessionRequest();
        // Attach under "clx" first and fall back to "crash".
        SessionHost.Attachment attach = sessionHost.attach("clx", sessionRequest);
        if (attach == null) {
            Trace.log();
            attach = sessionHost.attach("crash", sessionRequest);
            if (attach != null) {
                Trace.log();
            }
        }
        if (attach == null) {
            Trace.log();
            return;
        }
        Trace.log();
        ScrollNode scrollNode = new ScrollNode();
        TimeoutTask timeoutTask = new TimeoutTask(observerWrapper, TimeUnit.MILLISECONDS);
        // Locking the state makes the request wiring and the head/timeout update happen as one
        // step for code that also synchronizes on this ScrollState.
        synchronized (scrollState) {
            for (PendingScroll pendingScroll : scrollState.pending) {
                // Each pass overwrites the same field, so the node ends up holding the last
                // pending entry.
                scrollNode.scroll = pendingScroll;
                Trace.log();
            }
            sessionRequest.node = scrollNode;
            sessionRequest.timeout = timeoutTask;
            scrollState.head = scrollNode;
            scrollState.timeout = timeoutTask;
        }
    }

    public NestedScrollHandler(ScrollState scrollState) {
        this.scrollState = scrollState;
    }
}
