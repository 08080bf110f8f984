/*
 * Provides an IActionProcessor from RouterModule.provideOpenVisitInfoActionProcessor with no
 * inputs; create stores the module, and get forwards to the static method on every call.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterModule_ProvideOpenVisitInfoActionProcessorFactory implements Factory<IActionProcessor> {
  private final RouterModule module;

  private RouterModule_ProvideOpenVisitInfoActionProcessorFactory(RouterModule module) {
    this.module = module;
  }

  @Override
  public IActionProcessor get() {
    return provideOpenVisitInfoActionProcessor(module);
  }

  public static RouterModule_ProvideOpenVisitInfoActionProcessorFactory create(RouterModule module) {
    return new RouterModule_ProvideOpenVisitInfoActionProcessorFactory(module);
  }

  public static IActionProcessor provideOpenVisitInfoActionProcessor(RouterModule instance) {
    // A null processor from the module causes a NullPointerException here, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideOpenVisitInfoActionProcessor());
  }
}
