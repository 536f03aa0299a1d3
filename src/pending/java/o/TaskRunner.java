/*
 * Supplies a serial executor, a general executor, and task-thread execution of runnables.
 */
package o;

import java.util.concurrent.Executor;

public interface TaskRunner {
    OrderedExecutor getSerialExecutor();

    void runOnTaskThread(Runnable runnable);

    Executor getExecutor();
}
