/*
 * Supplies a TytoResourcesStrategyManager to Dagger straight from DomainModule. The module method
 * takes no arguments, so the factory holds only the module.
 */
package com.torbevik.di.module;

import com.torbevik.ui.helper.resources.TytoResourcesStrategyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideTytoResourcesStrategyManagerFactory implements Factory<TytoResourcesStrategyManager> {
  private final DomainModule module;

  private DomainModule_ProvideTytoResourcesStrategyManagerFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public TytoResourcesStrategyManager get() {
    // Calls the module on each get. Nothing is cached here.
    return provideTytoResourcesStrategyManager(module);
  }

  public static DomainModule_ProvideTytoResourcesStrategyManagerFactory create(DomainModule module) {
    return new DomainModule_ProvideTytoResourcesStrategyManagerFactory(module);
  }

  public static TytoResourcesStrategyManager provideTytoResourcesStrategyManager(DomainModule module) {
    // A null from the module is turned into a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(module.provideTytoResourcesStrategyManager());
  }
}
