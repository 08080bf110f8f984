/*
 * Supplies ContextProvider from the module's no-argument provideContextProvider. Each get repeats
 * the module call, and nothing is stored besides the module.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.ContextProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContextProviderFactory implements Factory<ContextProvider> {
  private final AppModule module;

  private AppModule_ProvideContextProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ContextProvider get() {
    return provideContextProvider(module);
  }

  public static AppModule_ProvideContextProviderFactory create(AppModule module) {
    return new AppModule_ProvideContextProviderFactory(module);
  }

  public static ContextProvider provideContextProvider(AppModule instance) {
    // The null check makes a null from the module fail here instead of later, where the
    // ContextProvider is used.
    return Preconditions.checkNotNullFromProvides(instance.provideContextProvider());
  }
}
