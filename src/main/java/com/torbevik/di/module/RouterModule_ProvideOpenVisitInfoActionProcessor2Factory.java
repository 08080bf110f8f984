/*
 * Supplies the concrete OpenVisitInfoActionProcessor from
 * RouterModule.provideOpenVisitInfoActionProcessor2. The IActionProcessor binding comes from a
 * different module method in RouterModule_ProvideOpenVisitInfoActionProcessorFactory.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.OpenVisitInfoActionProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterModule_ProvideOpenVisitInfoActionProcessor2Factory implements Factory<OpenVisitInfoActionProcessor> {
  private final RouterModule module;

  private RouterModule_ProvideOpenVisitInfoActionProcessor2Factory(RouterModule module) {
    this.module = module;
  }

  @Override
  public OpenVisitInfoActionProcessor get() {
    return provideOpenVisitInfoActionProcessor2(module);
  }

  public static RouterModule_ProvideOpenVisitInfoActionProcessor2Factory create(
      RouterModule module) {
    return new RouterModule_ProvideOpenVisitInfoActionProcessor2Factory(module);
  }

  public static OpenVisitInfoActionProcessor provideOpenVisitInfoActionProcessor2(
      RouterModule instance) {
    // Runs the module method on every get call and turns a null return into a
    // NullPointerException, so the request fails at once rather than later.
    return Preconditions.checkNotNullFromProvides(instance.provideOpenVisitInfoActionProcessor2());
  }
}
