package com.torbevik.di.module;

import com.torbevik.core.executor.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Executor. This class keeps none, so each get() calls the module again.
 */
public final class AppModule_ProvideExecutorFactory implements Factory<Executor> {
  private final AppModule module;

  private AppModule_ProvideExecutorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideExecutor(module);
  }

  public static AppModule_ProvideExecutorFactory create(AppModule module) {
    return new AppModule_ProvideExecutorFactory(module);
  }

  /**
   * Rejects a null executor with NullPointerException.
   */
  public static Executor provideExecutor(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideExecutor());
  }
}
