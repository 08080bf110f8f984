/*
 * Supplies the Context given out by the module's provideApplicationContext. There are no
 * dependencies, and the module is asked again on each get.
 */
package com.torbevik.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  private AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(AppModule instance) {
    // The null check turns a missing context from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }
}
