/*
 * Supplies IActivityMonitor from the module's provideIActivityMonitor, which is a separate module
 * method from the one behind ActivityMonitor. Each get calls it anew.
 */
package com.torbevik.di.module;

import com.torbevik.domain.interfaces.IActivityMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideIActivityMonitorFactory implements Factory<IActivityMonitor> {
  private final AppModule module;

  private AppModule_ProvideIActivityMonitorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IActivityMonitor get() {
    return provideIActivityMonitor(module);
  }

  public static AppModule_ProvideIActivityMonitorFactory create(AppModule module) {
    return new AppModule_ProvideIActivityMonitorFactory(module);
  }

  public static IActivityMonitor provideIActivityMonitor(AppModule instance) {
    // A null from the module throws here. Whether both monitor bindings share one object depends
    // only on the module.
    return Preconditions.checkNotNullFromProvides(instance.provideIActivityMonitor());
  }
}
