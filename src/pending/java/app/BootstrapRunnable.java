/*
 * A Runnable that, when run, passes a GuardedScheduleTask built from its WorkBootstrap to that
 * bootstrap's guard to run.
 */
package app;

public final class BootstrapRunnable implements Runnable {
  private WorkBootstrap target;

  public BootstrapRunnable(WorkBootstrap target) {
    this.target = target;
  }

  @Override
  public final void run() {
    final WorkBootstrap target = this.target;
    target.guard.runGuarded(new GuardedScheduleTask(target));
  }
}
