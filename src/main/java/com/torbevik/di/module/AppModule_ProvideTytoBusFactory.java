/*
 * Supplies TytoBus through the no-argument AppModule.provideTytoBus and needs no other dependency.
 */
package com.torbevik.di.module;

import com.torbevik.domain.interfaces.TytoBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTytoBusFactory implements Factory<TytoBus> {
  private final AppModule module;

  private AppModule_ProvideTytoBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TytoBus get() {
    return provideTytoBus(module);
  }

  public static AppModule_ProvideTytoBusFactory create(AppModule module) {
    return new AppModule_ProvideTytoBusFactory(module);
  }

  public static TytoBus provideTytoBus(AppModule instance) {
    // If the module returns null, this throws NullPointerException, so a null bus never reaches
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoBus());
  }
}
