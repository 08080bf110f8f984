/*
 * Supplies a TytoFlowUiFactory from FlowModule.provideFlowUiFactory, a method with no arguments,
 * so the factory holds only the module. get delegates to the static provideFlowUiFactory, which
 * rejects a null result with a NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlowModule_ProvideFlowUiFactoryFactory implements Factory<TytoFlowUiFactory> {
  private final FlowModule module;

  private FlowModule_ProvideFlowUiFactoryFactory(FlowModule module) {
    this.module = module;
  }

  @Override
  public TytoFlowUiFactory get() {
    // Nothing is cached: each call asks the module again.
    return provideFlowUiFactory(module);
  }

  public static FlowModule_ProvideFlowUiFactoryFactory create(FlowModule module) {
    return new FlowModule_ProvideFlowUiFactoryFactory(module);
  }

  public static TytoFlowUiFactory provideFlowUiFactory(FlowModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlowUiFactory());
  }
}
