/*
 * Supplies an IActionProcessor for opening visit web info by asking RouterModule for it, with no
 * other inputs. get() forwards to the static provide method. That method rejects a null result
 * from the module with a NullPointerException through checkNotNullFromProvides.
 */
package com.torbevik.di.module;

import com.torbevik.ui.router.IActionProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterModule_ProvideOpenVisitWebInfoActionProcessorFactory implements Factory<IActionProcessor> {
  private final RouterModule module;

  private RouterModule_ProvideOpenVisitWebInfoActionProcessorFactory(RouterModule module) {
    this.module = module;
  }

  @Override
  public IActionProcessor get() {
    return provideOpenVisitWebInfoActionProcessor(module);
  }

  public static RouterModule_ProvideOpenVisitWebInfoActionProcessorFactory create(
      RouterModule module) {
    return new RouterModule_ProvideOpenVisitWebInfoActionProcessorFactory(module);
  }

  /**
   * Usable without a factory instance. Nothing here stores the result, so each call runs the
   * module method again and may return a new processor.
   */
  public static IActionProcessor provideOpenVisitWebInfoActionProcessor(RouterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOpenVisitWebInfoActionProcessor());
  }
}
