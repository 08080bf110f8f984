/*
 * Supplies the Initializer from InitializerModule.provideUncaughtExceptionHandlerInitializer.
 * create stores the module and an Application provider, and each get() call reads the Application
 * and passes it through the static provide method, which rejects a null result.
 */
package com.torbevik.di.module;

import android.app.Application;

import com.torbevik.initializer.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InitializerModule_ProvideUncaughtExceptionHandlerInitializerFactory
    implements Factory<Initializer> {
  private final InitializerModule module;

  private final Provider<Application> applicationProvider;

  private InitializerModule_ProvideUncaughtExceptionHandlerInitializerFactory(
      InitializerModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Initializer get() {
    // The Application is fetched on each get() call, not at construction, so building the factory
    // resolves nothing.
    return provideUncaughtExceptionHandlerInitializer(module, applicationProvider.get());
  }

  public static InitializerModule_ProvideUncaughtExceptionHandlerInitializerFactory create(
      InitializerModule module, Provider<Application> applicationProvider) {
    return new InitializerModule_ProvideUncaughtExceptionHandlerInitializerFactory(
        module, applicationProvider);
  }

  public static Initializer provideUncaughtExceptionHandlerInitializer(
      InitializerModule module, Application application) {
    // A null return from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module.provideUncaughtExceptionHandlerInitializer(application));
  }
}
