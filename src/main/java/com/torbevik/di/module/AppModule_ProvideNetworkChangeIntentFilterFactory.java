/*
 * Supplies an IntentFilter from AppModule.provideNetworkChangeIntentFilter. It has no
 * dependencies, so create stores only the module, and get() simply forwards to the static method,
 * which throws a NullPointerException if the module returns null.
 */
package com.torbevik.di.module;

import android.content.IntentFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNetworkChangeIntentFilterFactory implements Factory<IntentFilter> {
  private final AppModule module;

  private AppModule_ProvideNetworkChangeIntentFilterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IntentFilter get() {
    return provideNetworkChangeIntentFilter(module);
  }

  public static AppModule_ProvideNetworkChangeIntentFilterFactory create(AppModule module) {
    return new AppModule_ProvideNetworkChangeIntentFilterFactory(module);
  }

  public static IntentFilter provideNetworkChangeIntentFilter(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideNetworkChangeIntentFilter());
  }
}
