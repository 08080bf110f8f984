/*
 * Provides an IActionProcessor from RouterModule.provideOpenExamsDetailsActionProcessor. This is a
 * different module method from the one behind the Processor2 factory, which is typed as the
 * concrete OpenExamsDetailsActionProcessor.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterModule_ProvideOpenExamsDetailsActionProcessorFactory implements Factory<IActionProcessor> {
  private final RouterModule module;

  private RouterModule_ProvideOpenExamsDetailsActionProcessorFactory(RouterModule module) {
    this.module = module;
  }

  @Override
  public IActionProcessor get() {
    return provideOpenExamsDetailsActionProcessor(module);
  }

  public static RouterModule_ProvideOpenExamsDetailsActionProcessorFactory create(
      RouterModule module) {
    return new RouterModule_ProvideOpenExamsDetailsActionProcessorFactory(module);
  }

  public static IActionProcessor provideOpenExamsDetailsActionProcessor(RouterModule instance) {
    // No dependencies are passed, and the returned processor is checked for null before it leaves
    // get.
    return Preconditions.checkNotNullFromProvides(instance.provideOpenExamsDetailsActionProcessor());
  }
}
