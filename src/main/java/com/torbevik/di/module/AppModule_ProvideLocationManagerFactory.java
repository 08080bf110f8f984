/*
 * Supplies an IAndroidLocationManager by passing a ContextProvider to
 * AppModule.provideLocationManager. The ContextProvider is resolved afresh on each get(), and the
 * call is routed through the static provideLocationManager, which throws on a null result.
 */
package com.torbevik.di.module;

import com.torbevik.core.location.IAndroidLocationManager;
import com.torbevik.ui.router.ContextProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideLocationManagerFactory implements Factory<IAndroidLocationManager> {
  private final AppModule module;

  /**
   * Holds a Provider of ContextProvider, not of Context, so the module receives that wrapper type
   * rather than an Android Context.
   */
  private final Provider<ContextProvider> contextProvider;

  private AppModule_ProvideLocationManagerFactory(AppModule module,
      Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IAndroidLocationManager get() {
    return provideLocationManager(module, contextProvider.get());
  }

  public static AppModule_ProvideLocationManagerFactory create(AppModule module,
      Provider<ContextProvider> contextProvider) {
    return new AppModule_ProvideLocationManagerFactory(module, contextProvider);
  }

  public static IAndroidLocationManager provideLocationManager(AppModule module,
      ContextProvider contextProvider) {
    // The non-null check comes after the module call, so a null manager is reported here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideLocationManager(contextProvider));
  }
}
