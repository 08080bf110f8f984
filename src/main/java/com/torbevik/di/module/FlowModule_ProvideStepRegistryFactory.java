/*
 * Supplies a StepRegistry from the no-argument FlowModule.provideStepRegistry. get delegates to
 * the static method, which calls the module and throws a NullPointerException on a null result.
 */
package com.torbevik.di.module;

import com.torbevik.flows.core.StepRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlowModule_ProvideStepRegistryFactory implements Factory<StepRegistry> {
  private final FlowModule module;

  private FlowModule_ProvideStepRegistryFactory(FlowModule module) {
    this.module = module;
  }

  @Override
  public StepRegistry get() {
    // Each call goes back to the module; nothing is kept between calls.
    return provideStepRegistry(module);
  }

  public static FlowModule_ProvideStepRegistryFactory create(FlowModule module) {
    return new FlowModule_ProvideStepRegistryFactory(module);
  }

  public static StepRegistry provideStepRegistry(FlowModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStepRegistry());
  }
}
