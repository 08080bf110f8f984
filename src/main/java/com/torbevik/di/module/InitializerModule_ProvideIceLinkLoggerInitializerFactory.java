/*
 * Supplies the Initializer from InitializerModule.provideIceLinkLoggerInitializer. create stores
 * the module and a Context provider, and each get() call reads the Context and passes it through
 * the static provide method, which rejects a null result.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.initializer.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InitializerModule_ProvideIceLinkLoggerInitializerFactory
    implements Factory<Initializer> {
  private final InitializerModule module;

  private final Provider<Context> applicationContextProvider;

  private InitializerModule_ProvideIceLinkLoggerInitializerFactory(
      InitializerModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public Initializer get() {
    // The Context is fetched on each get() call, not when the factory is built, so constructing
    // the factory resolves nothing.
    return provideIceLinkLoggerInitializer(module, applicationContextProvider.get());
  }

  public static InitializerModule_ProvideIceLinkLoggerInitializerFactory create(
      InitializerModule module, Provider<Context> applicationContextProvider) {
    return new InitializerModule_ProvideIceLinkLoggerInitializerFactory(
        module, applicationContextProvider);
  }

  public static Initializer provideIceLinkLoggerInitializer(
      InitializerModule module, Context applicationContext) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(
        module.provideIceLinkLoggerInitializer(applicationContext));
  }
}
