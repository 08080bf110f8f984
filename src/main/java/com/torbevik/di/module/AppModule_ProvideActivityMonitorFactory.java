/*
 * Supplies ActivityMonitor by calling the module's no-argument provideActivityMonitor. Nothing is
 * cached here, so each get calls the module again.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.ActivityMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideActivityMonitorFactory implements Factory<ActivityMonitor> {
  private final AppModule module;

  private AppModule_ProvideActivityMonitorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ActivityMonitor get() {
    return provideActivityMonitor(module);
  }

  public static AppModule_ProvideActivityMonitorFactory create(AppModule module) {
    return new AppModule_ProvideActivityMonitorFactory(module);
  }

  public static ActivityMonitor provideActivityMonitor(AppModule instance) {
    // A null from the module becomes a NullPointerException here instead of reaching the code that
    // asked for the monitor.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityMonitor());
  }
}
