/*
 * Supplies the concrete OpenVisitWebInfoActionProcessor built by
 * RouterModule.provideOpenVisitWebInfoActionProcessor2, with no dependencies passed in.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.OpenVisitWebInfoActionProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterModule_ProvideOpenVisitWebInfoActionProcessor2Factory implements Factory<OpenVisitWebInfoActionProcessor> {
  private final RouterModule module;

  private RouterModule_ProvideOpenVisitWebInfoActionProcessor2Factory(RouterModule module) {
    this.module = module;
  }

  @Override
  public OpenVisitWebInfoActionProcessor get() {
    return provideOpenVisitWebInfoActionProcessor2(module);
  }

  public static RouterModule_ProvideOpenVisitWebInfoActionProcessor2Factory create(
      RouterModule module) {
    return new RouterModule_ProvideOpenVisitWebInfoActionProcessor2Factory(module);
  }

  public static OpenVisitWebInfoActionProcessor provideOpenVisitWebInfoActionProcessor2(
      RouterModule instance) {
    // Called for each get, so the module method runs again every time, and a null return throws a
    // NullPointerException before reaching the caller. Callers that need one shared processor
    // depend on the module returning the same instance.
    return Preconditions.checkNotNullFromProvides(instance.provideOpenVisitWebInfoActionProcessor2());
  }
}
