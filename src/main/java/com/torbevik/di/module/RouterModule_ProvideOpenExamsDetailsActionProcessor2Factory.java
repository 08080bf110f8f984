/*
 * Supplies RouterModule.provideOpenExamsDetailsActionProcessor2 with no dependencies. The binding
 * is typed as the concrete OpenExamsDetailsActionProcessor, not as IActionProcessor.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.OpenExamsDetailsActionProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterModule_ProvideOpenExamsDetailsActionProcessor2Factory implements Factory<OpenExamsDetailsActionProcessor> {
  private final RouterModule module;

  private RouterModule_ProvideOpenExamsDetailsActionProcessor2Factory(RouterModule module) {
    this.module = module;
  }

  @Override
  public OpenExamsDetailsActionProcessor get() {
    return provideOpenExamsDetailsActionProcessor2(module);
  }

  public static RouterModule_ProvideOpenExamsDetailsActionProcessor2Factory create(
      RouterModule module) {
    return new RouterModule_ProvideOpenExamsDetailsActionProcessor2Factory(module);
  }

  public static OpenExamsDetailsActionProcessor provideOpenExamsDetailsActionProcessor2(
      RouterModule instance) {
    // Each get call lands here and runs the module method again, so callers share one instance
    // only if the module returns one; a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOpenExamsDetailsActionProcessor2());
  }
}
