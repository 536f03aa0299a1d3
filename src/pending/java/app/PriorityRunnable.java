/*
 * Runnable base that lowers the running thread's priority before calling the subclass's execute.
 */
package app;

public abstract class PriorityRunnable implements Runnable {
    protected abstract void execute();

    @Override
    public final void run() {
        // Background thread priority.
        android.os.Process.setThreadPriority(10);
        execute();
    }
}
