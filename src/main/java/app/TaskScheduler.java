/*
 * Lets callers run a Runnable after a given delay or hand it off to run directly.
 */
package app;

public interface TaskScheduler {
    void schedule(long delay, Runnable runnable);

    void execute(Runnable runnable);
}
