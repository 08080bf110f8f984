/*
 * Supplies an Initializer built by InitializerModule.provideActivityLifecycleInitializer from the
 * Application and an ActivityMonitor, both taken from providers. create keeps the module and both
 * providers. get resolves them, Application first, and calls the static
 * provideActivityLifecycleInitializer, which invokes the module and throws if it returns null.
 */
package com.torbevik.di.module;

import android.app.Application;

import com.torbevik.initializer.Initializer;
import com.torbevik.ui.router.ActivityMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Bound as the general Initializer type, which it shares with the other InitializerModule
 * factories here, so callers cannot tell these bindings apart by return type alone.
 */
public final class InitializerModule_ProvideActivityLifecycleInitializerFactory implements Factory<Initializer> {
  private final InitializerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private InitializerModule_ProvideActivityLifecycleInitializerFactory(InitializerModule module,
      Provider<Application> applicationProvider, Provider<ActivityMonitor> activityMonitorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.activityMonitorProvider = activityMonitorProvider;
  }

  @Override
  public Initializer get() {
    return provideActivityLifecycleInitializer(module, applicationProvider.get(), activityMonitorProvider.get());
  }

  public static InitializerModule_ProvideActivityLifecycleInitializerFactory create(
      InitializerModule module, Provider<Application> applicationProvider,
      Provider<ActivityMonitor> activityMonitorProvider) {
    return new InitializerModule_ProvideActivityLifecycleInitializerFactory(module, applicationProvider, activityMonitorProvider);
  }

  public static Initializer provideActivityLifecycleInitializer(InitializerModule instance,
      Application application, ActivityMonitor activityMonitor) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityLifecycleInitializer(application, activityMonitor));
  }
}
