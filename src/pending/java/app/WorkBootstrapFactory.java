/*
 * Creates a WorkBootstrap from an executor, a store, a scheduler and a guard, each taken from its
 * own provider. The factory holds providers rather than values, so every get call asks all four
 * providers again and builds a new WorkBootstrap.
 */
package app;

import java.util.concurrent.Executor;

public final class WorkBootstrapFactory implements Dependencies.Factory<WorkBootstrap> {
  private final DependencyProvider<java.util.concurrent.Executor> executorProvider;

  private final DependencyProvider<BootstrapStore> secondProvider;

  private final DependencyProvider<BootstrapScheduler> thirdProvider;

  private final DependencyProvider<BootstrapGuard> fourthProvider;

  /**
   * Only stores the providers; nothing is fetched until get is called.
   */
  public WorkBootstrapFactory(final DependencyProvider<java.util.concurrent.Executor> executorProvider,
      final DependencyProvider<BootstrapStore> secondProvider,
      final DependencyProvider<BootstrapScheduler> thirdProvider,
      final DependencyProvider<BootstrapGuard> fourthProvider) {
    this.executorProvider = executorProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public final Object get() {
    // Values are fetched in constructor order: executor, store, scheduler, then guard.
    return new WorkBootstrap(executorProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
